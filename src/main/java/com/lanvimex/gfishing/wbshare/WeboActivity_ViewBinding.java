/*
 * Binds the view with id webview to WeboActivity's wb_logoing field, and clears it on unbind. The
 * one-argument constructor searches from the activity's decor view. unbind works once; a second
 * call finds target null and throws.
 */
package com.lanvimex.gfishing.wbshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvimex.gfishing.R;

public class WeboActivity_ViewBinding implements Unbinder {
  private WeboActivity target;

  @UiThread
  public WeboActivity_ViewBinding(WeboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeboActivity_ViewBinding(WeboActivity target, View source) {
    this.target = target;

    // This throws if no view with that id exists or it is not a WebView. The quoted field name is
    // used in that error message.
    target.wb_logoing = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wb_logoing'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_logoing = null;
  }
}
