package com.lanvimex.gfishing.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MapUtil {

    /**
     * Opens a map app at the given point.
     */
    public static void toMap(Activity context, String lat, String lng) {
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
