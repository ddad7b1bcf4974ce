// Stand-in for the QQ SDK's Tencent (not served by any registry): QQ sign-in goes through Umeng here.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    /** Returns whether the result belonged to a QQ request; none is ever made. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
