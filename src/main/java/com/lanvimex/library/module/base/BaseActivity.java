/*
 * Base activity that keeps itself in activity and calls onInitLayoutBefore during onCreate. It
 * offers helpers to set and bind the layout and to tint a translucent status bar.
 */
package com.lanvimex.library.module.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.lanvimex.library.conf.Config;
import com.lanvimex.library.core.view.SystemBarTintManager;
import com.lanvimex.library.module.permission.PermissionActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends PermissionActivity {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Runs after the base onCreate, so the activity field is already set.
        onInitLayoutBefore();
    }

    protected abstract void onInitLayoutBefore();

    protected abstract void onInitLayoutAfter();

    protected abstract void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config);

    /**
     * Binds the views too, so they are ready before onInitLayoutAfter runs.
     */
    protected void loadUI(Activity activity, int layoutResID) {
        activity.setContentView(layoutResID);
        ButterKnife.bind(activity);
    }

    protected void loadWindow() {
        // Tinting needs KitKat or later, where FLAG_TRANSLUCENT_STATUS exists, and can be turned
        // off by overriding startImmersiveStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && startImmersiveStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(getColorResourceId());
            // Hands subclasses the status bar height so they can pad content that now draws under
            // the bar.
            onBuildVersionGT_KITKAT(tintManager.getConfig());
        }
    }

    public boolean startImmersiveStatus() {
        return Config.isStartImmersiveStatus;
    }

    protected int getColorResourceId() {
        return Config.barBackgroundColor;
    }
}
