/*
 * Holds the custom permission name for receiving JPush messages.
 */
package com.lanvimex.gfishing;

public final class Manifest {

    /** JPush 权限 */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lanvimex.gfishing.permission.JPUSH_MESSAGE";
    }

}
