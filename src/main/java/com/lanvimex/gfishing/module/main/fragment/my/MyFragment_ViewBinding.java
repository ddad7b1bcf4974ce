/*
 * Connects MyFragment to its inflated layout. The constructor looks up each view by id, stores it
 * in the fragment's fields, and attaches debounced click listeners that forward taps to the
 * fragment's onclick or onLoginclick handlers. The clickable views are also kept in this object's
 * own fields, so unbind can clear the fragment's fields and still detach every listener it added.
 * Construction needs the layout to exist and runs on the UI thread; unbind may run only once per
 * instance.
 */
package com.lanvimex.gfishing.module.main.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvimex.gfishing.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a second call.
   */
  private MyFragment target;

  /**
   * Each of these holds a view that got a click listener, so unbind can remove the listener even
   * after the fragment's own field is cleared.
   */
  private View ivSettingView;
  private View layoutFishReleaseView;
  private View layoutReplyView;
  private View layoutCouponView;
  private View layoutScoreView;
  private View layoutCollectView;
  private View layoutFankuiView;
  private View layoutCertifyView;
  /**
   * The four login views and the register view have no matching fragment field, so these
   * references are the only handle this class keeps for detaching their listeners.
   */
  private View unloginTvLoginView;
  private View unloginLayoutWechatLoginView;
  private View unloginLayoutQqLoginView;
  private View unloginLayoutWeiboLoginView;
  private View unloginTvRegisterView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the view is absent, naming
    // the field that could not be bound.
    target.loginUserAvatar = Utils.findRequiredViewAsType(source, R.id.login_user_avatar, "field 'loginUserAvatar'", ImageView.class);
    target.loginTvName = Utils.findRequiredViewAsType(source, R.id.login_tv_name, "field 'loginTvName'", TextView.class);
    target.loginTvLevel = Utils.findRequiredViewAsType(source, R.id.login_tv_level, "field 'loginTvLevel'", TextView.class);
    target.loginTvStoreName = Utils.findRequiredViewAsType(source, R.id.login_tv_store_name, "field 'loginTvStoreName'", TextView.class);
    target.loginTvFisheryName = Utils.findRequiredViewAsType(source, R.id.login_tv_fishery_name, "field 'loginTvFisheryName'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // That way the same instance gets the listener and is recorded for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onclick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap on any debounced
    // view is still being handled, until the main thread re-enables clicks on its next pass. A
    // quick double tap therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so a single onclick method must tell the views apart
        // by their ids.
        target.onclick(clickedView);
      }
    });
    // Both the logged-in and logged-out header layouts are bound; which one is visible is left to
    // the fragment.
    target.loginTopLayout = Utils.findRequiredViewAsType(source, R.id.login_top_layout, "field 'loginTopLayout'", RelativeLayout.class);
    target.unloginTopLayout = Utils.findRequiredViewAsType(source, R.id.unlogin_top_layout, "field 'unloginTopLayout'", LinearLayout.class);
    target.tvReleaseValue = Utils.findRequiredViewAsType(source, R.id.tv_release_value, "field 'tvReleaseValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_fish_release, "field 'layoutFishRelease' and method 'onclick'");
    target.layoutFishRelease = Utils.castView(view, R.id.layout_fish_release, "field 'layoutFishRelease'", LinearLayout.class);
    layoutFishReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.tvReplyValue = Utils.findRequiredViewAsType(source, R.id.tv_reply_value, "field 'tvReplyValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_reply, "field 'layoutReply' and method 'onclick'");
    target.layoutReply = Utils.castView(view, R.id.layout_reply, "field 'layoutReply'", LinearLayout.class);
    layoutReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onclick'");
    target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.tvScoreValue = Utils.findRequiredViewAsType(source, R.id.tv_score_value, "field 'tvScoreValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_score, "field 'layoutScore' and method 'onclick'");
    target.layoutScore = Utils.castView(view, R.id.layout_score, "field 'layoutScore'", RelativeLayout.class);
    layoutScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onclick'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", RelativeLayout.class);
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.imgFankui = Utils.findRequiredViewAsType(source, R.id.img_fankui, "field 'imgFankui'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_fankui, "field 'layoutFankui' and method 'onclick'");
    target.layoutFankui = Utils.castView(view, R.id.layout_fankui, "field 'layoutFankui'", RelativeLayout.class);
    layoutFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.imgCertify = Utils.findRequiredViewAsType(source, R.id.img_certify, "field 'imgCertify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_certify, "field 'layoutCertify' and method 'onclick'");
    target.layoutCertify = Utils.castView(view, R.id.layout_certify, "field 'layoutCertify'", RelativeLayout.class);
    layoutCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNum'", TextView.class);
    // The field name and the layout id differ here; the lookup goes by R.id.is_put_post.
    target.putPost = Utils.findRequiredViewAsType(source, R.id.is_put_post, "field 'putPost'", TextView.class);
    // Only a listener is attached here, and the description names just the method, because no
    // fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.unlogin_tv_login, "method 'onLoginclick'");
    unloginTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlogin_layout_wechat_login, "method 'onLoginclick'");
    unloginLayoutWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlogin_layout_qq_login, "method 'onLoginclick'");
    unloginLayoutQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlogin_layout_weibo_login, "method 'onLoginclick'");
    unloginLayoutWeiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginclick(clickedView);
      }
    });
    // The register view sits with the logged-out views but routes to onclick, not onLoginclick.
    view = Utils.findRequiredView(source, R.id.unlogin_tv_register, "method 'onclick'");
    unloginTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field resets, so any later unbind call throws at the
    // check above.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding views of a destroyed layout; code
    // that reads these fields after unbind sees null.
    target.loginUserAvatar = null;
    target.loginTvName = null;
    target.loginTvLevel = null;
    target.loginTvStoreName = null;
    target.loginTvFisheryName = null;
    target.ivSetting = null;
    target.loginTopLayout = null;
    target.unloginTopLayout = null;
    target.tvReleaseValue = null;
    target.layoutFishRelease = null;
    target.tvReplyValue = null;
    target.layoutReply = null;
    target.tvCouponValue = null;
    target.layoutCoupon = null;
    target.tvScoreValue = null;
    target.layoutScore = null;
    target.imgCollect = null;
    target.layoutCollect = null;
    target.imgFankui = null;
    target.layoutFankui = null;
    target.imgCertify = null;
    target.layoutCertify = null;
    target.msgNum = null;
    target.putPost = null;

    // Each listener is removed before the view reference is dropped. The anonymous listener
    // captures the fragment, so otherwise the view would keep the fragment reachable.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    layoutFishReleaseView.setOnClickListener(null);
    layoutFishReleaseView = null;
    layoutReplyView.setOnClickListener(null);
    layoutReplyView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    layoutScoreView.setOnClickListener(null);
    layoutScoreView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    layoutFankuiView.setOnClickListener(null);
    layoutFankuiView = null;
    layoutCertifyView.setOnClickListener(null);
    layoutCertifyView = null;
    unloginTvLoginView.setOnClickListener(null);
    unloginTvLoginView = null;
    unloginLayoutWechatLoginView.setOnClickListener(null);
    unloginLayoutWechatLoginView = null;
    unloginLayoutQqLoginView.setOnClickListener(null);
    unloginLayoutQqLoginView = null;
    unloginLayoutWeiboLoginView.setOnClickListener(null);
    unloginLayoutWeiboLoginView = null;
    unloginTvRegisterView.setOnClickListener(null);
    unloginTvRegisterView = null;
  }
}
