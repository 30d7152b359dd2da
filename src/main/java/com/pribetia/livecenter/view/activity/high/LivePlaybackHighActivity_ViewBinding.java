/*
 * Binds the view fields of LivePlaybackHighActivity. The one-argument constructor searches the
 * activity's decor view, and the two-argument form assigns each field from the given root with a
 * checked lookup. unbind() sets every bound field back to null and works only once.
 */
package com.pribetia.livecenter.view.activity.high;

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

public class LivePlaybackHighActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind, and is null afterwards.
   */
  private LivePlaybackHighActivity target;

  @UiThread
  public LivePlaybackHighActivity_ViewBinding(LivePlaybackHighActivity target) {
    // The decor view only contains the layout after setContentView, so binding any earlier makes
    // the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackHighActivity_ViewBinding(final LivePlaybackHighActivity target, View source) {
    this.target = target;
    // Every lookup is required. A missing id, or a view of a different class, throws an exception
    // naming the field. Lookups run in this order and stop at the first failure, so the fields
    // after it stay unset. Layout ids and field types must therefore be kept in line with the
    // layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvCommentScore'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvCheckCourseware = Utils.findRequiredViewAsType(source, R.id.tv_check_courseware, "field 'tvCheckCourseware'", TextView.class);
    target.ivVideoPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_video_placeholder, "field 'ivVideoPlaceholder'", ImageView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    target.rcvVideoList = Utils.findRequiredViewAsType(source, R.id.rcv_video_list, "field 'rcvVideoList'", RecyclerView.class);
    target.llVideoList = Utils.findRequiredViewAsType(source, R.id.ll_video_list, "field 'llVideoList'", LinearLayout.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tlPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.tl_playback_detail, "field 'tlPlaybackDetail'", MagicIndicator.class);
    target.vpPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.vp_playback_detail, "field 'vpPlaybackDetail'", PersonalViewpager.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.mBtnAskQuestion = Utils.findRequiredViewAsType(source, R.id.btn_ask_question, "field 'mBtnAskQuestion'", ImageButton.class);
    target.jsScroll = Utils.findRequiredViewAsType(source, R.id.js_scroll, "field 'jsScroll'", JudgeNestedScrollView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_titleBar, "field 'llTitleBar'", LinearLayout.class);
    // tl_playback_detail and tl_playback_detail2 are separate ids, and each must be present in the
    // layout on its own.
    target.tlPlaybackDetail2 = Utils.findRequiredViewAsType(source, R.id.tl_playback_detail2, "field 'tlPlaybackDetail2'", MagicIndicator.class);
    // Typed as plain View, so any view class at v_view is accepted; only the id has to exist.
    target.vView = Utils.findRequiredViewAsType(source, R.id.v_view, "field 'vView'", View.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", BaseVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackHighActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call reaches the check above.
    this.target = null;

    // Nulling the fields removes the activity's references to the views. Any code that uses these
    // fields after unbind will therefore see null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommentScore = null;
    target.tvComment = null;
    target.tvPlayCount = null;
    target.tvCheckCourseware = null;
    target.ivVideoPlaceholder = null;
    target.tvVideoCount = null;
    target.rcvVideoList = null;
    target.llVideoList = null;
    target.tvListTitle = null;
    target.tlPlaybackDetail = null;
    target.vpPlaybackDetail = null;
    target.llContent = null;
    target.llComment = null;
    target.srlRefresh = null;
    target.mBtnAskQuestion = null;
    target.jsScroll = null;
    target.llTitleBar = null;
    target.tlPlaybackDetail2 = null;
    target.vView = null;
    target.videoView = null;
  }
}
