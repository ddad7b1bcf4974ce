/*
 * Connects MainActivity's annotated fields and click handler to its views. The constructor looks
 * up each view by id under a root, casts it to the field's type and assigns it to the target. The
 * four menu items and the add button also get a listener that forwards clicks to onViewClicked.
 * Those five views are kept here so unbind can detach their listeners and drop every reference;
 * after that the binding cannot be unbound again.
 */
package com.lanvimex.gfishing.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvimex.gfishing.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. The add button has no
   * field in MainActivity and is held only here.
   */
  private View view2131624163;

  private View view2131624172;

  private View view2131624166;

  private View view2131624169;

  private View view2131624175;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent or the view has the wrong type; the
    // description string names the field in the message.
    target.mainTabContent = Utils.findRequiredViewAsType(source, R.id.main_tab_content, "field 'mainTabContent'", FrameLayout.class);
    target.prjLayoutReload = Utils.findRequiredViewAsType(source, R.id.prj_layout_reload, "field 'prjLayoutReload'", RelativeLayout.class);
    target.menuHomeIv = Utils.findRequiredViewAsType(source, R.id.menu_home_iv, "field 'menuHomeIv'", ImageView.class);
    target.menuHomeTv = Utils.findRequiredViewAsType(source, R.id.menu_home_tv, "field 'menuHomeTv'", TextView.class);
    // Looked up as a plain View first, so the same instance serves as the field once castView has
    // checked that it is a LinearLayout, and also as the click target.
    view = Utils.findRequiredView(source, R.id.menu_home, "field 'menuHome' and method 'onViewClicked'");
    target.menuHome = Utils.castView(view, R.id.menu_home, "field 'menuHome'", LinearLayout.class);
    view2131624163 = view;
    // ButterKnife's debouncing listener drops clicks that follow another too closely, then passes
    // the clicked view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuMyIv = Utils.findRequiredViewAsType(source, R.id.menu_my_iv, "field 'menuMyIv'", ImageView.class);
    target.menuMyTv = Utils.findRequiredViewAsType(source, R.id.menu_my_tv, "field 'menuMyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_my, "field 'menuMy' and method 'onViewClicked'");
    target.menuMy = Utils.castView(view, R.id.menu_my, "field 'menuMy'", LinearLayout.class);
    view2131624172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuStoreIv = Utils.findRequiredViewAsType(source, R.id.menu_store_iv, "field 'menuStoreIv'", ImageView.class);
    target.menuStoreTv = Utils.findRequiredViewAsType(source, R.id.menu_store_tv, "field 'menuStoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_store, "field 'menuStore' and method 'onViewClicked'");
    target.menuStore = Utils.castView(view, R.id.menu_store, "field 'menuStore'", LinearLayout.class);
    view2131624166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuProductIv = Utils.findRequiredViewAsType(source, R.id.menu_product_iv, "field 'menuProductIv'", ImageView.class);
    target.menuProductTv = Utils.findRequiredViewAsType(source, R.id.menu_product_tv, "field 'menuProductTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_product, "field 'menuProduct' and method 'onViewClicked'");
    target.menuProduct = Utils.castView(view, R.id.menu_product, "field 'menuProduct'", LinearLayout.class);
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add button is only a click source: no field is assigned, and the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.menu_add, "method 'onViewClicked'");
    view2131624175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, MainActivity's view fields are null, so any later use of them in MainActivity
    // throws a NullPointerException.
    target.mainTabContent = null;
    target.prjLayoutReload = null;
    target.menuHomeIv = null;
    target.menuHomeTv = null;
    target.menuHome = null;
    target.menuMyIv = null;
    target.menuMyTv = null;
    target.menuMy = null;
    target.menuStoreIv = null;
    target.menuStoreTv = null;
    target.menuStore = null;
    target.menuProductIv = null;
    target.menuProductTv = null;
    target.menuProduct = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    view2131624163.setOnClickListener(null);
    view2131624163 = null;
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624175.setOnClickListener(null);
    view2131624175 = null;
  }
}
