/*
 * Connects twenty-one LivePlaybackActivity fields to views in its layout in ButterKnife's binding
 * style, and clears them again on unbind. The one-argument constructor searches under the window's
 * decor view, and the two-argument one searches a given root. Each findRequired lookup fails when
 * its id is absent, and the typed lookups also fail when the view is not of the declared class, so
 * a layout change that drops or retypes one of these ids shows up at bind time instead of as a
 * later null.
 */
package com.pribetia.livecenter.view.activity.primary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.PersonalViewpager;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePlaybackActivity_ViewBinding implements Unbinder {
  private LivePlaybackActivity target;

  @UiThread
  public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target) {
    // Uses the whole window's decor view as the search root, so every id below must be somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target, View source) {
    this.target = target;

    // The player view's class comes from the playerbase library, so the layout must declare that
    // same class under this id.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_player_live_playback, "field 'videoView'", BaseVideoView.class);
    target.ivVideoPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_video_placeholder, "field 'ivVideoPlaceholder'", ImageView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_title, "field 'tvTitle'", TextView.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_comment_score, "field 'tvCommentScore'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_comment, "field 'tvComment'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_play_count, "field 'tvPlayCount'", TextView.class);
    target.rcvVideoList = Utils.findRequiredViewAsType(source, R.id.rcv_live_playback_video_list, "field 'rcvVideoList'", RecyclerView.class);
    // Two separate MagicIndicator fields are bound to two distinct ids, and each one must exist in
    // the layout.
    target.tlPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.tl_live_playback, "field 'tlPlaybackDetail'", MagicIndicator.class);
    target.tlPlaybackDetail2 = Utils.findRequiredViewAsType(source, R.id.tl_live_playback2, "field 'tlPlaybackDetail2'", MagicIndicator.class);
    // PersonalViewpager and JudgeNestedScrollView below are project widget classes, so the layout
    // must use them and not their platform base classes.
    target.vpPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.vp_live_playback, "field 'vpPlaybackDetail'", PersonalViewpager.class);
    target.jsScroll = Utils.findRequiredViewAsType(source, R.id.js_scroll, "field 'jsScroll'", JudgeNestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_discuss_comment, "field 'llComment'", LinearLayout.class);
    // vView uses the untyped lookup, so any kind of View may sit under this id.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    // The refresh layout is bound like the others, so its id must also be present for binding to
    // succeed.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llVideoList = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_video_list, "field 'llVideoList'", LinearLayout.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_list_count, "field 'tvVideoCount'", TextView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_list_title, "field 'tvListTitle'", TextView.class);
    target.tvCheckCourseWare = Utils.findRequiredViewAsType(source, R.id.tv_check_courseware, "field 'tvCheckCourseWare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a binding above means adding a
    // matching line here.
    target.videoView = null;
    target.ivVideoPlaceholder = null;
    target.llTitleBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommentScore = null;
    target.tvComment = null;
    target.tvPlayCount = null;
    target.rcvVideoList = null;
    target.tlPlaybackDetail = null;
    target.tlPlaybackDetail2 = null;
    target.vpPlaybackDetail = null;
    target.jsScroll = null;
    target.llContent = null;
    target.llComment = null;
    target.vView = null;
    target.srlRefresh = null;
    target.llVideoList = null;
    target.tvVideoCount = null;
    target.tvListTitle = null;
    target.tvCheckCourseWare = null;
  }
}
