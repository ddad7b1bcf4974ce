// Stand-in for multi-image-selector's MultiImageSelector (not served by any registry): opens the picker.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts MultiImageSelectorActivity with extras for show-camera and count. In this stub, single()
 * only forces the count to 1.
 */
public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    private boolean mShowCamera = true;
    private int mCount = 9;
    private boolean mMulti = true;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        mCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mMulti = false;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, mShowCamera)
                .putExtra(MultiImageSelectorActivity.EXTRA_COUNT, mMulti ? mCount : 1), requestCode);
    }
}
