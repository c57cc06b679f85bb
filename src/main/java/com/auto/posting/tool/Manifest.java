/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.auto.posting.tool;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.auto.posting.tool.gratis.permission.C2D_MESSAGE";
    }
}
