// Stand-in for EasyPermission (com.taobao.library; not served by any registry): checks runtime
// permissions, asks for missing ones in PermissionRequestActivity, answers through handleResult.
package com.taobao.library;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * check() calls onPermissionGranted at once when every permission is already held. Otherwise it
 * starts PermissionRequestActivity for the missing ones. The caller must forward onActivityResult
 * to handleResult, which checks again and then reports granted or denied, showing a toast with
 * deniedMessage if one is set.
 */
public class EasyPermission {
    static final int REQUEST_CODE = 0x3E5;
    private final Builder builder;

    private EasyPermission(Builder builder) {
        this.builder = builder;
    }

    public void check() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            builder.callback.onPermissionGranted(Arrays.asList(builder.permissions));
            return;
        }
        Intent intent = new Intent(builder.activity, PermissionRequestActivity.class)
                .putExtra(PermissionRequestActivity.EXTRA, missing.toArray(new String[0]));
        if (builder.fragment != null) builder.fragment.startActivityForResult(intent, REQUEST_CODE);
        else builder.activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;
        List<String> missing = missing();
        if (missing.isEmpty()) {
            builder.callback.onPermissionGranted(Arrays.asList(builder.permissions));
        } else {
            if (builder.deniedMessage != null) Toast.makeText(builder.activity, builder.deniedMessage, Toast.LENGTH_LONG).show();
            builder.callback.onPermissionDenied(missing);
        }
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String p : builder.permissions) {
            if (ContextCompat.checkSelfPermission(builder.activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        return missing;
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private final PermissionResultCallback callback;
        private String[] permissions = new String[0];
        private String deniedMessage;

        public Builder(Activity activity, PermissionResultCallback callback) {
            this(activity, null, callback);
        }

        public Builder(Activity activity, Fragment fragment, PermissionResultCallback callback) {
            this.activity = activity;
            this.fragment = fragment;
            this.callback = callback;
        }

        public Builder permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * This stub ignores the rationale message and never shows it.
         */
        public Builder rationalMessage(String message) {
            return this;
        }

        public Builder deniedMessage(String message) {
            deniedMessage = message;
            return this;
        }

        public Builder settingBtn(boolean show) {
            return this;
        }

        public EasyPermission build() {
            return new EasyPermission(this);
        }
    }
}
