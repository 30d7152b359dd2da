/*
 * Looks up the views of the resource detail screen by id and stores each one in a field of
 * ResourceDetailPrimaryActivity, then sets those fields back to null on unbind. The one-argument
 * constructor searches the activity's whole window, and the two-argument one searches any root
 * view it is given; both fill all nineteen fields in one pass. Each lookup is required and typed,
 * so a missing id or a view of another class fails at bind time instead of leaving a null field.
 * An instance binds once and unbinds once, and it holds the activity until unbind.
 */
package com.pribetia.resourcecenter.view.activity.primary;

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

public class ResourceDetailPrimaryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ResourceDetailPrimaryActivity target;

  @UiThread
  public ResourceDetailPrimaryActivity_ViewBinding(ResourceDetailPrimaryActivity target) {
    // The decor view is the root of the activity's window, so this must run after setContentView,
    // or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceDetailPrimaryActivity_ViewBinding(ResourceDetailPrimaryActivity target,
      View source) {
    // Saved before any lookup so that unbind can reach the same activity later.
    this.target = target;

    // The quoted field name only labels the error thrown when the id is absent under source or the
    // view cannot be cast to the given class.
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
    ResourceDetailPrimaryActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity once unbind
    // returns.
    this.target = null;

    // Dropping every view reference here means the activity's fields no longer hold views after
    // unbinding.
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
