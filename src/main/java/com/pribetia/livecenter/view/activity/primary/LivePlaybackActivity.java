/*
 * Plays the recorded lectures of one live course and shows that course's question pages below the
 * player. onCreate reads the intent extras and creates the presenters, then initView asks
 * LivePlaybackPresenter for the course info and the resource list. Their callbacks fill the header
 * and, when resources exist, build the clip list and start the first clip in a BaseVideoView. The
 * assist handler and onPlayerEvent share the userPause, playComplete and speed fields, which
 * onResume and the next start read. Each play start also sends a play-log pair through
 * LiveLogPresenter. Orientation is forced on request and later handed back to the sensor by an
 * OrientationEventListener that a delayed Handler message re-arms.
 */
package com.pribetia.livecenter.view.activity.primary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.adapter.AsksPageAdapter;
import com.pribetia.askquestions.entity.event.AskQuestionEvent;
import com.pribetia.askquestions.views.fragment.BaseFragment;
import com.pribetia.askquestions.views.fragment.primary.LiveQuestionListFragment;
import com.pribetia.askquestions.views.fragment.primary.MyQuestionListFragment;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LivePlaybackVideoListAdapter;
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
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.MyTitlePrimaryView;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 观看录播
 */
public class LivePlaybackActivity extends BaseActivity implements ILivePlaybackView, OnPlayerEventListener {
    /**
     * Keys for the extras that start writes and init reads back; a field whose key is absent from
     * the bundle stays null.
     */
    public static final String EXTRA_KEY_GRADE_CODE = "gradeCode";
    private static final String EXTRA_KEY_SECTION_CODE = "sectionCodes";
    private static final String EXTRA_KEY_SUBJECT_CODE = "subjectCode";
    private static final String EXTRA_KEY_SPEAKER_CODE = "speaker";
    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "liveCourseCode";
    private static final String EXTRA_KEY_LIVE_CODE = "liveCode";
    private static final String EXTRA_KEY_ROOM_ID = "roomId";
    private static final String EXTRA_KEY_DOUBT_TYPE = "doubtType";

    @BindView(R2.id.vp_playback_detail)
    PersonalViewpager vpPlaybackDetail;
    @BindView(R2.id.tl_playback_detail)
    MagicIndicator tlPlaybackDetail;
    @BindView(R2.id.tl_playback_detail2)
    MagicIndicator tlPlaybackDetail2;
    @BindView(R2.id.rcv_video_list)
    RecyclerView rcvVideoList;
    @BindView(R2.id.ll_comment)
    LinearLayout llComment;
    @BindView(R2.id.v_view)
    View vView;
    @BindView(R2.id.ll_video_list)
    LinearLayout llVideoList;
    @BindView(R2.id.video_view)
    BaseVideoView videoView;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R2.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_video_placeholder)
    ImageView ivVideoPlaceholder;
    @BindView(R2.id.tv_comment_score)
    TextView tvCommentScore;
    @BindView(R2.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.jsScroll)
    JudgeNestedScrollView jsScroll;
    @BindView(R2.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R2.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R2.id.tv_check_course_ware)
    TextView tvCheckCourseWare;
    private LivePlaybackPresenter playbackPresenter;
    private LiveLogPresenter liveLogPresenter;
    private CommentBiz commentBiz;
    private LinearLayoutManager linearLayoutManager;
    private String liveCourseCode;
    private String section_code;
    /**
     * 学科ID
     */
    private String subjectCode;
    private String speakerCode;
    /**
     * Set only in onConfigurationChanged. It decides whether back returns to portrait instead of
     * leaving, and it is copied into the receiver group's shared values.
     */
    private boolean isLandscape;
    private String userLogId;
    /**
     * userPause and playComplete are set by the assist handler and by player events, and cleared
     * when playback resumes; onResume resumes automatically only while both are false.
     */
    private boolean userPause;
    private boolean playComplete;
    /**
     * Index of the selected question page; restoring portrait shows the comment bar only when this
     * is 0 and a lecture has loaded.
     */
    private int currentPosition;
    private String liveCode;
    private String gradeCode;
    private String roomId;
    private String doubtType;
    /**
     * 回放上课时的我要提问业务类型
     */
    private final int BACK_LIVE_DOUBT_TYPE = 20;
    private OrientationEventListener mOrientationListener;
    /**
     * Baseline sensor angle in degrees. -2 means no baseline has been captured yet;
     * orientationHandler sets it before re-enabling the listener, so the next reading becomes the
     * baseline.
     */
    private int startRotation;
    private Handler orientationHandler;
    private ReceiverGroup mReceiverGroup;
    private OnVideoViewEventHandler mOnEventAssistHandler;
    private List<LiveCourseResListEntity.LiveCourseRes> videoList;
    private LivePlaybackVideoListAdapter videoListAdapter;
    private boolean canComment;
    private List<BaseFragment> fragmentBeanList;
    private List<String> mTitleDataList = new ArrayList<>();
    private LiveQuestionListFragment mLiveQuestionListFragment;
    private MyQuestionListFragment mMyQuestionListFragment;
    /**
     * Becomes true only after a non-empty resource list has started playing; it gates the comment
     * bar in portrait and in onPageSelected.
     */
    private boolean hasVideo;
    private AsksPageAdapter pageAdapter;
    private float speed = 1.0f;//播放速度


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_playback);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitleBar);
        setStatusBarFontIconDark(true);
        // Order matters here: init must run before initView, which reads liveCourseCode and calls
        // playbackPresenter. initIndicator fills the titles and sets both navigators before
        // initView binds them to the pager.
        init();
        this.initIndicator();
        initView();
        initEvent();
    }

    private void initIndicator() {
        // Both indicators read this one list, and its indices must match fragmentBeanList in
        // initView: 0 is the lecture question list, 1 is the user's own questions.
        mTitleDataList.add("录播问答");
        mTitleDataList.add("我的提问");

        initNavigator(tlPlaybackDetail);
        initNavigator(tlPlaybackDetail2);
    }

    /**
     * Builds the same tab strip on whichever indicator is passed in. It is called for the inline
     * strip and for the sticky copy, so either one can drive the same pager.
     */
    private void initNavigator(MagicIndicator tlPlaybackDetail) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of failing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView titleView = new MyTitlePrimaryView(context);

                titleView.setText(mTitleDataList.get(index));
                titleView.setNormalColor(getResources().getColor(R.color.studentres_color_text_lv2));
                titleView.setSelectedColor(getResources().getColor(R.color.studentres_color_text_lv1));
                titleView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // A tab tap switches pages without animation and records the index at
                        // once; onPageSelected records it again when the pager reports the change.
                        currentPosition = index;
                        vpPlaybackDetail.setCurrentItem(index, false);

                    }

                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The selected tab gets an underline 4dp tall with 3dp rounded corners, as wide as
                // the title text, speeding up as it leaves one tab and slowing down as it reaches
                // the next.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.studentres_color_primary));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        tlPlaybackDetail.setNavigator(commonNavigator);

    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        // Sends the closing log entry for the id opened most recently in initPlaybackLogTimer; if
        // playback never started, userLogId is null and nothing is sent.
        if (userLogId != null) {
            liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext), BACK_LIVE_DOUBT_TYPE, 1, userLogId);
        }
        mOrientationListener.disable();
        // Dropping pending messages keeps a delayed re-enable of the orientation listener from
        // firing after the activity is gone.
        orientationHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that is already prepared, and only when the user had not paused it
        // and it had not reached the end.
        if (videoView.isInPlaybackState()) {
            if (!userPause && !playComplete) {
                videoView.resume();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait. The delayed message re-arms the sensor
        // listener 2 s later, so turning the device can take over rotation again.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationHandler.sendEmptyMessageDelayed(0, 2000);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A prepared player is paused so onResume can continue it; a player in any other state is
        // stopped.
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives the whole screen to the video: the content, the comment bar, its
        // divider, the title bar and pull-to-refresh are all turned off.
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
            // Portrait restores the comment bar under the same rule as onPageSelected: first page
            // and a loaded lecture.
            if (currentPosition == 0) {
                if (hasVideo) {
                    llComment.setVisibility(View.VISIBLE);
                    vView.setVisibility(View.VISIBLE);
                }
            }
            srlRefresh.setEnabled(true);
            llTitleBar.setVisibility(View.VISIBLE);
        }
        // The receiver group exists only after the first initVideoPlayer call; the orientation
        // flag is shared with the player's receivers through its group value.
        if (mReceiverGroup != null) {
            mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
        }
    }

    private void init() {

        // start always puts every key, so a null argument passed to start arrives here as an empty
        // string through getString's default. doubtType is read without a default and stays null
        // in that case.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE))
            liveCourseCode = bundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_CODE))
            liveCode = bundle.getString(EXTRA_KEY_LIVE_CODE, "");

        if (bundle != null && bundle.containsKey(EXTRA_KEY_ROOM_ID))
            roomId = bundle.getString(EXTRA_KEY_ROOM_ID, "");
        if (bundle != null && bundle.containsKey(EXTRA_KEY_SECTION_CODE))
            section_code = bundle.getString(EXTRA_KEY_SECTION_CODE, "");
        if (bundle != null && bundle.containsKey(EXTRA_KEY_SUBJECT_CODE))
            subjectCode = bundle.getString(EXTRA_KEY_SUBJECT_CODE, "");
        if (bundle != null && bundle.containsKey(EXTRA_KEY_SPEAKER_CODE))
            speakerCode = bundle.getString(EXTRA_KEY_SPEAKER_CODE, "");
        if (bundle != null && bundle.containsKey(EXTRA_KEY_GRADE_CODE))
            gradeCode = bundle.getString(EXTRA_KEY_GRADE_CODE, "");
        doubtType = getIntent().getStringExtra(EXTRA_KEY_DOUBT_TYPE);
        playbackPresenter = new LivePlaybackPresenter(this, this);
        liveLogPresenter = new LiveLogPresenter(this);
        commentBiz = new CommentBiz(this);
        // Posting waits until the placeholder has been laid out, so its width is known. The
        // integer math divides first: a width of 720 gives 720/16 = 45, and 45*9 = 405 px tall.
        ivVideoPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) ivVideoPlaceholder.getLayoutParams();
                ll.height = ivVideoPlaceholder.getWidth() / 16 * 9;
                ivVideoPlaceholder.setLayoutParams(ll);
            }
        });

        // Handles control events from the player's receivers. Pause, speed, stop, back and rotate
        // requests each change activity state here instead of inside the player.
        mOnEventAssistHandler = new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                switch (eventCode) {
                    case -66001:
                        // 用户主动暂停
                        userPause = true;
                        break;
                    case -112:
                        // 倍速改变
                        if (bundle != null && bundle.containsKey("speed")) {
                            // The speed is also stored so that onPlayerEvent can apply it again
                            // when a new source starts.
                            speed = bundle.getFloat("speed", 1f);
                            videoView.setSpeed(speed);
                        }
                        break;
                    case -111:
                        videoView.stop();
                        break;
                    case -100:
                        // 返回
                        if (isLandscape) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        } else {
                            onBackPressed();
                        }
                        break;
                    case -104:
                        // 横竖屏切换
                        int changeOrientation;
                        if (isLandscape) {
                            changeOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        } else {
                            changeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        }
                        // A requested orientation locks the screen. Two seconds later the handler
                        // re-enables the listener, which releases the lock once the device has
                        // physically turned far enough.
                        setRequestedOrientation(changeOrientation);
                        orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                }
            }
        };

        mOrientationListener = new OrientationEventListener(LivePlaybackActivity.this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // The first reading after re-arming becomes the baseline. The difference is
                // wrapped so it never exceeds 180: a baseline of 350 and a reading of 10 give 340,
                // which wraps to 20, so nothing happens; a reading of 300 gives 50, which is over
                // 30, so the sensor takes over and the listener turns itself off.
                if (startRotation == -2)
                    startRotation = rotation;
                int diff = Math.abs(startRotation - rotation);
                if (diff > 180)
                    diff = 360 - diff;
                if (diff > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    this.disable();
                }
            }
        };
        orientationHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Reset the baseline before enabling, so the first reading after a forced rotation
                // is captured as the new reference.
                startRotation = -2;
                mOrientationListener.enable();
            }
        };
    }

    private void initView() {
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_primary));
        fragmentBeanList = new ArrayList<>();
        mLiveQuestionListFragment = LiveQuestionListFragment.newInstance(liveCourseCode, section_code, speakerCode);
        fragmentBeanList.add(mLiveQuestionListFragment);
        mMyQuestionListFragment = MyQuestionListFragment.newInstance(liveCourseCode);
        fragmentBeanList.add(mMyQuestionListFragment);

        // The pager and both indicators share one page list. Binding both strips keeps whichever
        // one is visible in step with swipes.
        pageAdapter = new AsksPageAdapter(getSupportFragmentManager(), fragmentBeanList);
        vpPlaybackDetail.setAdapter(pageAdapter);
        ViewPagerHelper.bind(tlPlaybackDetail, vpPlaybackDetail);
        ViewPagerHelper.bind(tlPlaybackDetail2, vpPlaybackDetail);

        // The player stays hidden behind the placeholder until onGetLivePlaybackList finds at
        // least one resource.
        videoView.setVisibility(View.GONE);
        ivVideoPlaceholder.setVisibility(View.VISIBLE);
        jsScroll.bindNestedView(videoView);
        // Both requests go out together. Their callbacks can arrive in either order because they
        // update separate views: the header fields on one side, and the player and list on the
        // other.
        playbackPresenter.getLivePlaybackCourseInfo(liveCourseCode);
        playbackPresenter.getLivePlaybackList(liveCourseCode);

    }

    private void initVideoList(int resourceType, List<LiveCourseResListEntity.LiveCourseRes> _videoList) {
        // The list is copied, so selection changes made on click affect this copy rather than the
        // caller's list.
        this.videoList = new ArrayList<>();
        videoList.addAll(_videoList);
        videoListAdapter = new LivePlaybackVideoListAdapter(resourceType, videoList);
        // resourceType 0 gives a horizontal strip with an 8dp left gap per item; any other value
        // gives a vertical list with a 12dp bottom gap.
        if (resourceType == 0) {
            rcvVideoList.addItemDecoration(new LeftItemDecoration(DensityUtil.dip2px(this, 8f)));
            linearLayoutManager = new LinearLayoutManager(LivePlaybackActivity.this, LinearLayoutManager.HORIZONTAL, false);

        } else {
            rcvVideoList.addItemDecoration(new BottomItemDecoration(DensityUtil.dip2px(this, 12f)));
            linearLayoutManager = new LinearLayoutManager(LivePlaybackActivity.this, LinearLayoutManager.VERTICAL, false);
        }

        rcvVideoList.setLayoutManager(linearLayoutManager);
        rcvVideoList.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection flag, marks the tapped item, redraws the list, then
                // restarts the player with that item's source.
                for (int i = 0; i < videoList.size(); i++) {
                    videoList.get(i).setSelected(false);
                }
                videoList.get(position).setSelected(true);
                videoListAdapter.notifyDataSetChanged();
                LiveCourseResListEntity.LiveCourseRes res = videoList.get(position);
                initVideoPlayer(res);
            }
        });
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentPrimaryActivity.start(LivePlaybackActivity.this, liveCode, liveCourseCode);
            }
        });

        vpPlaybackDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The comment bar shows only on the first page, once a lecture has loaded.
                if (i != 0 || !hasVideo) {
                    llComment.setVisibility(View.GONE);
                    vView.setVisibility(View.GONE);
                } else {
                    llComment.setVisibility(View.VISIBLE);
                    vView.setVisibility(View.VISIBLE);
                }
                currentPosition = i;
                vpPlaybackDetail.measureHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        jsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // diff is 0 only when the last child's bottom is exactly at the scroll view's
                // bottom edge. At that point the visible question page is asked to load its next
                // batch.
                View contentView = jsScroll.getChildAt(jsScroll.getChildCount() - 1);
                int diff = (contentView.getBottom() - (jsScroll.getHeight() + jsScroll.getScrollY()));
                if (diff == 0) {
                    // 滚动到底部
                    if (fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()) instanceof BaseFragment) {
                        fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()).onLoadMore();
                    }
                }
                // When the inline tab strip scrolls up under the title bar, the sticky copy is
                // shown. It is hidden again once the inline strip comes back into view.
                int[] location = new int[2];
                tlPlaybackDetail.getLocationOnScreen(location);
                if (location[1] < llTitleBar.getHeight()) {
                    tlPlaybackDetail2.setVisibility(View.VISIBLE);
                } else {
                    tlPlaybackDetail2.setVisibility(View.GONE);
                }
            }
        });

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the visible page's fragment. The spinner is stopped
                // in dismissRefreshView when a LiveRecordedEvent arrives.
                if (fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()) instanceof BaseFragment) {
                    fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()).onRefresh();
                }
            }
        });
        // The guard keeps a second register call from throwing if this activity is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        tvCheckCourseWare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDocListActivity.start(LivePlaybackActivity.this, roomId, liveCode);
            }
        });
    }

    private void updateVideo(boolean isLand) {
        // Landscape fills the parent. Portrait uses the full screen width at 16:9; for example, a
        // width of 1080 gives 1080*9/16 = 607 px.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        int margin;
        if (isLand) {
            ll.width = LinearLayout.LayoutParams.MATCH_PARENT;
            ll.height = LinearLayout.LayoutParams.MATCH_PARENT;
            margin = 0;
            ll.setMargins(margin, margin, margin, margin);
        } else {
            ll.width = CommonUtils.getScreenWidth(this);
            ll.height = ll.width * 9 / 16;
            margin = 0;
            ll.setMargins(margin, margin, margin, margin);
        }
        videoView.setLayoutParams(ll);
    }

    private void setTotalAverageScore(float averageScore) {
        // "#.0" always keeps one decimal; 4.5 gives "评分 4.5分", which has length 7.
        DecimalFormat df = new DecimalFormat("#.0");
        String text = String.format(Locale.CHINA, "评分 %s分", df.format(averageScore));
        SpannableString spannableString = new SpannableString(text);
        int length = text.length();
        // With length 7, characters 0–2 ("评分") are grey at 14sp, and index 2 is the space.
        // Characters 3–7 are colored, with 3–6 (the number) at 20sp and the final "分" at 14sp.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.studentres_color_text_lv2)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.studentres_color_ffd026)), 3, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 3, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCommentScore.setText(spannableString);
        // A short pulse draws attention to the new score: scale up to 130% over 500 ms, then back
        // to normal over another 500 ms.
        tvCommentScore.animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        tvCommentScore.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(500)
                                .start();
                    }
                })
                .start();
    }

    private void initVideoPlayer(@NonNull LiveCourseResListEntity.LiveCourseRes res) {
        String videoUrl = "";
        String coverUrl = "";

        // Each path is joined to a server base kept in preferences, adding a "/" when the path
        // lacks one.
        String coverPath = res.getCoverPath();
        String lowPath = res.getLowPath();
        String highPath = res.getHighPath();
        if (!TextUtils.isEmpty(coverPath)) {
            // Cover paths under "/settings" use the base server; other paths use the upload
            // server.
            if (coverPath.startsWith("/settings")) {
                coverUrl = PreferencesUtils.getServerUrlBase(this, "") + coverPath;
            } else if (coverPath.startsWith("/")) {
                coverUrl = PreferencesUtils.getServerUrlUploaded(this, "") + coverPath;
            } else {
                coverUrl = PreferencesUtils.getServerUrlUploaded(this, "") + "/" + coverPath;
            }
        }
        // highPath wins over lowPath. Either path goes to the video server by default, but a path
        // starting with "videoView/" (with or without the leading slash) is redirected to the base
        // server; for example, "videoView/x.mp4" becomes base + "/videoView/x.mp4".
        if (!TextUtils.isEmpty(highPath)) {
            if (highPath.startsWith("/")) {
                videoUrl = PreferencesUtils.getServerUrlVideoAndImg(this, "") + highPath;
            } else {
                videoUrl = PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + highPath;
            }
            if (highPath.startsWith("/videoView/")) {
                videoUrl = PreferencesUtils.getServerUrlBase(this, "") + highPath;
            }
            if (highPath.startsWith("videoView/")) {
                videoUrl = PreferencesUtils.getServerUrlBase(this, "") + "/" + highPath;
            }
        } else if (!TextUtils.isEmpty(lowPath)) {
            if (lowPath.startsWith("/")) {
                videoUrl = PreferencesUtils.getServerUrlVideoAndImg(this, "") + lowPath;
            } else {
                videoUrl = PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + lowPath;
            }
            if (lowPath.startsWith("/videoView/")) {
                videoUrl = PreferencesUtils.getServerUrlBase(this, "") + lowPath;
            }
            if (lowPath.startsWith("videoView/")) {
                videoUrl = PreferencesUtils.getServerUrlBase(this, "") + "/" + lowPath;
            }
        } else {
            // When both paths are empty, only a toast is shown, and the code below still runs with
            // videoUrl left as an empty string.
            shortToast("视频地址为空");
        }
        // The layout is set for the current orientation before the source changes, so a clip
        // picked in landscape still fills the screen.
        updateVideo(isLandscape);
        videoView.setOnPlayerEventListener(this);
        videoView.setEventHandler(mOnEventAssistHandler);//设置事件处理器
        //设置视图层加载器
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this, null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        videoView.setReceiverGroup(mReceiverGroup);

        //设置数据源
        DataSource dataSource = new DataSource(videoUrl);
        dataSource.setTitle("观看录播");
        videoView.setDataSource(dataSource);
        videoView.start();
    }


    private void initPlaybackLogTimer() {
        // Pairs log entries by id: the previous id is logged again with 1 before a fresh UUID is
        // logged with 0. The last id is paired the same way in onDestroy.
        if (userLogId != null) {
            liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext), BACK_LIVE_DOUBT_TYPE, 1, userLogId);
        }
        userLogId = UUID.randomUUID().toString();
        liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext), BACK_LIVE_DOUBT_TYPE, 0, userLogId);
    }

    /**
     * Every code is written under its own key, even when null, so init always finds the keys
     * present.
     */
    public static void start(Context context, String liveCode, String liveCourseCode, String roomId, String sectionCode,
                             String subjectCode, String speaker, String gradeCode, String doubtType) {
        Intent intent = new Intent(context, LivePlaybackActivity.class);
        intent.putExtra(EXTRA_KEY_LIVE_CODE, liveCode);
        intent.putExtra(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        intent.putExtra(EXTRA_KEY_ROOM_ID, roomId);
        intent.putExtra(EXTRA_KEY_SECTION_CODE, sectionCode);
        intent.putExtra(EXTRA_KEY_SUBJECT_CODE, subjectCode);
        intent.putExtra(EXTRA_KEY_SPEAKER_CODE, speaker);
        intent.putExtra(EXTRA_KEY_GRADE_CODE, gradeCode);
        intent.putExtra(EXTRA_KEY_DOUBT_TYPE, doubtType);
        context.startActivity(intent);
    }

    //region 数据监听回调接口的实现
    @Override
    public void onGetPlaybackCourseInfoFail(String message) {
        // Only a toast is shown; the header keeps its layout defaults.
        shortToast(message);
    }

    @Override
    public void onGetPlaybackCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail livePlaybackDetail) {
        if (livePlaybackDetail != null) {
            if (!TextUtils.isEmpty(livePlaybackDetail.getLiveCourseName())) {
                tvTitle.setText(livePlaybackDetail.getLiveCourseName());
            }
            // A score of zero or less shows the no-score text instead of the formatted, animated
            // score.
            if (livePlaybackDetail.getAvgScore() <= 0f) {
                tvCommentScore.setText("暂无评分");
            } else {
                setTotalAverageScore(livePlaybackDetail.getAvgScore());
            }
            // flagComment 1 hides the comment button; any other value shows it.
            if (livePlaybackDetail.getFlagComment() == 1) {
                tvComment.setVisibility(View.GONE);
            } else {
                tvComment.setVisibility(View.VISIBLE);
            }
            int playCount = livePlaybackDetail.getPlayCount();
            // Counts of 10000 and above are shown in units of 万 with at most one decimal; for
            // example, 12345 gives 1.2345, which formats as "1.2万次观看", while 9999 stays "9999次观看".
            if (playCount >= 10000) {
                String format = new DecimalFormat("#.#").format(playCount / 10000f);
                tvPlayCount.setText(String.format(Locale.CHINA, "%s万次观看", format));
            } else {
                tvPlayCount.setText(String.format(Locale.CHINA, "%d次观看", playCount));
            }
        }
    }

    @Override
    public void onGetLivePlaybackListFail(String message) {
        if (!TextUtils.isEmpty(message))
            shortToast(message);
        // A failed list load forces portrait, and the placeholder stays visible.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onGetLivePlaybackList(LiveCourseResListEntity.LiveCourseResDetail livePlaybackList) {
        if (livePlaybackList == null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        List<LiveCourseResListEntity.LiveCourseRes> liveCourseResVos = livePlaybackList.getLiveCourseResVos();
        // An empty list keeps the placeholder, hides the clip list, and tells the question page
        // there is no lecture.
        if (liveCourseResVos == null || liveCourseResVos.size() <= 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivVideoPlaceholder.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            llVideoList.setVisibility(View.GONE);
            if (mLiveQuestionListFragment != null) {
                mLiveQuestionListFragment.updateEmptyView(false);
            }
            return;
        }
        ivVideoPlaceholder.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        // Resource types 0 and 2 are labelled as segments, with the list shown only when there is
        // more than one and no count. Any other type always shows the list with a count; 5 items
        // give "共5讲".
        if (livePlaybackList.getResResource() == 0 || livePlaybackList.getResResource() == 2) {
            if (liveCourseResVos.size() > 1) {
                llVideoList.setVisibility(View.VISIBLE);
            } else {
                llVideoList.setVisibility(View.GONE);
            }
            tvVideoCount.setVisibility(View.GONE);
            tvListTitle.setText("录播课片段");
        } else {
            llVideoList.setVisibility(View.VISIBLE);
            tvVideoCount.setVisibility(View.VISIBLE);
            tvVideoCount.setText(String.format(Locale.CHINA, "共%d讲", liveCourseResVos.size()));
            tvListTitle.setText("录播课小讲");
        }
        // The first item is marked before the adapter is built, so it is drawn selected; it is
        // also the item that starts playing.
        liveCourseResVos.get(0).setSelected(true);
        initVideoList(livePlaybackList.getResResource(), liveCourseResVos);
        initVideoPlayer(liveCourseResVos.get(0));
        // hasVideo turns true only after the player has started, so page changes from now on show
        // the comment bar on the first page.
        hasVideo = true;
        if (mLiveQuestionListFragment != null) {
            mLiveQuestionListFragment.updateEmptyView(true);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99004:
                //开始播放
                videoView.setSpeed(speed);
                initPlaybackLogTimer();
                break;
            case -99006:
                //恢复播放
                userPause = false;
                playComplete = false;
                break;
            case -99016:
                //播放结束
                playComplete = true;
                break;
        }
    }

    /**
     * Stops the pull-to-refresh spinner started in onRefresh; it is called when a
     * LiveRecordedEvent arrives.
     */
    public void dismissRefreshView() {
        srlRefresh.setRefreshing(false);
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 0 and data is handled. The returned score (0 if
        // absent) replaces the header score, and the comment button is hidden.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            float totalAvg = data.getFloatExtra("score", 0);
            tvComment.setVisibility(View.GONE);
            setTotalAverageScore(totalAvg);
        }
    }

    //region 必有的几个回调事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRecordedEvent(LiveRecordedEvent liveRecordedEvent) {
        // Runs on the main thread because the subscription declares it, so touching the refresh
        // view is allowed.
        dismissRefreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskQuestionEvent(AskQuestionEvent askQuestionEvent) {
    }
    //endregion
}
