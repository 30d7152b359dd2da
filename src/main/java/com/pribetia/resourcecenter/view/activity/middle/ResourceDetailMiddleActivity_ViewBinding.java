/*
 * Attaches the views of a resource detail activity's layout to that activity's fields, and
 * detaches them later. Each constructor looks up every view by id under a source view and casts it
 * to the declared widget class, storing the result straight into the activity's fields. unbind
 * must be called at most once, after binding, and it sets every one of those fields back to null.
 */
package com.pribetia.resourcecenter.view.activity.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.view.widget.JudgeNestedScrollView;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ResourceDetailMiddleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value means the bindings have already been
   * cleared.
   */
  private ResourceDetailMiddleActivity target;

  @UiThread
  public ResourceDetailMiddleActivity_ViewBinding(ResourceDetailMiddleActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout;
    // the content view must already be set, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceDetailMiddleActivity_ViewBinding(ResourceDetailMiddleActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, and the quoted field text names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_player_resource_detail, "field 'videoView'", BaseVideoView.class);
    target.ivVideoPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_resource_detail_video_placeholder, "field 'ivVideoPlaceholder'", ImageView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_resource_detail_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_resource_detail_title, "field 'tvTitle'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_resource_detail_play_count, "field 'tvPlayCount'", TextView.class);
    target.tlResourceDetail = Utils.findRequiredViewAsType(source, R.id.tl_resource_detail, "field 'tlResourceDetail'", MagicIndicator.class);
    target.tlResourceDetailTitle = Utils.findRequiredViewAsType(source, R.id.tl_resource_detail_title, "field 'tlResourceDetailTitle'", MagicIndicator.class);
    target.vpResourceDetail = Utils.findRequiredViewAsType(source, R.id.vp_resource_detail, "field 'vpResourceDetail'", ViewPager.class);
    target.jsScroll = Utils.findRequiredViewAsType(source, R.id.js_scroll_resource_detail, "field 'jsScroll'", JudgeNestedScrollView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_resource_detail_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail_title, "field 'llTitle'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail_info, "field 'llInfo'", LinearLayout.class);
    target.llBottomOperate = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail_bottom_operate, "field 'llBottomOperate'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail_comment, "field 'llComment'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail_like, "field 'llLike'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail_collect, "field 'llCollect'", LinearLayout.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_resource_detail_like, "field 'tvLike'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_resource_detail_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the field can be cleared first while the views on the
    // activity are still reachable.
    ResourceDetailMiddleActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so after unbind none of
    // them can be reached through these fields.
    target.videoView = null;
    target.ivVideoPlaceholder = null;
    target.llTitleBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPlayCount = null;
    target.tlResourceDetail = null;
    target.tlResourceDetailTitle = null;
    target.vpResourceDetail = null;
    target.jsScroll = null;
    target.srlRefresh = null;
    target.llTitle = null;
    target.llInfo = null;
    target.llBottomOperate = null;
    target.llComment = null;
    target.llLike = null;
    target.llCollect = null;
    target.tvLike = null;
    target.tvCollect = null;
  }
}
