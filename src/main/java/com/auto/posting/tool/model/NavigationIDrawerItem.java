/*
 * Immutable value for one drawer row; all three fields are final and set only by the constructor.
 */
package com.auto.posting.tool.model;

/**
 * One entry of the navigation drawer: the title and icon it shows, and the fixed id that
 * MainActivity's click handler matches on.
 */
public class NavigationIDrawerItem {
    public final String title;
    public final int icon;
    public final int id;

    public NavigationIDrawerItem(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }
}
