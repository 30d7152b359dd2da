/*
 * Connects the views of ResourceDetailHighActivity's layout to its fields by id and releases them
 * again. Each constructor looks every view up under a root view; the one-argument form uses the
 * activity window's decor view as that root. unbind() sets every field it filled back to null and
 * can run only once per binding.
 */
package com.pribetia.resourcecenter.view.activity.high;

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

public class ResourceDetailHighActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the bindings as already cleared.
   */
  private ResourceDetailHighActivity target;

  @UiThread
  public ResourceDetailHighActivity_ViewBinding(ResourceDetailHighActivity target) {
    // Searching from the decor view covers the whole window, so the content layout must already be
    // set before this runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceDetailHighActivity_ViewBinding(ResourceDetailHighActivity target, View source) {
    this.target = target;

    // Each lookup follows Butter Knife's required-view contract: a missing id or a view of the
    // wrong class throws at once, and the quoted field text names the field in that error, so a
    // layout change surfaces here rather than as a later null.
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
    // The field is copied to a local and nulled before the views are released, so a second call
    // finds null and throws instead of clearing twice.
    ResourceDetailHighActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor set keeps the activity from holding its views after
    // unbinding; a field added to the constructor needs a matching line here.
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
