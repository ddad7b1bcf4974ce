// Part of the EasyPermission stand-in: asks Android for the permissions, then returns to the caller.
package com.taobao.library;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class PermissionRequestActivity extends Activity {
    static final String EXTRA = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        setResult(RESULT_OK);
        finish();
    }
}
