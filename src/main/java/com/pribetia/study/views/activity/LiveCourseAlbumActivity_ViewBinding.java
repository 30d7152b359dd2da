/*
 * Looks up the views that the album screen's activity needs inside a root view and stores each one
 * in the matching field of that activity. A lookup fails at once when a view is missing or has the
 * wrong type. The open back button, the closed back button and the pay-to-join text also get
 * debounced click listeners, and all three forward to the activity's single onViewClicked, so that
 * method must tell them apart by view id. Those three views are kept in fields here so unbind can
 * detach their listeners later, and unbind may run only once per binding.
 */
package com.pribetia.study.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.study.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveCourseAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private LiveCourseAlbumActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view. The two view fields below
   * serve the same purpose.
   */
  private View ivBackOpenView;

  private View ivBackCloseView;

  private View tvPayJoinInView;

  @UiThread
  public LiveCourseAlbumActivity_ViewBinding(LiveCourseAlbumActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseAlbumActivity_ViewBinding(final LiveCourseAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from source or the view is not of the given class, so the layout and the field types must
    // stay in step.
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    target.ivAlbumLive = Utils.findRequiredViewAsType(source, R.id.iv_album_live, "field 'ivAlbumLive'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvCourseAlbumTime = Utils.findRequiredViewAsType(source, R.id.tv_course_album_time, "field 'tvCourseAlbumTime'", TextView.class);
    target.animeRoot = Utils.findRequiredViewAsType(source, R.id.anime_root, "field 'animeRoot'", RelativeLayout.class);
    target.rlAlbumInfo = Utils.findRequiredViewAsType(source, R.id.rl_album_info, "field 'rlAlbumInfo'", RelativeLayout.class);
    // Looked up untyped first because the same view is both cast into the field and given a
    // listener. The description names both, so a missing view reports the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back_open, "field 'ivBackOpen' and method 'onViewClicked'");
    target.ivBackOpen = Utils.castView(view, R.id.iv_back_open, "field 'ivBackOpen'", ImageView.class);
    ivBackOpenView = view;
    // Clicks pass through the debouncing listener, which drops repeated clicks that arrive before
    // the first one is handled, and then reach onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvPlayStatus = Utils.findRequiredViewAsType(source, R.id.tv_play_status, "field 'tvPlayStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_close, "field 'ivBackClose' and method 'onViewClicked'");
    target.ivBackClose = Utils.castView(view, R.id.iv_back_close, "field 'ivBackClose'", ImageView.class);
    ivBackCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleClose = Utils.findRequiredViewAsType(source, R.id.tv_title_close, "field 'tvTitleClose'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.magicIndicatorCourseAlbum = Utils.findRequiredViewAsType(source, R.id.magic_indicator_course_album, "field 'magicIndicatorCourseAlbum'", MagicIndicator.class);
    target.vpAlbumPager = Utils.findRequiredViewAsType(source, R.id.vp_album_pager, "field 'vpAlbumPager'", ViewPager.class);
    target.llTitlePlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_title_placeholder, "field 'llTitlePlaceholder'", LinearLayout.class);
    target.widgetToolbar = Utils.findRequiredViewAsType(source, R.id.widget_toolbar, "field 'widgetToolbar'", Toolbar.class);
    // These fields are plain View, so no cast is done and any view type with the id is accepted.
    target.toolbarOpen = Utils.findRequiredView(source, R.id.include_toolbar_open_album, "field 'toolbarOpen'");
    target.toolbarClose = Utils.findRequiredView(source, R.id.include_toolbar_close_album, "field 'toolbarClose'");
    target.bgToolbarOpen = Utils.findRequiredView(source, R.id.bg_toolbar_open, "field 'bgToolbarOpen'");
    target.bgToolbarClose = Utils.findRequiredView(source, R.id.bg_toolbar_close, "field 'bgToolbarClose'");
    target.bgContent = Utils.findRequiredView(source, R.id.bg_content, "field 'bgContent'");
    target.vAlbumLiveView = Utils.findRequiredView(source, R.id.v_album_live_view, "field 'vAlbumLiveView'");
    view = Utils.findRequiredView(source, R.id.tv_pay_join_in, "field 'tvPayJoinIn' and method 'onViewClicked'");
    target.tvPayJoinIn = Utils.castView(view, R.id.tv_pay_join_in, "field 'tvPayJoinIn'", TextView.class);
    tvPayJoinInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPayJoinIn = Utils.findRequiredViewAsType(source, R.id.rl_pay_join_in, "field 'rlPayJoinIn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseAlbumActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer refers to
    // the activity.
    this.target = null;

    target.ivAlbum = null;
    target.ivAlbumLive = null;
    target.tvTitle = null;
    target.tvCourseCount = null;
    target.tvCourseAlbumTime = null;
    target.animeRoot = null;
    target.rlAlbumInfo = null;
    target.ivBackOpen = null;
    target.ivPlay = null;
    target.tvPlayStatus = null;
    target.ivBackClose = null;
    target.tvTitleClose = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.magicIndicatorCourseAlbum = null;
    target.vpAlbumPager = null;
    target.llTitlePlaceholder = null;
    target.widgetToolbar = null;
    target.toolbarOpen = null;
    target.toolbarClose = null;
    target.bgToolbarOpen = null;
    target.bgToolbarClose = null;
    target.bgContent = null;
    target.vAlbumLiveView = null;
    target.tvPayJoinIn = null;
    target.rlPayJoinIn = null;

    // The anonymous listeners capture the activity, so removing them drops those references from
    // views that may outlive it.
    ivBackOpenView.setOnClickListener(null);
    ivBackOpenView = null;
    ivBackCloseView.setOnClickListener(null);
    ivBackCloseView = null;
    tvPayJoinInView.setOnClickListener(null);
    tvPayJoinInView = null;
  }
}
