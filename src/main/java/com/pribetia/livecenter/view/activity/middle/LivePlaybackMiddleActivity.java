/*
 * Shows a recorded lesson's detail screen: a video player, a list of clips, course info and two
 * tabs of question lists. onCreate reads the launch extras and creates the presenters, then asks
 * for the course info and the clip list. The presenter's callbacks fill the header, build the clip
 * list and start the player on the first clip. Tapping another clip restarts the player with that
 * clip. Player events, rotation handling and a Handler share the landscape, pause and speed flags.
 * Each playback start opens a play-log entry under a fresh UUID, and the previous entry is ended
 * first.
 */
package com.pribetia.livecenter.view.activity.middle;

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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.OrientationEventListener;
import android.view.View;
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
import com.pribetia.askquestions.views.fragment.middle.LiveQuestionMiddleListFragment;
import com.pribetia.askquestions.views.fragment.middle.MyMiddleQuestionFragment;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.adapter.middle.LivePlaybackVideoListMiddleAdapter;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.common.BottomItemDecoration;
import com.pribetia.livecenter.common.LeftItemDecoration;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.ILivePlaybackView;
import com.pribetia.livecenter.network.presenter.LiveLogPresenter;
import com.pribetia.livecenter.network.presenter.LivePlaybackPresenter;
import com.pribetia.livecenter.utils.CommonUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.DragViewUtil;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录播课详情 界面
 */

public class LivePlaybackMiddleActivity extends BaseActivity implements ILivePlaybackView, OnPlayerEventListener {

    /**
     * Extra keys shared by three places: init reads them, start writes them, and the ask button
     * forwards most of them to AskLiveDoubtActivity. A rename must keep all three places in step.
     */
    private static final String EXTRA_KEY_LIVE_CODE = "liveCode";
    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "liveCourseCode";
    private static final String EXTRA_KEY_ROOM_ID = "roomId";
    private static final String EXTRA_KEY_SECTION_CODE = "sectionCodes";
    private static final String EXTRA_KEY_SUBJECT_CODE = "subjectCode";
    private static final String EXTRA_KEY_SPEAKER_CODE = "speaker";
    public static final String EXTRA_KEY_GRADE_CODE = "gradeCode";
    private static final String EXTRA_KEY_DOUBT_TYPE = "doubtType";
    //提问所属的类型：20:录播课提问
    private final int BACK_LIVE_DOUBT_TYPE = 20;

    /**
     * ButterKnife fills these views in onCreate, so no code may touch them before ButterKnife.bind
     * has run.
     */
    @BindView(R2.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.video_view)
    BaseVideoView videoView;
    @BindView(R2.id.iv_video_placeholder)
    ImageView ivVideoPlaceholder;
    @BindView(R2.id.ll_video_list)
    LinearLayout llVideoList;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R2.id.ll_comment)
    LinearLayout llComment;
    /**
     * The first of two indicator strips bound to the same ViewPager; the scroll listener shows the
     * second strip only once this one has scrolled up under the title bar.
     */
    @BindView(R2.id.tl_playback_detail)
    MagicIndicator tlPlaybackDetail;
    /**
     * A duplicate strip over the same pager that acts as a pinned header; it stays GONE while the
     * first strip is still below the title bar.
     */
    @BindView(R2.id.tl_playback_detail_2)
    MagicIndicator tlPlaybackDetail2;
    /**
     * Holds the two question fragments; onPageSelected calls measureHeight with the new index
     * after each page change.
     */
    @BindView(R2.id.vp_playback_detail)
    PersonalViewpager vpPlaybackDetail;
    @BindView(R2.id.rcv_video_list)
    RecyclerView rcvVideoList;
    @BindView(R2.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R2.id.js_scroll)
    JudgeNestedScrollView jsScroll;
    @BindView(R2.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R2.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R2.id.btn_ask_question)
    ImageButton mBtnAskQuestion;
    @BindView(R2.id.tv_check_courseware)
    TextView tvCheckCourseware;
    @BindView(R2.id.tv_comment_score)
    TextView tvCommentScore;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.v_view)
    View vView;

    /**
     * Its results come back through the ILivePlaybackView callbacks onGetPlaybackCourseInfo and
     * onGetLivePlaybackList, and their failure variants.
     */
    private LivePlaybackPresenter playbackPresenter;
    /**
     * Sends the play-log calls made from initPlaybackLogTimer and onDestroy.
     */
    private LiveLogPresenter liveLogPresenter;

    /**
     * Stays null if the launch extras lack the key. It is passed to both presenter requests, both
     * fragments, the ask screen, the comment screen and every play-log call.
     */
    private String liveCourseCode;
    private String liveCode;
    private String roomId;

    /***保存页面跳转需要的数据*/
    private String section_code;
    /**
     * Set only from the launch extras; the ask button forwards it to AskLiveDoubtActivity.
     */
    private String subjectCode;
    private String speakerCode;
    private String gradeCode;
    private String doubtType;

    /**
     * The fragment indexes match the tab order: 0 is the question list and 1 is my questions.
     * onPageSelected and onConfigurationChanged rely on index 0 to decide whether the comment bar
     * shows.
     */
    private LiveCenterPageAdapter pageAdapter;
    private List<Fragment> fragmentBeanList; //用于装碎片的集合

    /**
     * A private copy of the clip list. The clip objects themselves are shared with the presenter's
     * result, so setSelected changes on them are visible through both lists.
     */
    private List<LiveCourseResListEntity.LiveCourseRes> videoList;
    private LivePlaybackVideoListMiddleAdapter videoListAdapter;

    /**
     * Receives assist events from the player's receivers: the fullscreen toggle, back, speed and
     * the codes that set userPause or stop playback.
     */
    private OnVideoViewEventHandler mOnEventAssistHandler;
    /**
     * Armed only by orientationHandler. It turns itself off after the device turns more than 30
     * degrees, and at that point it hands orientation back to the sensor.
     */
    private OrientationEventListener mOrientationListener; // 视频方向设置
    private LinearLayoutManager linearLayoutManager;
    /**
     * Null until the first initVideoPlayer call, so onConfigurationChanged checks it before
     * writing isLandscape into it.
     */
    private ReceiverGroup mReceiverGroup;
    /**
     * The baseline angle for mOrientationListener. handleMessage sets it to -2 before enabling the
     * listener, so the first reading after each re-arm becomes the new baseline.
     */
    private int startRotation;

    //是否是横屏
    private boolean isLandscape;

    /**
     * The selected tab index, updated by both tab clicks and onPageSelected. When the screen
     * returns to portrait, the comment bar is restored only if this is 0.
     */
    private int currentPosition;

    private LiveQuestionMiddleListFragment mLiveQuestionMiddleListFragment;
    private MyMiddleQuestionFragment mMyMiddleQuestionFragment;

    private CommentBiz commentBiz;

    private boolean canComment;

    /**
     * Set by assist event -66001 and cleared by player event -99006; while it is true, onResume
     * will not resume the video.
     */
    private boolean userPause;
    /**
     * Set by player event -99016 and cleared by -99006, so coming back to the screen after the
     * video has finished does not restart it.
     */
    private boolean playComplete;
    /**
     * Becomes true only when a non-empty clip list arrives, and nothing shown sets it back. The
     * comment bar and divider need it to be true.
     */
    private boolean hasVideo;

    /**
     * After any forced orientation request, a message is posted with a 2000 ms delay. Handling it
     * re-arms mOrientationListener, so sensor rotation resumes only after the forced rotation has
     * settled.
     */
    private Handler orientationHandler;

    /**
     * Null until the first -99004 player event. Each log entry opened with 0 under this id is
     * later closed with 1, either on the next playback start or in onDestroy.
     */
    private String userLogId;

    /**
     * Both navigators read this list at adapter time, so initIndicator fills it before building
     * them. Index i labels fragment i.
     */
    private List<String> mTitleDataList = new ArrayList<>();

    /**
     * The last rate chosen through assist event -112. It is reapplied on -99004 so that a newly
     * started clip keeps that rate.
     */
    private float speed = 1;

    /**
     * The order matters. bind must run before anything touches views. init creates the presenters,
     * the handler and the listener that initView's requests and the later lifecycle methods use.
     * initEvent registers the EventBus subscriber last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_playback_middle);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitleBar);
        setStatusBarFontIconDark(true);
        init();
        initIndicator();
        initView();
        initEvent();
    }

    /**
     * Adds the two tab titles and then builds both strips from them; calling it a second time
     * would duplicate the titles.
     */
    private void initIndicator() {
        mTitleDataList.add("录播问答");
        mTitleDataList.add("我的提问");
        initNavigator(tlPlaybackDetail);
        initNavigator(tlPlaybackDetail2);
    }

    /**
     * Each strip gets its own CommonNavigator, but both read the same title list. A title click
     * records the index in currentPosition and jumps the pager to it without the smooth-scroll
     * animation.
     */
    private void initNavigator(MagicIndicator tabLayout) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.studentres_color_text_mv3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.studentres_color_text_mv1));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPosition = index;
                        vpPlaybackDetail.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.studentres_color_middle));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        tabLayout.setNavigator(commonNavigator);
    }

    /**
     * Stops playback and, if a log entry is still open, closes it with 1. Pending handler messages
     * are removed so a delayed re-arm cannot enable the listener on a destroyed screen. The
     * listener is then disabled and the EventBus subscriber removed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        if (userLogId != null) {
            liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext), 20, 1, userLogId);
        }
        orientationHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Resumes only when the player is in a playback state and the user neither paused it nor
     * watched it to the end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView.isInPlaybackState() && !userPause && !playComplete) {
            videoView.resume();
        }
    }

    /**
     * In landscape, back rotates to portrait instead of leaving, and sensor rotation is re-armed
     * 2000 ms later. Only a back press in portrait finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationHandler.sendEmptyMessageDelayed(0, 2000);
            return;
        }
        super.onBackPressed();
    }

    /**
     * A player that is in a playback state is paused so onResume can continue it; in any other
     * state it is stopped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    /**
     * In landscape only the video remains: the content, comment bar, divider, title bar and ask
     * button are hidden, and pull-to-refresh is disabled so swipes on the video cannot trigger it.
     * Portrait restores these views, but shows the comment bar under the same rule as
     * onPageSelected. The final flag is written into the receiver group so the player's receivers
     * can read the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateVideo(true);
            llContent.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            vView.setVisibility(View.GONE);
            srlRefresh.setEnabled(false);

            llTitleBar.setVisibility(View.GONE);
            mBtnAskQuestion.setVisibility(View.GONE);

        } else {
            isLandscape = false;
            updateVideo(false);
            llContent.setVisibility(View.VISIBLE);
            if (currentPosition == 0 && hasVideo) {
                llComment.setVisibility(View.VISIBLE);
                vView.setVisibility(View.VISIBLE);
            }
            srlRefresh.setEnabled(true);
            mBtnAskQuestion.setVisibility(View.VISIBLE);
            llTitleBar.setVisibility(View.VISIBLE);
        }
        if (mReceiverGroup != null) {
            mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
        }
    }

    /**
     * Each extra is read only when its key is present, so a missing key leaves the field null
     * rather than empty. doubtType is read directly and becomes null when it is absent.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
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

        doubtType = getIntent().getStringExtra(EXTRA_KEY_DOUBT_TYPE);


        playbackPresenter = new LivePlaybackPresenter(this, this);
        liveLogPresenter = new LiveLogPresenter(this);
        commentBiz = new CommentBiz(this);

        // Runs after layout so the width is known. The division happens before the multiply: a
        // width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 px. updateVideo computes 607 for
        // the same width.
        ivVideoPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivVideoPlaceholder.getLayoutParams();
                layoutParams.height = (ivVideoPlaceholder.getWidth() / 16) * 9;
                ivVideoPlaceholder.setLayoutParams(layoutParams);
            }
        });

        // -104 requests the orientation opposite to isLandscape. -100 returns to portrait in
        // landscape, or goes back otherwise. Both re-arm the sensor after 2000 ms. -112 applies
        // the bundle's speed, defaulting to 1, and stores it for later clips.
        mOnEventAssistHandler = new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                switch (eventCode) {
                    case -104: // 切换全屏
                        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    case -100: // 返回
                        if (isLandscape) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        } else {
                            onBackPressed();
                        }
                        break;
                    case -66001:
                        userPause = true;
                        break;
                    case -111:
                        videoView.stop();
                        break;
                    case -112: // 倍速
                        if (bundle != null && bundle.containsKey("speed")) {
                            speed = bundle.getFloat("speed", 1);
                            videoView.setSpeed(speed);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The turn from the baseline is folded into 0 to 180 degrees. A start of 350 and a reading
        // of 10 give 340, which folds to 20, so nothing happens. A start of 0 and a reading of 40
        // exceed 30, so orientation goes back to the full sensor and the listener switches itself
        // off.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // -2 表示尚未记录起始角度
                if (startRotation == -2)
                    startRotation = rotation;
                int newOrientation = Math.abs(startRotation - rotation);
                if (newOrientation > 180)
                    newOrientation = 360 - newOrientation;
                if (newOrientation > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
        // Any message, whatever its contents, resets the baseline to -2 and enables the listener.
        // This is the only place the listener is enabled.
        orientationHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startRotation = -2;
                mOrientationListener.enable();
            }
        };
    }

    /**
     * Builds the two question fragments and their pager adapter, and binds both strips to the
     * pager. The player is hidden behind the placeholder until a clip list arrives. The two
     * presenter requests fire last, and their results arrive asynchronously through the
     * ILivePlaybackView callbacks.
     */
    private void initView() {
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_middle));

        fragmentBeanList = new ArrayList<>();

        // 问答列表
        mLiveQuestionMiddleListFragment = LiveQuestionMiddleListFragment.newInstance(liveCourseCode,section_code,speakerCode);
        fragmentBeanList.add(mLiveQuestionMiddleListFragment);

        // 我的问答列表
        mMyMiddleQuestionFragment = MyMiddleQuestionFragment.newInstance(liveCourseCode);
        fragmentBeanList.add(mMyMiddleQuestionFragment);

        pageAdapter = new LiveCenterPageAdapter(getSupportFragmentManager(), fragmentBeanList);
        vpPlaybackDetail.setAdapter(pageAdapter);

        ViewPagerHelper.bind(tlPlaybackDetail, vpPlaybackDetail);
        ViewPagerHelper.bind(tlPlaybackDetail2, vpPlaybackDetail);

        videoView.setVisibility(View.GONE);
        ivVideoPlaceholder.setVisibility(View.VISIBLE);
        jsScroll.bindNestedView(videoView);


        playbackPresenter.getLivePlaybackCourseInfo(liveCourseCode);
        playbackPresenter.getLivePlaybackList(liveCourseCode);
    }

    /**
     * A resResource of 0 gives a horizontal strip with 8 dp left spacing; any other value gives a
     * vertical list with 12 dp bottom spacing. Each call adds one more item decoration to the same
     * RecyclerView. A click clears every selected flag, marks the tapped clip, redraws the whole
     * list and restarts the player on that clip.
     */
    private void initVideoList(int resResource, List<LiveCourseResListEntity.LiveCourseRes> list) {
        videoList = new ArrayList<>();
        videoList.addAll(list);
        videoListAdapter = new LivePlaybackVideoListMiddleAdapter(resResource, videoList);
        if (resResource == 0) {
            rcvVideoList.addItemDecoration(new LeftItemDecoration(DensityUtil.dip2px(LivePlaybackMiddleActivity.this, 8)));
            linearLayoutManager = new LinearLayoutManager(LivePlaybackMiddleActivity.this, OrientationHelper.HORIZONTAL, false);
        } else {
            rcvVideoList.addItemDecoration(new BottomItemDecoration(DensityUtil.dip2px(LivePlaybackMiddleActivity.this, 12)));
            linearLayoutManager = new LinearLayoutManager(LivePlaybackMiddleActivity.this, OrientationHelper.VERTICAL, false);
        }
        rcvVideoList.setLayoutManager(linearLayoutManager);
        rcvVideoList.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < videoList.size(); i++) {
                    videoList.get(i).setSelected(false);
                }
                videoList.get(position).setSelected(true);
                videoListAdapter.notifyDataSetChanged();
                LiveCourseResListEntity.LiveCourseRes courseRes = videoList.get(position);
                initVideoPlayer(courseRes);
            }
        });
    }

    /**
     * The check stops a second registration, which EventBus would reject with an exception.
     */
    private void initEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentMiddleActivity.start(LivePlaybackMiddleActivity.this, liveCode, liveCourseCode);
            }
        });

        // The comment bar and divider show only on tab 0, and only once a video exists.
        // currentPosition is kept in step here as well as in the tab clicks, so swipes update it
        // too.
        vpPlaybackDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 && hasVideo) {
                    llComment.setVisibility(View.VISIBLE);
                    vView.setVisibility(View.VISIBLE);
                } else {
                    llComment.setVisibility(View.GONE);
                    vView.setVisibility(View.GONE);
                }
                currentPosition = position;
                vpPlaybackDetail.measureHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The last child's bottom minus the viewport's bottom is 0 only at the very end: a bottom
        // of 3000, a height of 1800 and a scrollY of 1200 give 0, so the current tab loads more.
        // The pinned strip shows once the first strip's on-screen top is above the title bar's
        // height.
        jsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 获取ScrollView中最后一个子控件
                View view = jsScroll.getChildAt(jsScroll.getChildCount() - 1);
                // 计算“底-(顶+屏幕高)的值“是否=0, 等于0说明滑到底部了
                int distance = view.getBottom() - (jsScroll.getHeight() + jsScroll.getScrollY());
                if (distance == 0) {
                    Fragment fragment = fragmentBeanList.get(vpPlaybackDetail.getCurrentItem());
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragmentBeanList.get(vpPlaybackDetail.getCurrentItem())).onLoadMore();
                    }
                }

                //显示 Indicator2
                int[] locationIndicator = new int[2];
                tlPlaybackDetail.getLocationOnScreen(locationIndicator);

                if (locationIndicator[1] < llTitleBar.getHeight()) {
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

        // Delegates to the current tab's fragment. The spinner is stopped by dismissRefreshView or
        // by a LiveRecordedEvent, not here.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Fragment fragment = fragmentBeanList.get(vpPlaybackDetail.getCurrentItem());
                if (fragment instanceof BaseFragment) {
                   ((BaseFragment) fragmentBeanList.get(vpPlaybackDetail.getCurrentItem())).onRefresh();
                }
            }
        });

        // Opens the courseware list for this room and live code.
        tvCheckCourseware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDocListMiddleActivity.start(mContext, roomId, liveCode);
            }
        });

        // Forwards the course, section, subject, grade and speaker codes. The doubt type it sends
        // is always the constant 20 as a string, not the doubtType received at launch.
        mBtnAskQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LivePlaybackMiddleActivity.this, AskLiveDoubtActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("sourceType", 60);
                bundle.putString(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
                bundle.putString(EXTRA_KEY_SECTION_CODE, section_code);
                bundle.putString(EXTRA_KEY_SUBJECT_CODE, subjectCode);
                bundle.putString(EXTRA_KEY_GRADE_CODE, gradeCode);
                bundle.putString(EXTRA_KEY_SPEAKER_CODE, speakerCode);
                bundle.putString(EXTRA_KEY_DOUBT_TYPE, BACK_LIVE_DOUBT_TYPE + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Posted so that getBottom returns the button's laid-out position before DragViewUtil
        // receives it.
        mBtnAskQuestion.post(new Runnable() {
            @Override
            public void run() {
                int bottom = mBtnAskQuestion.getBottom();
                DragViewUtil.drag(mBtnAskQuestion, 0, 0, bottom);
            }
        });

    }


    /**
     * 设置播放器播放 横屏，竖屏参数
     *
     * @param landscape 是否横屏
     */
    private void updateVideo(boolean landscape) {
        // In portrait the player is as wide as the screen with a 16:9 height: 1080 px gives 1080 *
        // 9 / 16 = 607 px. In landscape it fills the parent. Margins are cleared in both cases.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        if (landscape) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.width = CommonUtils.getScreenWidth(this);
            layoutParams.height = layoutParams.width * 9 / 16;
            layoutParams.setMargins(0, 0, 0, 0);
        }
        videoView.setLayoutParams(layoutParams);
    }

    /**
     * The "#.0" pattern always keeps one decimal, so 4.5 becomes "评分 4.5". Characters 0 to 1 get
     * the 12 dp label colour, index 2 is the unstyled space, and index 3 to the end gets the 14 dp
     * accent colour. The text then grows to 1.3 times its size over 500 ms and shrinks back over
     * another 500 ms.
     */
    private void setTotalAverageScore(float score) {
        DecimalFormat format = new DecimalFormat("#.0");
        String scoreTxt = String.format(Locale.CHINA, "评分 %s", format.format(score));
        SpannableString spanScore = new SpannableString(scoreTxt);
        int total = scoreTxt.length();
        spanScore.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.studentres_color_text_mv2)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanScore.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanScore.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.studentres_color_assist_5)), 3, total, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanScore.setSpan(new AbsoluteSizeSpan(14, true), 3, total, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCommentScore.setText(spanScore);
        tvCommentScore.animate().scaleX(1.3f).scaleY(1.3f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                tvCommentScore.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
            }
        }).start();
    }

    private void initVideoPlayer(@NonNull LiveCourseResListEntity.LiveCourseRes courseRes) {
        // The cover path resolves against the base URL when it starts with "/settings", and
        // against the upload URL otherwise, adding "/" when the path lacks one.
        String coverPath = courseRes.getCoverPath();
        String lastUrl = "";
        String lowPath = courseRes.getLowPath();
        String highPath = courseRes.getHighPath();
        if (!TextUtils.isEmpty(coverPath)) {
            if (coverPath.startsWith("/settings")) {
                String serverUrlBase = PreferencesUtils.getServerUrlBase(LivePlaybackMiddleActivity.this, "");
                lastUrl = serverUrlBase + coverPath;
            } else if (coverPath.startsWith("/")) {
                String serverUrlBase = PreferencesUtils.getServerUrlUploaded(LivePlaybackMiddleActivity.this, "");
                lastUrl = serverUrlBase + coverPath;
            } else {
                String serverUrlBase = PreferencesUtils.getServerUrlUploaded(LivePlaybackMiddleActivity.this, "");
                lastUrl = serverUrlBase + "/" + coverPath;
            }
        }

        // highPath wins over lowPath. A path starting with "/" is appended to the video base as
        // is; any other path gets a "/" in between. A "videoView/" prefix, with or without the
        // leading slash, switches to the base URL instead: "videoView/a.mp4" becomes base +
        // "/videoView/a.mp4".
        String url;
        if (!TextUtils.isEmpty(highPath)) {
            if (highPath.startsWith("/")) {
                String serverUrlVideo = PreferencesUtils.getServerUrlVideoAndImg(LivePlaybackMiddleActivity.this, "");
                url = serverUrlVideo + highPath;
            } else {
                String serverUrlVideo = PreferencesUtils.getServerUrlVideoAndImg(LivePlaybackMiddleActivity.this, "");
                url = serverUrlVideo + "/" + highPath;
            }
            if (highPath.startsWith("/videoView/")) {
                String serverUrl = PreferencesUtils.getServerUrlBase(LivePlaybackMiddleActivity.this, "");
                url = serverUrl + highPath;
            }
            if (highPath.startsWith("videoView/")) {
                String serverUrl = PreferencesUtils.getServerUrlBase(LivePlaybackMiddleActivity.this, "");
                url = serverUrl + "/" + highPath;
            }
        } else if (!TextUtils.isEmpty(lowPath)) {
            if (lowPath.startsWith("/")) {
                String serverUrlVideo = PreferencesUtils.getServerUrlVideoAndImg(LivePlaybackMiddleActivity.this, "");
                url = serverUrlVideo + lowPath;
            } else {
                String serverUrlVideo = PreferencesUtils.getServerUrlVideoAndImg(LivePlaybackMiddleActivity.this, "");
                url = serverUrlVideo + "/" + lowPath;
            }
            if (lowPath.startsWith("/videoView/")) {
                String serverUrl = PreferencesUtils.getServerUrlBase(LivePlaybackMiddleActivity.this, "");
                url = serverUrl + lowPath;
            }
            if (lowPath.startsWith("videoView/")) {
                String serverUrl = PreferencesUtils.getServerUrlBase(LivePlaybackMiddleActivity.this, "");
                url = serverUrl + "/" + lowPath;
            }
        } else {
            // When both paths are empty the user sees a toast, and the player setup below still
            // runs with an empty URL.
            shortToast("视频地址为空");
            url = "";
        }

        // Sizes the player for the current orientation. A fresh receiver group is then fetched and
        // flagged for each clip, and the new data source is started, which replaces whatever was
        // playing.
        updateVideo(isLandscape);
        videoView.setOnPlayerEventListener(LivePlaybackMiddleActivity.this);
        videoView.setEventHandler(mOnEventAssistHandler);

        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(LivePlaybackMiddleActivity.this, null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        videoView.setReceiverGroup(mReceiverGroup);

        DataSource dataSource = new DataSource(url);
        dataSource.setTitle("观看录播");
        videoView.setDataSource(dataSource);
        videoView.start();
    }


    /**
     * Called each time the player emits -99004. Any open entry is closed with 1 first, then a new
     * entry is opened with 0 under a new UUID, so every playback start is logged under its own id.
     */
    private void initPlaybackLogTimer() {
        // 生成随机UUID作为日志标识
        // 开始播放录播~
        if (userLogId != null) {
            // 结束上一次日志
            liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext),
                    20, 1, userLogId);
        }
        userLogId = UUID.randomUUID().toString();
        liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext),
                20, 0, userLogId);
    }

    /**
     * Launcher that puts every field this screen reads from the extras, under the same keys.
     */
    public static void start(Context context, String liveCode, String liveCourseCode, String roomId,
                             String section_code, String subjectCode, String speakerCode, String gradeCode,String doubtType) {
        Intent intent = new Intent(context, LivePlaybackMiddleActivity.class);
        intent.putExtra(EXTRA_KEY_LIVE_CODE, liveCode);
        intent.putExtra(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        intent.putExtra(EXTRA_KEY_ROOM_ID, roomId);
        intent.putExtra(EXTRA_KEY_SECTION_CODE, section_code);
        intent.putExtra(EXTRA_KEY_SUBJECT_CODE, subjectCode);
        intent.putExtra(EXTRA_KEY_SPEAKER_CODE, speakerCode);
        intent.putExtra(EXTRA_KEY_GRADE_CODE, gradeCode);
        intent.putExtra(EXTRA_KEY_DOUBT_TYPE, doubtType);
        context.startActivity(intent);
    }

    @Override
    public void onGetPlaybackCourseInfoFail(String msg) {
        shortToast(msg);
    }

    /**
     * A null info is ignored. The score shows a placeholder when it is 0 or below, and the comment
     * entry is hidden when getFlagComment is 1. Counts of 10000 or more are shown in units of
     * 10000 with at most one decimal: 123456 gives 12.3456, which formats to "12.3".
     */
    @Override
    public void onGetPlaybackCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail info) {
        if (info != null) {
            // 获取直播课名称
            if (!TextUtils.isEmpty(info.getLiveCourseName())) {
                tvTitle.setText(info.getLiveCourseName());
            }
            if (info.getAvgScore() <= 0) {
                tvCommentScore.setText("暂无评分");
            } else {
                setTotalAverageScore(info.getAvgScore());
            }
            if (info.getFlagComment() == 1) {
                tvComment.setVisibility(View.GONE);
            } else {
                tvComment.setVisibility(View.VISIBLE);
            }

            // 获取回看次数
            int playCount = info.getPlayCount();
            if (playCount >= 10000) {
                DecimalFormat format = new DecimalFormat("#.#");
                String wanPlayCount = format.format(playCount / 10000f);
                tvPlayCount.setText(String.format(Locale.CHINA, "%s万次观看", wanPlayCount));
            } else {
                tvPlayCount.setText(String.format(Locale.CHINA, "%d次观看", playCount));
            }

        }

    }

    /**
     * The message is toasted only when it is non-empty; either way the screen is locked to
     * portrait.
     */
    @Override
    public void onGetLivePlaybackListFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Lists with resResource 0 or 2 show the clip strip only when there is more than one clip. Any
     * other value always shows the list together with a count, for example "共5讲" for five clips.
     * The first clip is marked selected before the list is copied, so the adapter sees that flag.
     * An empty or null result hides the ask button and the player and locks the screen to
     * portrait.
     */
    @Override
    public void onGetLivePlaybackList(LiveCourseResListEntity.LiveCourseResDetail video) {
        if (video == null) {
            mBtnAskQuestion.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        List<LiveCourseResListEntity.LiveCourseRes> videoListData = video.getLiveCourseResVos();
        // 判断是否有录播视频
        if (videoListData != null && videoListData.size() > 0) {
            mBtnAskQuestion.setVisibility(View.VISIBLE);
            ivVideoPlaceholder.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            if (video.getResResource() == 0 || video.getResResource() == 2) {
                if (videoListData.size() > 1) {
                    llVideoList.setVisibility(View.VISIBLE);
                } else {
                    llVideoList.setVisibility(View.GONE);
                }
                tvVideoCount.setVisibility(View.GONE);
                tvListTitle.setText("录播课片段");
            } else {
                llVideoList.setVisibility(View.VISIBLE);
                tvVideoCount.setVisibility(View.VISIBLE);
                tvVideoCount.setText(String.format(Locale.CHINA, "共%d讲", videoListData.size()));
                tvListTitle.setText("录播课小讲");
            }

            videoListData.get(0).setSelected(true);
            initVideoList(video.getResResource(), videoListData);
            initVideoPlayer(videoListData.get(0));

            hasVideo = true;

            if (mLiveQuestionMiddleListFragment != null) {
                mLiveQuestionMiddleListFragment.updateEmptyView(true);
            }
        } else {
            mBtnAskQuestion.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivVideoPlaceholder.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            llVideoList.setVisibility(View.GONE);

            if (mLiveQuestionMiddleListFragment != null) {
                mLiveQuestionMiddleListFragment.updateEmptyView(false);
            }
        }
    }

    /**
     * -99006 clears both the pause and completion flags, so onResume may resume again. -99004
     * reapplies the stored speed and opens a new play-log entry. -99015 and all other codes do
     * nothing.
     */
    @Override
    public void onPlayerEvent(int code, Bundle bundle) {
        switch (code) {
            case -99016: //观看视频完毕
                playComplete = true;
                break;
            case -99015:
                break;
            case -99006:
                userPause = false;
                playComplete = false;
                break;
            case -99004:
                videoView.setSpeed(speed);
                initPlaybackLogTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Stops the pull-to-refresh spinner. It is public, unlike the other helpers, so callers
     * outside this class can end a refresh.
     */
    public void dismissRefreshView() {
        srlRefresh.setRefreshing(false);
    }

    /**
     * Acts only when both codes are 0 and data is present. The returned score defaults to 0, which
     * the "#.0" pattern shows as ".0". The comment entry is hidden and the new score is animated
     * in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 0 && data != null) {
            float score = data.getFloatExtra("score", 0);
            tvComment.setVisibility(View.GONE);
            setTotalAverageScore(score);
        }
    }

    /**
     * Delivered on the main thread; it only stops the refresh spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRecordedEvent(LiveRecordedEvent event) {
        srlRefresh.setRefreshing(false);
    }

    /**
     * Runs the same path as tapping the ask button, so it builds the same bundle and starts
     * AskLiveDoubtActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskQuestionEvent(AskQuestionEvent event) {
        mBtnAskQuestion.performClick();
    }

}
