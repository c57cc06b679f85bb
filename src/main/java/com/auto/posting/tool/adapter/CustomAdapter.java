/*
 * Binds drawer entries to rows of the drawer_item layout, each row showing the entry's icon
 * resource and its title text. Rows the list hands back are reused, so each call only refills the
 * two views.
 */
package com.auto.posting.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.auto.posting.tool.gratis.R;
import com.auto.posting.tool.model.NavigationIDrawerItem;

import java.util.List;

/**
 * Drawer list adapter: one row an item, showing its icon and title.
 */
public class CustomAdapter extends ArrayAdapter<NavigationIDrawerItem> {

    public CustomAdapter(Context context, List<NavigationIDrawerItem> items) {
        super(context, R.layout.drawer_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A null convertView means there is no row to reuse; inflating with the parent but with
        // false attaches nothing yet, so the ListView adds the row itself.
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(R.layout.drawer_item, parent, false);
        NavigationIDrawerItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.drawer_icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.drawer_title)).setText(item.title);
        return row;
    }
}
