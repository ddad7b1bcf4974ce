/*
 * Base activity that keeps itself in the activity field and calls onInitLayoutBefore at the end of
 * onCreate, after the superclass setup. loadUI sets a layout and binds its ButterKnife views in
 * one step.
 */
package com.lanvimex.library.module.base;

import android.app.Activity;
import android.os.Bundle;

import com.lanvimex.library.core.view.SystemBarTintManager;
import com.lanvimex.library.module.permission.PermissionFragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseFragmentActivity extends PermissionFragmentActivity {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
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
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // layout that was just set.
        ButterKnife.bind(activity);
    }
}
