/*
 * Connects the views of a LivePlaybackActivity layout to the activity's fields through
 * ButterKnife's Unbinder contract. A constructor looks up each view by id and assigns it to the
 * matching field, and unbind later nulls those fields. The binding keeps the activity in target
 * between the two calls, and unbind may run only once.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.taurus.playerbase.widget.BaseVideoView;

import com.pribetia.livecenter.R;

import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;

import com.pribetia.livecenter.view.widget.PersonalViewpager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a second call.
   */
  private LivePlaybackActivity target;

  @UiThread
  public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackActivity_ViewBinding(final LivePlaybackActivity target, View source) {
    this.target = target;
    // Each lookup throws an exception naming the field if the id is not found under source or the
    // view has another type, so the layout must contain all these ids.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.jc_play, "field 'videoView'", BaseVideoView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.sss, "field 'ivBack'", ImageView.class);
    target.rcvVideoList = Utils.findRequiredViewAsType(source, R.id.rl_video_list, "field 'rcvVideoList'", RecyclerView.class);
    target.tlPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.tl_playback_detail, "field 'tlPlaybackDetail'", MagicIndicator.class);
    target.tlPlaybackDetail2 = Utils.findRequiredViewAsType(source, R.id.tl_playback_detail_2, "field 'tlPlaybackDetail2'", MagicIndicator.class);
    // vpPlaybackDetail and jsScroll take the app's own widget classes, so the layout must use
    // those classes at these ids.
    target.vpPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.vp_playback_detail, "field 'vpPlaybackDetail'", PersonalViewpager.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.ivVideoPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_video_placeholder, "field 'ivVideoPlaceholder'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvCommentScore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.live_center_title, "field 'tvTitle'", TextView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvVideoCount'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_live_history_player_count, "field 'tvPlayCount'", TextView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llVideoList = Utils.findRequiredViewAsType(source, R.id.ll_video_list, "field 'llVideoList'", LinearLayout.class);
    target.jsScroll = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'jsScroll'", JudgeNestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_playback_content, "field 'llContent'", LinearLayout.class);
    target.tvCheckCourseware = Utils.findRequiredViewAsType(source, R.id.tv_check_courseware, "field 'tvCheckCourseware'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // vView is taken as a plain View, so any view type with that id fits.
    target.vView = Utils.findRequiredViewAsType(source, R.id.v_view, "field 'vView'", View.class);
    target.mBtnAskQuestion = Utils.findRequiredViewAsType(source, R.id.btn_ask_question, "field 'mBtnAskQuestion'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means the binding no longer holds the activity.
    this.target = null;

    // Nulling every bound field leaves the activity with no references to these views; code
    // reading them after unbind gets null.
    target.videoView = null;
    target.ivBack = null;
    target.rcvVideoList = null;
    target.tlPlaybackDetail = null;
    target.tlPlaybackDetail2 = null;
    target.vpPlaybackDetail = null;
    target.tvListTitle = null;
    target.ivVideoPlaceholder = null;
    target.tvComment = null;
    target.tvCommentScore = null;
    target.tvTitle = null;
    target.tvVideoCount = null;
    target.tvPlayCount = null;
    target.llTitleBar = null;
    target.llComment = null;
    target.llVideoList = null;
    target.jsScroll = null;
    target.llContent = null;
    target.tvCheckCourseware = null;
    target.srlRefresh = null;
    target.vView = null;
    target.mBtnAskQuestion = null;
  }
}
