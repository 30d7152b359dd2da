/*
 * Plays a recorded live-course video and shows a two-page question area beneath it. On creation
 * the activity reads course codes from the intent extras and builds the pager, the tab strips and
 * the player callbacks. It then asks LivePlaybackPresenter for the course info and the video list;
 * the results arrive through the ILivePlaybackView callbacks, which fill the header and start the
 * first video. Player events come back through onPlayerEvent and the assist handler, which update
 * the shared flags userPause, playComplete, speed and isLandscape that onResume,
 * onConfigurationChanged and the orientation listener read. Each playback start opens a play-log
 * session, which the next start or onDestroy closes.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.entity.event.AskQuestionEvent;
import com.pribetia.askquestions.views.activity.AskLiveDoubtActivity;
import com.pribetia.askquestions.views.fragment.BaseFragment;
import com.pribetia.askquestions.views.fragment.high.LiveQuestionHighListFragment;
import com.pribetia.askquestions.views.fragment.high.MyHighQuestionFragment;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.adapter.high.LivePlaybackVideoListXtykAdapter;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILivePlaybackView;
import com.pribetia.livecenter.network.presenter.LiveLogPresenter;
import com.pribetia.livecenter.network.presenter.LivePlaybackPresenter;
import com.pribetia.livecenter.utils.CommonUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.DragViewUtil;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.activity.high.CommentHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveDocListHighActivity;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.MyTitleHighView;
import com.pribetia.livecenter.view.widget.PersonalViewpager;
import com.pribetia.studentres.studentEvent.LiveRecordedEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.avplayer.play.ReceiverGroupManager;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ILivePlaybackView to receive the presenter's results. It also implements
 * OnPlayerEventListener, registered on the video view in initVideoPlayer, so playback events reach
 * onPlayerEvent.
 */
public class LivePlaybackActivity extends BaseActivity implements ILivePlaybackView, OnPlayerEventListener {

    ////页码标签
    private List<String> mTitleDataList = new ArrayList<>();

    private MyHighQuestionFragment mMyHighQuestionFragment;
    private LiveQuestionHighListFragment mLiveQuestionHighListFragment;
    private LiveCenterPageAdapter pageAdapter;
    private List<Fragment> fragmentBeanList;

    @BindView(R2.id.jc_play)
    BaseVideoView videoView;
    @BindView(R2.id.sss)
    ImageView ivBack;
    @BindView(R2.id.rl_video_list)
    RecyclerView rcvVideoList;
    @BindView(R2.id.tl_playback_detail)
    MagicIndicator tlPlaybackDetail;
    /**
     * Second copy of the tabs, shown only while the inline copy has scrolled above the bottom of
     * the title bar. Both copies are bound to the same pager, so either one switches pages.
     */
    @BindView(R2.id.tl_playback_detail_2)
    MagicIndicator tlPlaybackDetail2;
    @BindView(R2.id.vp_playback_detail)
    PersonalViewpager vpPlaybackDetail;
    @BindView(R2.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R2.id.iv_video_placeholder)
    ImageView ivVideoPlaceholder;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_comment_score)
    TextView tvCommentScore;
    @BindView(R2.id.live_center_title)
    TextView tvTitle;
    @BindView(R2.id.tv_count)
    TextView tvVideoCount;
    @BindView(R2.id.tv_live_history_player_count)
    TextView tvPlayCount;
    @BindView(R2.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R2.id.ll_comment)
    LinearLayout llComment;
    @BindView(R2.id.ll_video_list)
    LinearLayout llVideoList;
    @BindView(R2.id.sv_content)
    JudgeNestedScrollView jsScroll;
    @BindView(R2.id.ll_playback_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_check_courseware)
    TextView tvCheckCourseware;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout srlRefresh;
    @BindView(R2.id.v_view)
    View vView;
    @BindView(R2.id.btn_ask_question)
    ImageButton mBtnAskQuestion;
    private LinearLayoutManager linearLayoutManager;
    private LivePlaybackVideoListXtykAdapter videoListAdapter;
    private List<LiveCourseResListEntity.LiveCourseRes> videoList;
    private LivePlaybackPresenter playbackPresenter;
    /**
     * Course identifiers filled from the launch extras in init(). They are later passed to the
     * question fragments, the comment, courseware and ask screens, and the play log.
     */
    private String liveCourseCode, liveCode, roomId, section_code, subjectCode, speakerCode,gradeCode;


    //支持播放器
    private ReceiverGroup mReceiverGroup;
    /**
     * Mirrors the last orientation seen in onConfigurationChanged. The back key, the assist
     * handler and initVideoPlayer read it to choose the next orientation and the video size.
     */
    private boolean isLandscape;

    private OnVideoViewEventHandler mOnEventAssistHandler;
    private OrientationEventListener mOrientationListener;
    /**
     * Angle the orientation listener measures from. -2 means no angle has been recorded yet;
     * orientationHandler resets it to -2 each time it re-enables the listener.
     */
    private int startRotation;
    /**
     * Receives the delayed message sent after each forced orientation change, and re-arms the
     * orientation listener when it arrives.
     */
    private Handler orientationHandler;
    /**
     * Selected page index, updated by tab clicks and by onPageSelected. onConfigurationChanged
     * uses it to decide whether the comment bar comes back in portrait.
     */
    private int currentPosition;

    /**
     * Playback rate chosen through the assist handler. It is kept so onPlayerEvent can reapply it
     * at every start; for example, a chosen 1.5 carries over when another video in the list is
     * tapped.
     */
    private float speed = 1.0f;

    /**
     * Set by assist event -66001 and cleared by player event -99006. While it is true, onResume
     * does not resume the video.
     */
    private boolean userPause;
    /**
     * Id of the open play-log session. It is null until the first playback start; after that each
     * session is closed with state 1 under the same id it was opened with.
     */
    private String userLogId;
    private LiveLogPresenter liveLogPresenter;
    private String doubtType;
    /**
     * Passed as the log type to every saveLivePlayLog call. It is also passed, as the string "20",
     * as the doubt type when the ask-question screen is opened.
     */
    private final int BACK_LIVE_DOUBT_TYPE=20;

    /**
     * Extra keys written by start() and read back by init(), and reused in the ask-question
     * bundle. Renaming one on only one side loses that value.
     */
    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "liveCourseCode";
    private static final String EXTRA_KEY_LIVE_CODE = "liveCode";
    private static final String EXTRA_KEY_ROOM_ID = "roomId";
    private static final String EXTRA_KEY_SECTION_CODE="sectionCodes";
    private static final String EXTRA_KEY_SUBJECT_CODE="subjectCode";
    private static final String EXTRA_KEY_SPEAKER_CODE="speaker";

    public static final String EXTRA_KEY_GRADE_CODE="gradeCode";
    private static final String EXTRA_KEY_DOUBT_TYPE="doubtType";

    /**
     * True once a non-empty video list has arrived. Combined with page 0, it decides whether the
     * comment bar and its divider are visible.
     */
    private boolean hasVideo;

    /**
     * Set when playback finishes and cleared on resume, so onResume does not restart a finished
     * video.
     */
    private boolean playComplete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_playback_xtyk);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitleBar);
        setStatusBarFontIconDark(true);
        // init must run first because it creates the presenters, the assist handler and the
        // orientation handler that initView, initEvent and the later callbacks use. initIndicator
        // fills the titles before the navigators ask for their count.
        init();
        initIndicator();
        initView();
        initEvent();


    }

    private void initIndicator() {
        // Tab titles in pager order. getCount and getTitleView read this list, so it must stay
        // aligned with fragmentBeanList.
        mTitleDataList.add("录播问答");
        mTitleDataList.add("我的提问");
        //初始化导航头（悬浮、顶部）
        initNavigator(tlPlaybackDetail);
        initNavigator(tlPlaybackDetail2);

    }

    /**
     * Builds one tab strip over mTitleDataList. It is called once for the inline indicator and
     * once for the floating one, so each gets its own navigator and adapter.
     */
    private void initNavigator(final MagicIndicator indicator) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //滑动位置一半时切换标题 (默认0.5)
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null check guards the count only; an empty list yields no tabs.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTitleHighView simplePagerTitleView = new MyTitleHighView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.studentres_color_text_hv3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.studentres_color_text_hv1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the page at once and switches without animation. onPageSelected
                        // then adjusts the comment bar and measures the page height.
                        currentPosition = index;
                        vpPlaybackDetail.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.studentres_color_high));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        // Closes the last open log session with state 1. If playback never started, no session was
        // opened and nothing is sent.
        if (userLogId != null) {
            liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext), BACK_LIVE_DOUBT_TYPE, 1, userLogId);
        }
        EventBus.getDefault().unregister(this);
        // Drops any pending re-arm message, so the listener cannot be enabled again after it is
        // disabled below.
        orientationHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Resumes only a video that is still in a playback state and that was neither paused
        // through -66001 nor played to the end.
        if (videoView.isInPlaybackState() && !userPause && !playComplete) {
            videoView.resume();
        }
    }


    @Override
    public void onBackPressed() {
        // In landscape the back key only returns the screen to portrait. The listener is re-armed
        // 2000 ms later, so the start angle it records is read after that forced turn.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationHandler.sendEmptyMessageDelayed(0, 2000);

        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A video in a playback state is paused so onResume can continue it; any other state is
        // stopped.
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides everything except the full-size video and disables pull-to-refresh;
        // portrait restores those views.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateVideo(true);
            llContent.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            vView.setVisibility(View.GONE);
            srlRefresh.setEnabled(false);
            llTitleBar.setVisibility(View.GONE);
        } else {
            isLandscape = false;
            updateVideo(false);
            llContent.setVisibility(View.VISIBLE);
            // The comment bar returns only on page 0 with a video, the same rule that
            // onPageSelected applies.
            if (currentPosition == 0 && hasVideo) {
                llComment.setVisibility(View.VISIBLE);
                vView.setVisibility(View.VISIBLE);
            }
            srlRefresh.setEnabled(true);
            llTitleBar.setVisibility(View.VISIBLE);
        }
        // The receiver group exists only after initVideoPlayer has run. Once it does, the
        // orientation flag is published to the receivers through the group values.
        if (mReceiverGroup != null) {
            mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
        }
    }

    private void init() {
        //obtain activity intent data
        Bundle bundle = getIntent().getExtras();
        // Each key is read only if it is present. An absent key leaves its field null; a present
        // key holding null becomes an empty string through the default.
        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE)) {
            liveCourseCode = bundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
        }

        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_CODE)) {
            liveCode = bundle.getString(EXTRA_KEY_LIVE_CODE, "");
        }

        if (bundle != null && bundle.containsKey(EXTRA_KEY_ROOM_ID)) {
            roomId = bundle.getString(EXTRA_KEY_ROOM_ID, "");
        }
        if (bundle != null && bundle.containsKey(EXTRA_KEY_SECTION_CODE)) {
            section_code = bundle.getString(EXTRA_KEY_SECTION_CODE, "");
        }
        if (bundle != null && bundle.containsKey(EXTRA_KEY_SUBJECT_CODE)) {
            subjectCode = bundle.getString(EXTRA_KEY_SUBJECT_CODE, "");
        }
        if (bundle != null && bundle.containsKey(EXTRA_KEY_SPEAKER_CODE)) {
            speakerCode = bundle.getString(EXTRA_KEY_SPEAKER_CODE, "");
        }
        if (bundle != null && bundle.containsKey(EXTRA_KEY_GRADE_CODE)) {
            gradeCode = bundle.getString(EXTRA_KEY_GRADE_CODE, "");
        }
        doubtType=getIntent().getStringExtra(EXTRA_KEY_DOUBT_TYPE);

        playbackPresenter = new LivePlaybackPresenter(this, this);
        liveLogPresenter = new LiveLogPresenter(this);

        // Posted so it runs after layout, when the width is known. Integer division happens first:
        // a width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603.
        ivVideoPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                // 父节点是 LinearLayout 类型，按 16:9 计算高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivVideoPlaceholder.getLayoutParams();
                layoutParams.height = ivVideoPlaceholder.getWidth() / 16 * 9;
                ivVideoPlaceholder.setLayoutParams(layoutParams);
            }
        });

        // Handles control events raised by the player's receivers. The superclass runs first, then
        // the switch adds this screen's reactions.
        mOnEventAssistHandler = new OnVideoViewEventHandler() {

            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                switch (eventCode) {
                    case -66001:
                        // Only sets the flag; onResume reads it and skips resuming.
                        userPause = true;
                        break;
                    case -111:
                        videoView.stop();
                        break;
                    case -100:
                        // Behaves like the back key: landscape turns to portrait and re-arms the
                        // listener later, while portrait leaves through onBackPressed.
                        if (isLandscape) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        } else {
                            onBackPressed();
                        }
                        break;
                    case -104:
                        // Toggles between portrait and landscape, then schedules the listener
                        // re-arm 2000 ms later.
                        setRequestedOrientation(isLandscape ?
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    case -112:
                        // The rate changes only when the bundle carries "speed", and defaults to 1
                        // if that value is absent. The stored copy is reapplied at every start.
                        if (bundle != null && bundle.containsKey("speed")) {
                            speed = bundle.getFloat("speed", 1);
                            videoView.setSpeed(speed);
                        }
                        break;
                }
            }
        };

        // Unlocks the orientation once the device has turned more than 30 degrees from the angle
        // recorded when the listener was re-armed. It then switches to full-sensor mode and
        // disables itself until the next forced change.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // -2 表示尚未记录起始角度
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                // Takes the shorter arc between the two angles. Start 350 and rotation 10 give
                // 340, then 360 - 340 = 20, which keeps the lock; start 0 and rotation 45 give 45,
                // which releases it.
                int diffRotation = Math.abs(startRotation - rotation);
                if (diffRotation > 180) {
                    diffRotation = 360 - diffRotation;
                }
                if (diffRotation > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    super.disable();
                }
            }
        };

        // Sets the -2 sentinel before enabling, so the first reading after re-arming becomes the
        // new start angle. Enabling happens only here.
        orientationHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startRotation = -2;
                mOrientationListener.enable();
            }
        };
    }

    private void initView() {
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_high));
        // Fragment order must match the titles: page 0 is the course question list and page 1 the
        // user's own questions. The scroll and refresh listeners index this list by the pager's
        // current item.
        fragmentBeanList = new ArrayList<>();
        mLiveQuestionHighListFragment = LiveQuestionHighListFragment.newInstance(liveCourseCode, section_code, speakerCode);
        fragmentBeanList.add(mLiveQuestionHighListFragment);
        fragmentBeanList.add(MyHighQuestionFragment.newInstance(liveCourseCode));
        pageAdapter = new LiveCenterPageAdapter(getSupportFragmentManager(), fragmentBeanList);
        vpPlaybackDetail.setAdapter(pageAdapter);
        // Binding both indicators makes a swipe update the inline and the floating tabs alike.
        ViewPagerHelper.bind(tlPlaybackDetail, vpPlaybackDetail);
        ViewPagerHelper.bind(tlPlaybackDetail2, vpPlaybackDetail);
        // The video stays hidden behind the placeholder until onGetLivePlaybackList reports at
        // least one video.
        videoView.setVisibility(View.GONE);
        ivVideoPlaceholder.setVisibility(View.VISIBLE);

        jsScroll.bindNestedView(videoView);
        // The results arrive through onGetPlaybackCourseInfo and onGetLivePlaybackList, or through
        // their failure callbacks.
        playbackPresenter.getLivePlaybackCourseInfo(liveCourseCode);
        playbackPresenter.getLivePlaybackList(liveCourseCode);
    }

    /**
     * Copies the incoming list, so the adapter and the click handler share this activity's own
     * list. The items are laid out in a four-column vertical staggered grid with a 5 dp top
     * decoration.
     */
    private void initVideoList(int resResource, List<LiveCourseResListEntity.LiveCourseRes> videoList) {
        this.videoList = new ArrayList<>();
        this.videoList.addAll(videoList);
        videoListAdapter = new LivePlaybackVideoListXtykAdapter(resResource, this.videoList);
        rcvVideoList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(this, 5)));
        rcvVideoList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rcvVideoList.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection before marking the tapped item, so at most one item is
                // selected. The redraw shows the change and the player switches to that item's
                // source.
                for (int j = 0; j < LivePlaybackActivity.this.videoList.size(); j++) {
                    (LivePlaybackActivity.this.videoList.get(j)).setSelected(false);
                }
                LivePlaybackActivity.this.videoList.get(position).setSelected(true);
                videoListAdapter.notifyDataSetChanged();
                LiveCourseResListEntity.LiveCourseRes courseRes = LivePlaybackActivity.this.videoList.get(position);
                initVideoPlayer(courseRes);
            }
        });
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentHighActivity.start(LivePlaybackActivity.this, liveCode, liveCourseCode);
            }
        });
        vpPlaybackDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment bar and its divider appear only on page 0 after a video has loaded;
                // any other page, or no video, hides them.
                if (position != 0 || !hasVideo) {
                    llComment.setVisibility(View.GONE);
                    vView.setVisibility(View.GONE);
                } else {
                    llComment.setVisibility(View.VISIBLE);
                    vView.setVisibility(View.VISIBLE);
                }
                currentPosition = position;
                vpPlaybackDetail.measureHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Does two jobs on each scroll. When the last child's bottom equals scrollY plus the view
        // height, the current page, if it is a BaseFragment, is asked to load more. The floating
        // tabs show while the inline tabs' top on screen is above the title bar's height.
        jsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // 判断是否滑动到最底部
                if (jsScroll.getChildAt(jsScroll.getChildCount() - 1).getBottom() - (jsScroll.getHeight() + jsScroll.getScrollY()) == 0) {
                    //在此进行加载更多操作
                    if (fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()) instanceof BaseFragment)
                        ((BaseFragment) fragmentBeanList.get(vpPlaybackDetail.getCurrentItem())).onLoadMore();
                }
                int[] location = new int[2];
                tlPlaybackDetail.getLocationOnScreen(location);
                // For example, with a title bar 150 px tall, inline tabs at y = 120 on screen show
                // the floating copy, and tabs at y = 200 hide it.
                if (location[1] < llTitleBar.getHeight()) {
                    tlPlaybackDetail2.setVisibility(View.VISIBLE);
                } else {
                    tlPlaybackDetail2.setVisibility(View.GONE);
                }
            }
        });
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Forwards the refresh to the current page if it is a BaseFragment, then dismisses the
        // spinner at once. A LiveRecordedEvent also stops the spinner.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()) instanceof BaseFragment)
                    ((BaseFragment) fragmentBeanList.get(vpPlaybackDetail.getCurrentItem())).onRefresh();
                dismissRefreshView();
            }
        });
        mBtnAskQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ask screen with the course codes this activity received, a source type
                // of 60, and BACK_LIVE_DOUBT_TYPE as text.
                Intent intent = new Intent(LivePlaybackActivity.this, AskLiveDoubtActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("sourceType", 60);
                bundle.putString(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
                bundle.putString(EXTRA_KEY_SECTION_CODE, section_code);
                bundle.putString(EXTRA_KEY_SUBJECT_CODE, subjectCode);
                bundle.putString(EXTRA_KEY_GRADE_CODE, gradeCode);
                bundle.putString(EXTRA_KEY_SPEAKER_CODE, speakerCode);
                bundle.putString(EXTRA_KEY_DOUBT_TYPE,String.valueOf(BACK_LIVE_DOUBT_TYPE));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Posted so getBottom is read after layout. That value is handed to DragViewUtil.drag to
        // set up dragging of the button.
        mBtnAskQuestion.post(new Runnable() {
            @Override
            public void run() {
                int height = mBtnAskQuestion.getBottom();
                DragViewUtil.drag(mBtnAskQuestion, 0, 0, height);
            }
        });
        tvCheckCourseware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDocListHighActivity.start(mContext, roomId, liveCode);
            }
        });
        // The guard avoids a second registration, which EventBus rejects. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sizes the video for the given orientation and clears the margins in both cases. In portrait
     * the height is worked out after the multiply: a width of 1080 px gives 1080 * 9 / 16 = 607
     * px.
     */
    private void updateVideo(boolean isLandscape) {
        // 父节点是 LinearLayout 类型
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        //横屏
        if (isLandscape) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        }
        //竖屏
        else {
            //按屏幕宽度计算 16:9 的高度
            layoutParams.width = CommonUtils.getScreenWidth(this);
            layoutParams.height = (layoutParams.width * 9) / 16;
            layoutParams.setMargins(0, 0, 0, 0);
        }
        videoView.setLayoutParams(layoutParams);
    }


    /**
     * "#.0" always keeps one decimal, so 4 becomes "评分 4.0分". With 4.5 the text is "评分 4.5分", 7
     * characters long. The colour span runs from index 3 to the end ("4.5分"), and the 18 dp size
     * span stops one character short, enlarging only "4.5". The text then scales to 1.3 times and
     * back, over 500 ms each way.
     */
    private void setTotalAverageScore(float totalAverage) {
        DecimalFormat format = new DecimalFormat("#.0");
        String score = String.format(Locale.CHINA, "评分 %s分", format.format(totalAverage));
        SpannableString spannableString = new SpannableString(score);
        int length = score.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.studentres_button_and_tag));
        spannableString.setSpan(foregroundColorSpan, 3, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 3, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCommentScore.setText(spannableString);
        tvCommentScore.animate().scaleX(1.3f).scaleY(1.3f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                tvCommentScore.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
            }
        }).start();
    }

    /**
     * Builds the URLs from the item's relative paths, then attaches the listeners and a receiver
     * group and starts playback. It is called for the first video and again for every tap in the
     * list.
     */
    private void initVideoPlayer(@NonNull LiveCourseResListEntity.LiveCourseRes courseRes) {
        String coverPath = courseRes.getCoverPath();
        String lowPath = courseRes.getLowPath();
        String highPath = courseRes.getHighPath();
        String coverUrl = "";
        String videoUrl = "";

        // A path starting with "/settings" goes under the base URL, any other leading slash goes
        // under the upload URL, and a bare path gets a slash inserted before it.
        if (!TextUtils.isEmpty(coverPath)) {
            if (coverPath.startsWith("/settings")) {
                coverUrl = PreferencesUtils.getServerUrlBase(this, "") + coverPath;
            } else if (coverPath.startsWith("/")) {
                coverUrl = PreferencesUtils.getServerUrlUploaded(this, "") + coverPath;
            } else {
                coverUrl = PreferencesUtils.getServerUrlUploaded(this, "") + "/" + coverPath;
            }
        }
        // highPath takes priority over lowPath. A path is normally joined to the video/image URL,
        // adding a slash when it lacks one. A path starting with "videoView/", with or without a
        // leading slash, uses the base URL instead: "videoView/a.mp4" becomes base +
        // "/videoView/a.mp4", while "x/a.mp4" becomes video/image URL + "/x/a.mp4".
        if (!TextUtils.isEmpty(highPath)) {
            videoUrl = highPath.startsWith("/") ? PreferencesUtils.getServerUrlVideoAndImg(this, "") + highPath :
                    PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + highPath;
            videoUrl = highPath.startsWith("/videoView/") ? PreferencesUtils.getServerUrlBase(this, "") + highPath : videoUrl;
            if (highPath.startsWith("videoView/"))
                videoUrl = PreferencesUtils.getServerUrlBase(this, "") + "/" + highPath;
        } else if (!TextUtils.isEmpty(lowPath)) {
            videoUrl = lowPath.startsWith("/") ? PreferencesUtils.getServerUrlVideoAndImg(this, "") + lowPath :
                    PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + lowPath;
            videoUrl = lowPath.startsWith("/videoView/") ? PreferencesUtils.getServerUrlBase(this, "") + lowPath : videoUrl;
            if (lowPath.startsWith("videoView/"))
                videoUrl = PreferencesUtils.getServerUrlBase(this, "") + "/" + lowPath;
        } else {
            shortToast("视频地址为空");
        }

        updateVideo(isLandscape);
        videoView.setOnPlayerEventListener(this);
        videoView.setEventHandler(mOnEventAssistHandler);
        // A receiver group is fetched on every call. Its two flags are set before it is attached
        // to the view.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this, null);

        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        videoView.setReceiverGroup(mReceiverGroup);
        DataSource dataSource = new DataSource(videoUrl);
        dataSource.setTitle("观看录播");
        videoView.setDataSource(dataSource);
        videoView.start();
    }

    /**
     * Runs on each start event. It closes the previous session, if any, under its old id, then
     * opens a new session under a fresh random id, so each open and close pair in the log shares
     * one id.
     */
    private void initPlaybackLogTimer() {
        //1 结束上一次记录
        if (userLogId != null) {
            liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext), BACK_LIVE_DOUBT_TYPE, 1, userLogId);
        }
        userLogId = UUID.randomUUID().toString();
        //0 进入
        liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext), BACK_LIVE_DOUBT_TYPE, 0, userLogId);

    }


    /**
     * Launcher that writes every extra init() reads. Note that liveCode comes before
     * liveCourseCode in the parameter list.
     */
    public static void start(Context context, String liveCode, String liveCourseCode, String roomId, String sectionCodes,
                             String subjectCodes, String speaker,String gradeCode,String doubtType) {
        Intent intent = new Intent(context, LivePlaybackActivity.class);
        intent.putExtra(EXTRA_KEY_LIVE_CODE, liveCode);
        intent.putExtra(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        intent.putExtra(EXTRA_KEY_ROOM_ID, roomId);
        intent.putExtra(EXTRA_KEY_SECTION_CODE, sectionCodes);
        intent.putExtra(EXTRA_KEY_SUBJECT_CODE,subjectCodes);
        intent.putExtra(EXTRA_KEY_SPEAKER_CODE,speaker);
        intent.putExtra(EXTRA_KEY_GRADE_CODE,gradeCode);
        intent.putExtra(EXTRA_KEY_DOUBT_TYPE,doubtType);
        context.startActivity(intent);
    }

    @Override
    public void onGetPlaybackCourseInfoFail(String msg) {
        shortToast(msg);
    }

    @Override
    public void onGetPlaybackCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail livePlaybackDetail) {
        // A null detail leaves the header unchanged. An average of 0 or less shows "暂无评分" instead
        // of a score, and flagComment 1 hides the comment entry.
        if (livePlaybackDetail == null) {
            return;
        }
        if (!TextUtils.isEmpty(livePlaybackDetail.getLiveCourseName())) {
            tvTitle.setText(livePlaybackDetail.getLiveCourseName());
        }
        if (livePlaybackDetail.getAvgScore() <= 0) {
            tvCommentScore.setText("暂无评分");
        } else {
            setTotalAverageScore(livePlaybackDetail.getAvgScore());
        }
        if (livePlaybackDetail.getFlagComment() == 1) {
            tvComment.setVisibility(View.GONE);
        }
        // Counts of 10000 or more are shown in units of 万 with at most one decimal: 12345 gives
        // 1.2345, shown as "1.2万次观看", and 10000 gives "1万次观看". Smaller counts are shown in full,
        // for example "9999次观看".
        int playCount = livePlaybackDetail.getPlayCount();
        if (playCount >= 10000) {
            String playCountText = new DecimalFormat("#.#").format(playCount / 10000f);
            tvPlayCount.setText(String.format(Locale.CHINA, "%s万次观看", playCountText));
        } else {
            tvPlayCount.setText(String.format(Locale.CHINA, "%d次观看", playCount));
        }
    }

    @Override
    public void onGetLivePlaybackListFail(String msg) {
        if (!TextUtils.isEmpty(msg))
            shortToast(msg);
        // Locks the screen to portrait. Nothing here schedules the re-arm that would later unlock
        // it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onGetLivePlaybackList(LiveCourseResListEntity.LiveCourseResDetail liveCourseResDetail) {
        // A null detail, like an empty list, locks portrait and keeps the placeholder in place of
        // the video.
        if (liveCourseResDetail == null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        List<LiveCourseResListEntity.LiveCourseRes> videoList = liveCourseResDetail.getLiveCourseResVos();
        if (videoList != null && videoList.size() > 0) {

            // A non-empty list swaps the placeholder for the video, hides the ask button, selects
            // and plays the first item, and sets hasVideo.
            mBtnAskQuestion.setVisibility(View.GONE);
            ivVideoPlaceholder.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // Resource types 0 and 2 show the list only when there are several videos, and never
            // show the count or the title. Any other type always shows the list with a count; 3
            // videos give "共3讲".
            if (liveCourseResDetail.getResResource() == 0 || liveCourseResDetail.getResResource() == 2) {
                if (videoList.size() > 1) {
                    llVideoList.setVisibility(View.VISIBLE);
                } else {
                    llVideoList.setVisibility(View.GONE);
                }
                tvVideoCount.setVisibility(View.GONE);
                tvListTitle.setVisibility(View.GONE);
            } else {
                llVideoList.setVisibility(View.VISIBLE);
                tvVideoCount.setVisibility(View.VISIBLE);
                tvVideoCount.setText(String.format(Locale.CHINA, "共%d讲", videoList.size()));
                tvListTitle.setText("录播课小讲");
            }

            // The first item is marked before initVideoList copies the list. The copy holds the
            // same item objects, so it shows that item as selected.
            videoList.get(0).setSelected(true);
            initVideoList(liveCourseResDetail.getResResource(), videoList);
            initVideoPlayer(videoList.get(0));
            hasVideo = true;
            if (mLiveQuestionHighListFragment != null) {
                // Tells the question page whether a video exists; the empty branch below passes
                // false.
                mLiveQuestionHighListFragment.updateEmptyView(true);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivVideoPlaceholder.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            llVideoList.setVisibility(View.GONE);
            if (mLiveQuestionHighListFragment != null) {
                mLiveQuestionHighListFragment.updateEmptyView(false);
            }
        }

    }


    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Reacts to three player event codes and ignores all others.
        switch (eventCode) {
            case -99004: {
                // 开始播放
                videoView.setSpeed(speed);
                initPlaybackLogTimer();
                break;

            }
            case -99016: {
                // 播放完毕
                playComplete = true;
                break;

            }
            case -99006: {
                // 恢复播放
                userPause = false;
                playComplete = false;
                break;
            }

        }
    }


    public void dismissRefreshView() {
        // Stops the pull-to-refresh spinner; it is called right after a refresh is forwarded.
        srlRefresh.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when the request and result codes are both 0 and the data is
        // non-null. Its "score" extra, 0 if absent, becomes the shown average, and the comment
        // entry is hidden.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            float score = data.getFloatExtra("score", 0f);
            tvComment.setVisibility(View.GONE);
            setTotalAverageScore(score);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRecordedEvent(LiveRecordedEvent event) {
        // Any LiveRecordedEvent on the bus stops the refresh spinner, on the main thread.
        srlRefresh.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskQuestionEvent(AskQuestionEvent askQuestionEvent){
        // Re-runs the ask button's click handler, so an AskQuestionEvent opens the ask screen with
        // this course's codes.
        mBtnAskQuestion.performClick();
    }
}
