/*
 * Connects the product detail screen to its layout by looking up each bound widget by id and
 * storing it in the screen's fields. It also routes back-button taps to the screen's click method.
 * Calling unbind clears those fields and the listener, and a second call throws.
 */
package com.lanvimex.gfishing.module.main.fragment.product.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.ui.custom.SlideViewPager;

public class ProdectDetailActivity_ViewBinding implements Unbinder {
  private ProdectDetailActivity target;

  private View btnBackView;

  @UiThread
  public ProdectDetailActivity_ViewBinding(ProdectDetailActivity target) {
    // With only the screen given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProdectDetailActivity_ViewBinding(final ProdectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type.
    target.slideViewPager = Utils.findRequiredViewAsType(source, R.id.slide_view_pager, "field 'slideViewPager'", SlideViewPager.class);
    target.pTitle = Utils.findRequiredViewAsType(source, R.id.p_title, "field 'pTitle'", TextView.class);
    target.pFormat = Utils.findRequiredViewAsType(source, R.id.p_format, "field 'pFormat'", TextView.class);
    target.pTag = Utils.findRequiredViewAsType(source, R.id.p_tag, "field 'pTag'", TextView.class);
    target.pPrice = Utils.findRequiredViewAsType(source, R.id.p_price, "field 'pPrice'", TextView.class);
    target.pInfo = Utils.findRequiredViewAsType(source, R.id.p_info, "field 'pInfo'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pType = Utils.findRequiredViewAsType(source, R.id.p_type, "field 'pType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    // The debouncing listener drops rapid repeated taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdectDetailActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideViewPager = null;
    target.pTitle = null;
    target.pFormat = null;
    target.pTag = null;
    target.pPrice = null;
    target.pInfo = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.pType = null;

    // Removing the listener lets the button stop referencing the screen.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
