/*
 * Fills the view fields of LivePlaybackMiddleActivity from ids under a source view and sets them
 * to null again in unbind. Each field is found with a required lookup, so a missing id or a view
 * of the wrong type fails during binding instead of at first use. The one-argument constructor
 * uses the window's decor view, so it only finds views after the activity's layout is set. unbind
 * may run only once, since it clears target and throws if it is already cleared.
 */
package com.pribetia.livecenter.view.activity.middle;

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

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.PersonalViewpager;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePlaybackMiddleActivity_ViewBinding implements Unbinder {
    private LivePlaybackMiddleActivity target;

    @UiThread
    public LivePlaybackMiddleActivity_ViewBinding(LivePlaybackMiddleActivity target) {
        // Searches the full window as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivePlaybackMiddleActivity_ViewBinding(LivePlaybackMiddleActivity target, View source) {
        this.target = target;

        // The video player view is cast to BaseVideoView, so the layout's view at this id must be
        // that type or a subclass of it.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_player_live_playback, "field 'videoView'", BaseVideoView.class);
        target.ivVideoPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_video_placeholder, "field 'ivVideoPlaceholder'", ImageView.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_title_bar, "field 'llTitleBar'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_title, "field 'tvTitle'", TextView.class);
        target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_comment_score, "field 'tvCommentScore'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_comment, "field 'tvComment'", TextView.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_play_count, "field 'tvPlayCount'", TextView.class);
        target.rcvVideoList = Utils.findRequiredViewAsType(source, R.id.rcv_live_playback_video_list, "field 'rcvVideoList'", RecyclerView.class);
        target.tlPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.tl_live_playback, "field 'tlPlaybackDetail'", MagicIndicator.class);
        // Two separate MagicIndicator ids are bound to two fields, tlPlaybackDetail and
        // tlPlaybackDetail2.
        target.tlPlaybackDetail2 = Utils.findRequiredViewAsType(source, R.id.tl_live_playback2, "field 'tlPlaybackDetail2'", MagicIndicator.class);
        // The pager and scroll container are the project's own widget types, and their layout
        // entries must use those exact classes for the casts to succeed.
        target.vpPlaybackDetail = Utils.findRequiredViewAsType(source, R.id.vp_live_playback, "field 'vpPlaybackDetail'", PersonalViewpager.class);
        target.jsScroll = Utils.findRequiredViewAsType(source, R.id.js_scroll, "field 'jsScroll'", JudgeNestedScrollView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_discuss_comment, "field 'llComment'", LinearLayout.class);
        // vView is looked up as a plain View with no cast, so any view type at that id is
        // accepted.
        target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.llVideoList = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_video_list, "field 'llVideoList'", LinearLayout.class);
        target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_list_count, "field 'tvVideoCount'", TextView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_playback_list_title, "field 'tvListTitle'", TextView.class);
        target.tvCheckCourseware = Utils.findRequiredViewAsType(source, R.id.tv_check_courseware, "field 'tvCheckCourseware'", TextView.class);
        // The ask-question button must be an ImageButton in the layout.
        target.mBtnAskQuestion = Utils.findRequiredViewAsType(source, R.id.btn_ask_question, "field 'mBtnAskQuestion'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlaybackMiddleActivity target = this.target;
        // Calling unbind a second time throws instead of clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any further unbind sees the bindings as already released.
        this.target = null;

        // Every field bound in the constructor is set back to null here, releasing the activity's
        // references to the views.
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
        target.tvCheckCourseware = null;
        target.mBtnAskQuestion = null;
    }
}
