/*
 * Process-wide, mutable defaults for immersive status-bar mode and its color resource.
 */
package com.lanvimex.library.conf;

import com.lanvimex.library.R;


public class Config {

    public static boolean isStartImmersiveStatus = false;
    public static int barBackgroundColor = R.color.colorPrimary;

}
