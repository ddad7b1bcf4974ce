/*
 * Binds the post-editing screen's views from a root view into PutPostActivity's fields and
 * attaches debounced click listeners to the clickable ones. Taps on the agreement link, quit,
 * title row, right text and the put_post_rl container go to headerClick. The release,
 * save-template, take-photo, choose-photos, video and close-keyboard controls go to onViewClicked.
 * Each clickable view is also kept in a private field here so unbind can detach its listener
 * later. Binding must happen on the UI thread once the layout exists, and unbind works once only:
 * a second call throws IllegalStateException.
 */
package com.lanvimex.gfishing.module.main.putpost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.ui.custom.FllScreenVideoView;
import com.lanvimex.gfishing.ui.custom.PictureAndTextEditorView;

public class PutPostActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PutPostActivity target;

  /**
   * This field and the other view fields below hold clicked views only so unbind can remove their
   * listeners; the activity never reads them.
   */
  private View view2131624211;

  private View view2131624477;

  private View view2131624478;

  private View view2131624480;

  private View view2131624481;

  private View view2131624482;

  private View view2131624483;

  private View view2131624190;

  private View view2131624187;

  private View view2131624191;

  private View view2131624186;

  @UiThread
  public PutPostActivity_ViewBinding(PutPostActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutPostActivity_ViewBinding(final PutPostActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a field and a listener: it is found
    // once, cast into the field, stored for unbind, then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", PictureAndTextEditorView.class);
    target.cbAlreadyRead = Utils.findRequiredViewAsType(source, R.id.cb_already_read, "field 'cbAlreadyRead'", CheckBox.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'headerClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131624211 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so one fast
    // double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerClick(p0);
      }
    });
    target.layoutAgreement = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'layoutAgreement'", RelativeLayout.class);
    // All six bottom-bar and picker controls share onViewClicked, so that method must tell them
    // apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    view2131624477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_template, "field 'btnSaveTemplate' and method 'onViewClicked'");
    target.btnSaveTemplate = Utils.castView(view, R.id.btn_save_template, "field 'btnSaveTemplate'", Button.class);
    view2131624478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.put_title, "field 'title'", EditText.class);
    target.prjReleaseBottomBar = Utils.findRequiredViewAsType(source, R.id.prj_release_bottom_bar, "field 'prjReleaseBottomBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_take_pic, "field 'tvChooseTakePic' and method 'onViewClicked'");
    target.tvChooseTakePic = Utils.castView(view, R.id.tv_choose_take_pic, "field 'tvChooseTakePic'", TextView.class);
    view2131624480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_photos, "field 'tvChoosePhotos' and method 'onViewClicked'");
    target.tvChoosePhotos = Utils.castView(view, R.id.tv_choose_photos, "field 'tvChoosePhotos'", TextView.class);
    view2131624481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view2131624482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_softboard, "field 'tvCloseSoftboard' and method 'onViewClicked'");
    target.tvCloseSoftboard = Utils.castView(view, R.id.tv_close_softboard, "field 'tvCloseSoftboard'", TextView.class);
    view2131624483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prjReleaseChooseLayout = Utils.findRequiredViewAsType(source, R.id.prj_release_choose_layout, "field 'prjReleaseChooseLayout'", LinearLayout.class);
    // Quit, the title row and the right text share headerClick with the agreement link, so
    // headerClick also dispatches on the passed view.
    view = Utils.findRequiredView(source, R.id.quit, "field 'quit' and method 'headerClick'");
    target.quit = Utils.castView(view, R.id.quit, "field 'quit'", TextView.class);
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_ll, "field 'title_ll' and method 'headerClick'");
    target.title_ll = Utils.castView(view, R.id.title_ll, "field 'title_ll'", LinearLayout.class);
    view2131624187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'headerClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131624191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.include = Utils.findRequiredViewAsType(source, R.id.include, "field 'include'", LinearLayout.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", ImageView.class);
    // The video view and its thumbnail, delete icon and container are bound as fields only, with
    // no listeners, so unbind has no stored view to clear for them.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", FllScreenVideoView.class);
    target.videoViewImg = Utils.findRequiredViewAsType(source, R.id.videoView_img, "field 'videoViewImg'", ImageView.class);
    target.videoViewDel = Utils.findRequiredViewAsType(source, R.id.videoView_del, "field 'videoViewDel'", ImageView.class);
    target.videoViewRl = Utils.findRequiredViewAsType(source, R.id.videoView_rl, "field 'videoViewRl'", RelativeLayout.class);
    // The container is bound only for its click listener; the activity gets no field for it, so
    // unbind clears just the stored view.
    view = Utils.findRequiredView(source, R.id.put_post_rl, "method 'headerClick'");
    view2131624186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before anything is cleared makes a second
    // unbind fail at the null check instead of clearing again.
    PutPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after unbind; code that
    // reads these fields afterwards gets null.
    target.mEditText = null;
    target.cbAlreadyRead = null;
    target.tvRead = null;
    target.tvAgreement = null;
    target.layoutAgreement = null;
    target.btnRelease = null;
    target.btnSaveTemplate = null;
    target.title = null;
    target.prjReleaseBottomBar = null;
    target.tvChooseTakePic = null;
    target.tvChoosePhotos = null;
    target.tvVideo = null;
    target.tvCloseSoftboard = null;
    target.prjReleaseChooseLayout = null;
    target.quit = null;
    target.titleTv = null;
    target.title_ll = null;
    target.rightTv = null;
    target.vLine = null;
    target.include = null;
    target.titleIv = null;
    target.mVideoView = null;
    target.videoViewImg = null;
    target.videoViewDel = null;
    target.videoViewRl = null;

    // Each stored view drops its listener because that listener holds the activity through target;
    // the stored reference is then dropped too.
    view2131624211.setOnClickListener(null);
    view2131624211 = null;
    view2131624477.setOnClickListener(null);
    view2131624477 = null;
    view2131624478.setOnClickListener(null);
    view2131624478 = null;
    view2131624480.setOnClickListener(null);
    view2131624480 = null;
    view2131624481.setOnClickListener(null);
    view2131624481 = null;
    view2131624482.setOnClickListener(null);
    view2131624482 = null;
    view2131624483.setOnClickListener(null);
    view2131624483 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624187.setOnClickListener(null);
    view2131624187 = null;
    view2131624191.setOnClickListener(null);
    view2131624191 = null;
    view2131624186.setOnClickListener(null);
    view2131624186 = null;
  }
}
