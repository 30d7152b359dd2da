/*
 * Shows a video resource's detail page: the resource code and first-level category come from the
 * launch Intent, VideoInfoPresenter fetches the details, and the first non-null result builds a
 * playback URL and starts BaseVideoView, while later results only refresh the title, play count
 * and like/favorite bar. Like and favorite taps go through ResourceOperatePresenter, whose success
 * callbacks fetch the details again so the bar follows the server's counts and flags. Three
 * fragments sit in a ViewPager driven by two identical MagicIndicator tab bars: one inline, and
 * one pinned copy shown once the inline bar scrolls above the title bar's bottom edge. Lifecycle
 * callbacks, the player's event callbacks, an OrientationEventListener and a delayed Handler share
 * the flags isLandscape, userPause, playComplete, isVideoInit and stoppedOnPause. These flags
 * decide whether the player resumes, restarts or stays paused, and when sensor rotation is
 * switched back on.
 */
package com.pribetia.resourcecenter.view.activity.primary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.R2;
import com.pribetia.resourcecenter.adapter.ResourceIndexPageAdapter;
import com.pribetia.resourcecenter.bean.VideoInfoEntity;
import com.pribetia.resourcecenter.bean.event.ResourceCollectListRefreshEvent;
import com.pribetia.resourcecenter.bean.event.ResourceShowCommentDialogEvent;
import com.pribetia.resourcecenter.common.CommonUtils;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.common.StatusBarUtil;
import com.pribetia.resourcecenter.presenter.ResourceOperatePresenter;
import com.pribetia.resourcecenter.presenter.VideoInfoPresenter;
import com.pribetia.resourcecenter.utils.ScreenUtil;
import com.pribetia.resourcecenter.view.base.BaseActivity;
import com.pribetia.resourcecenter.view.fragment.primary.RelevantResourcePrimaryFragment;
import com.pribetia.resourcecenter.view.fragment.primary.ResourceBasicInfoFragment;
import com.pribetia.resourcecenter.view.fragment.primary.ResourceDiscussListFragment;
import com.pribetia.resourcecenter.view.interface4view.IResourceOperateView;
import com.pribetia.resourcecenter.view.interface4view.IVideoInfoView;
import com.pribetia.resourcecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.resourcecenter.view.widget.MyTitlePrimaryView;
import com.kk.taurus.avplayer.play.ReceiverGroupManager;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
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

/**
 * 视频详情页面
 */
public class ResourceDetailPrimaryActivity extends BaseActivity implements OnPlayerEventListener, IVideoInfoView, IResourceOperateView {
    /**
     * Extra keys written by start() and read back in init(); both sides must use these same
     * constants or the page opens with an empty code and category 0.
     */
    private static final String EXTRA_KEY_RES_CODE = "resCode";//资源编码
    private static final String EXTRA_KEY_RES_TYPE1 = "resType1";//资源一级分类

    @BindView(R2.id.ll_title_bar)
    LinearLayout llTitleBar;//标题栏
    @BindView(R2.id.iv_back)
    ImageView ivBack;//标题栏返回
    @BindView(R2.id.js_scroll)
    JudgeNestedScrollView jsScroll;//滚动布局
    @BindView(R2.id.video_view)
    BaseVideoView videoView;//视频播放器
    @BindView(R2.id.iv_video_placeholder)
    ImageView ivVideoPlaceholder;//视频占位图
    @BindView(R2.id.ll_info)
    LinearLayout llInfo;//视频基本信息
    @BindView(R2.id.tv_play_count)
    TextView tvPlayCount;//视频播放量
    @BindView(R2.id.tv_title)
    TextView tvTitle;//视频标题
    @BindView(R2.id.tl_resource_detail)
    MagicIndicator tlResourceDetail;//滑动导航
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;//滑动导航
    @BindView(R2.id.tl_resource_detail_title)
    MagicIndicator tlResourceDetailTitle;//滑动导航
    @BindView(R2.id.vp_resource_detail)
    ViewPager vpResourceDetail;//viewPager
    @BindView(R2.id.ll_bottom_operate)
    LinearLayout llBottomOperate;//评论，点赞，收藏等操作
    @BindView(R2.id.ll_comment)
    LinearLayout llComment;//评论
    @BindView(R2.id.tv_like)
    TextView tvLike;//点赞
    @BindView(R2.id.ll_like)
    LinearLayout llLike;//点赞
    @BindView(R2.id.tv_collect)
    TextView tvCollect;//收藏
    @BindView(R2.id.ll_collect)
    LinearLayout llCollect;//收藏
    @BindView(R2.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private String resCode;//资源编码
    private int resType1;//资源一级分类

    /**
     * Title bar height in pixels, set by dealWithViewPager once layout has run; while it is still
     * 0, the pin checks only show the pinned tab bar if the inline bar's top is above the screen.
     */
    int toolBarPositionY = 0;

    /**
     * Created only in initVideoPlayer, so it stays null until the first non-null details arrive;
     * onConfigurationChanged checks for that.
     */
    private ReceiverGroup mReceiverGroup;
    private OnVideoViewEventHandler mOnEventAssistHandler;

    /**
     * onResume resumes or restarts playback only while both userPause and playComplete are false;
     * the player's resume event clears both, the assist handler's pause event sets userPause, and
     * the completion event sets playComplete.
     */
    private boolean isLandscape;//是否是横屏
    private boolean userPause;//用户是否暂停视频
    private boolean isVideoInit;//视频是否初始化
    private boolean playComplete;//播放是否完成
    private boolean stoppedOnPause;//离开页面时视频被停止

    private OrientationEventListener mOrientationListener;//播放器内部切换横竖屏控制
    /**
     * The value -2 tells the orientation listener to take its next reading as the new baseline;
     * the handler sets it right before enabling the listener.
     */
    private int startRotation;//初始角度

    /**
     * Receives a message 2000 ms after each forced orientation change and then re-arms the sensor
     * listener, so a fixed orientation is held at least that long.
     */
    private Handler orientationHandler;//横竖屏切换延迟

    private VideoInfoPresenter videoInfoPresenter;//视频详情presenter
    private ResourceOperatePresenter resourceOperatePresenter;
    /**
     * Latest details, or null after a fetch that returned nothing; the like and favorite taps are
     * ignored while it is null.
     */
    private VideoInfoEntity.VideoDetail currentVideoDetail;//视频信息

    private ResourceIndexPageAdapter pageAdapter;
    private List<Fragment> fragmentBeanList;
    private List<String> mTitleDataList;
    private RelevantResourcePrimaryFragment relevantResourcePrimaryFragment;
    private ResourceDiscussListFragment resourceDiscussListFragment;

    /**
     * Random id made each time the player starts, sent with the browse count at start and again in
     * onDestroy; it stays null if playback never started, so onDestroy then skips the call.
     */
    private String userLogId;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown, so playback is not interrupted by
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.resourcecenter_activity_resource_detail_primary);

        setStatusBarFontIconDark(true);

        // Binding has to precede init(), which already reads ivVideoPlaceholder, and init() has to
        // precede initView(), which uses resCode, resType1 and the presenters.
        ButterKnife.bind(this);

        init();
        initIndicator();
        initView();
        initEvent();
    }

    private void dealWithViewPager() {
        // Runs from a post in initView so both bars already have measured heights. Example: screen
        // 1920, title bar 150, tab bar 120 gives 1920 - 150 - 120 + 1 = 1651 px for the pager,
        // filling the space under a pinned tab bar.
        toolBarPositionY = llTitleBar.getHeight();
        ViewGroup.LayoutParams params = vpResourceDetail.getLayoutParams();
        params.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - tlResourceDetail.getHeight() + 1;
        vpResourceDetail.setLayoutParams(params);
    }

    /**
     * 初始化导航栏
     */
    private void initIndicator() {
        // Title order has to match the fragment order in initView (related, info, discussion),
        // because the refresh listener uses index 0 and jumpToDiscussFragment uses index 2.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("相关资源");
        mTitleDataList.add("简介");
        mTitleDataList.add("评论");

        // Both bars get the same navigator setup and are bound to the same ViewPager in initView,
        // so the pinned copy always shows the same selected tab as the inline one.
        initNavigator(tlResourceDetail);
        initNavigator(tlResourceDetailTitle);
    }

    private void initNavigator(MagicIndicator magicIndicator) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the three titles evenly over the bar's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
                        // The jump is made without animation (false), so tapping a far tab does
                        // not page through the middle one.
                        currentPosition = index;
                        vpResourceDetail.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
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
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void onDestroy() {
        // Playback stops and the listener is disabled first, and pending handler messages are
        // removed so a delayed message cannot re-enable the listener after destruction.
        videoView.stopPlayback();
        mOrientationListener.disable();
        orientationHandler.removeCallbacksAndMessages(null);
        // Records a second browse-count entry with the same id as at playback start, only when the
        // player was actually started.
        if (!TextUtils.isEmpty(userLogId)) {
            resourceOperatePresenter.addResBrowseCount(resType1, resCode, userLogId);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A paused player is resumed only if the user did not pause it and it had not finished;
        // otherwise, a player that onPause stopped outright is started again, and the flag is
        // cleared so the restart happens once.
        if (videoView.isInPlaybackState() && !userPause && !playComplete) {
            videoView.resume();
        } else if (stoppedOnPause && !userPause && !playComplete) {
            stoppedOnPause = false;
            videoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving, and the delayed message lets
        // sensor rotation take over again afterwards.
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
        // A player that is not in a playback state is stopped outright rather than paused, and
        // opened again in onResume.
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            // The flag becomes true only if the player had been set up; otherwise onResume has
            // nothing to start.
            stoppedOnPause = isVideoInit;
            videoView.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides everything except the player and disables swipe-to-refresh, so a
        // vertical swipe on the full-screen video cannot trigger a list refresh.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;

            updateVideo(true);

            llTitleBar.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
            llBottomOperate.setVisibility(View.GONE);
            vpResourceDetail.setVisibility(View.GONE);
            tlResourceDetail.setVisibility(View.GONE);
            srlRefresh.setEnabled(false);
        } else {
            isLandscape = false;

            // Restores the 16:9 player size from the screen width before the other views reappear.
            updateVideo(false);

            llTitleBar.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
            llBottomOperate.setVisibility(View.VISIBLE);
            vpResourceDetail.setVisibility(View.VISIBLE);
            tlResourceDetail.setVisibility(View.VISIBLE);
            srlRefresh.setEnabled(true);
            // The pinned tab bar is not simply shown again; the same position check used on scroll
            // decides it, because the scroll offset may have left the inline bar under the title
            // bar.
            int[] location = new int[2];
            tlResourceDetail.getLocationOnScreen(location);
            if (location[1] < toolBarPositionY) {
                llTitle.setVisibility(View.VISIBLE);
                jsScroll.setNeedScroll(false);
            } else {
                llTitle.setVisibility(View.GONE);
                jsScroll.setNeedScroll(true);
            }
        }
        // Passes the orientation to the player's receivers through the shared group values; before
        // playback has started there is no group to update.
        if (mReceiverGroup != null)
            mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    private void init() {
        // Defaults to an empty string, so the fragments and presenters get a non-null code when
        // the extra is missing, while resType1 stays 0.
        resCode = "";
        videoInfoPresenter = new VideoInfoPresenter(this, this);
        resourceOperatePresenter = new ResourceOperatePresenter(this, this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey(EXTRA_KEY_RES_CODE)) {
            resCode = bundle.getString(EXTRA_KEY_RES_CODE, "");
        }

        if (bundle != null && bundle.containsKey(EXTRA_KEY_RES_TYPE1)) {
            resType1 = bundle.getInt(EXTRA_KEY_RES_TYPE1, 0);
        }

        // Posted so the width is measured first. The height uses integer division before
        // multiplying: width 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 px rather than 607.
        ivVideoPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivVideoPlaceholder.getLayoutParams();
                params.height = (ivVideoPlaceholder.getWidth() / 16) * 9;
                ivVideoPlaceholder.setLayoutParams(params);
            }
        });

        // Handles the player's control events as labelled below; any other code is only passed to
        // the base handler.
        mOnEventAssistHandler = new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                switch (eventCode) {
                    case -111://停止播放
                        videoView.stop();
                        break;
                    case -112://倍速
                        // The speed is applied only when the bundle carries a "speed" value, so a
                        // speed event without it leaves playback speed unchanged.
                        if (bundle != null && bundle.containsKey("speed")) {
                            float speed = bundle.getFloat("speed", 1.0f);
                            videoView.setSpeed(speed);
                        }
                        break;
                    case -100://返回
                        // In portrait this delegates to onBackPressed, which finishes the activity
                        // because isLandscape is false at that point.
                        if (isLandscape) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        } else {
                            onBackPressed();
                        }
                        break;
                    case -104://切换横竖屏
                        // Locks to the opposite of the current orientation; the lock holds until
                        // the delayed message re-arms the listener and the device then turns more
                        // than 30 degrees.
                        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    case -66001://用户暂停
                        userPause = true;
                        break;
                }
            }
        };

        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // First reading after re-arming becomes the baseline, so later readings are
                // measured from how the device was held when the lock started.
                if (startRotation == -2) {
                    startRotation = rotation;
                }

                int orientationThreshold = 30;
                // Takes the shorter way around the circle. Example: baseline 10 and reading 350
                // give |10 - 350| = 340, then 360 - 340 = 20, under the threshold; a reading of 60
                // gives 50, which releases the lock.
                int orientation = Math.abs(startRotation - rotation);
                if (orientation > 180) {
                    orientation = 360 - orientation;
                }
                if (orientation > orientationThreshold) {
                    // Hands orientation back to the sensor and disables the listener, so it fires
                    // once per re-arm; only orientationHandler enables it again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };

        // Created on the main thread in onCreate, so messages are handled there; the message
        // content is ignored and any message re-arms the listener.
        orientationHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startRotation = -2;
                mOrientationListener.enable();
            }
        };
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(this, llTitleBar);

        srlRefresh.setColorSchemeResources(R.color.studentres_color_primary);

        // Posted so the title bar and tab bar have heights before dealWithViewPager reads them.
        llTitleBar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        jsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pins the copy of the tab bar once the inline bar's top is above the title bar's
                // bottom edge, and switches the scroll view's needScroll flag; the same check runs
                // on page change and on return to portrait, so the pinned bar and the flag stay
                // consistent.
                int[] location = new int[2];
                tlResourceDetail.getLocationOnScreen(location);
                if (location[1] < toolBarPositionY) {
                    llTitle.setVisibility(View.VISIBLE);
                    jsScroll.setNeedScroll(false);
                } else {
                    llTitle.setVisibility(View.GONE);
                    jsScroll.setNeedScroll(true);
                }
            }
        });

        vpResourceDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int[] location = new int[2];
                tlResourceDetail.getLocationOnScreen(location);
                if (location[1] < toolBarPositionY) {
                    llTitle.setVisibility(View.VISIBLE);
                    jsScroll.setNeedScroll(false);
                } else {
                    llTitle.setVisibility(View.GONE);
                    jsScroll.setNeedScroll(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // References to the first and third fragments are kept for the refresh listener; the info
        // page is not kept.
        fragmentBeanList = new ArrayList<>();
        relevantResourcePrimaryFragment=RelevantResourcePrimaryFragment.newInstance(resCode);
        fragmentBeanList.add(relevantResourcePrimaryFragment);
        fragmentBeanList.add(ResourceBasicInfoFragment.newInstance(resCode));
        resourceDiscussListFragment=ResourceDiscussListFragment.newInstance(resCode, resType1);
        fragmentBeanList.add(resourceDiscussListFragment);

        pageAdapter = new ResourceIndexPageAdapter(getSupportFragmentManager(), fragmentBeanList);
        vpResourceDetail.setAdapter(pageAdapter);
        // A limit of 10 is above the three pages, so no fragment is destroyed while paging and the
        // kept references stay attached.
        vpResourceDetail.setOffscreenPageLimit(10);//全部缓存
        ViewPagerHelper.bind(tlResourceDetail, vpResourceDetail);
        ViewPagerHelper.bind(tlResourceDetailTitle, vpResourceDetail);

        // The player stays hidden behind the placeholder until onGetVideoInfo reports a first
        // successful fetch.
        videoView.setVisibility(View.GONE);
        ivVideoPlaceholder.setVisibility(View.VISIBLE);

        jsScroll.bindNestedView(videoView);
        // First details fetch; the result arrives in onGetVideoInfo or onGetVideoInfoFail.
        videoInfoPresenter.getVideoInfo(resCode);
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 refreshes the related list; any other page, including the info page 1,
                // refreshes the discussion list. The spinner is only stopped by
                // dismissRefreshView.
                if(vpResourceDetail.getCurrentItem()==0){
                    relevantResourcePrimaryFragment.refresh();
                }else {
                    resourceDiscussListFragment.refresh();
                }
            }
        });

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an event rather than opening a dialog here, so whichever subscriber is
                // registered shows the comment input.
                EventBus.getDefault().post(new ResourceShowCommentDialogEvent());
            }
        });

        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the first details arrive are ignored; a flag above 0 means already
                // liked, so the tap cancels the like. The result comes back through the like
                // callbacks, which fetch the details again.
                if (currentVideoDetail == null) {
                    return;
                }
                if (currentVideoDetail.getFlagGood() > 0) {
                    resourceOperatePresenter.cancelGoodResource(resType1, resCode);
                } else {
                    resourceOperatePresenter.goodResource(resType1, resCode);
                }
            }
        });

        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle rule as the like button, using the favorite flag and the favorite
                // calls.
                if (currentVideoDetail == null) {
                    return;
                }
                if (currentVideoDetail.getFlagFavorite() > 0) {
                    resourceOperatePresenter.cancelFavoriteResource(resType1, resCode);
                } else {
                    resourceOperatePresenter.favoriteResource(resType1, resCode);
                }
            }
        });
    }

    private void updateVideo(boolean isLandscape) {
        // The parameter hides the field of the same name, so callers decide the layout explicitly.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        if (isLandscape) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // Portrait size is 16:9 from the screen width, e.g. width 1080 gives 1080 * 9 / 16 =
            // 607 px.
            layoutParams.width = CommonUtils.getScreenWidth(this);
            layoutParams.height = layoutParams.width * 9 / 16;
            layoutParams.setMargins(0, 0, 0, 0);
        }
        videoView.setLayoutParams(layoutParams);
    }

    private void initVideoPlayer(VideoInfoEntity.VideoDetail videoDetail) {
        if (videoDetail == null) {
            return;
        }

        String realUrl = "";
        String coverUrl = videoDetail.getCoverPath();
        String realUrlLow = videoDetail.getLowPath();
        String realUrlHigh = videoDetail.getHighPath();

        //封面地址，目前未使用
        String realCoverUrl = "";
        // Cover paths beginning with "/settings" are joined to the base server URL; other paths go
        // to the upload server URL, with a "/" added when the path lacks one.
        if (!TextUtils.isEmpty(coverUrl)) {
            if (coverUrl.startsWith("/settings")) {
                realCoverUrl = PreferencesUtils.getServerUrlBase(this, "") + coverUrl;
            } else {
                if (coverUrl.startsWith("/")) {
                    realCoverUrl = PreferencesUtils.getServerUrlUploaded(this, "") + coverUrl;
                } else {
                    realCoverUrl = PreferencesUtils.getServerUrlUploaded(this, "") + "/" + coverUrl;
                }
            }
        }

        // The high-quality path wins over the low one. By default the path is joined to the
        // video/image server with a "/" added if missing, but a path beginning with "/videoView/"
        // or "videoView/" overwrites that with the base server URL, e.g. "videoView/a.mp4" becomes
        // base + "/videoView/a.mp4".
        if (!TextUtils.isEmpty(realUrlHigh)) {
            if (realUrlHigh.startsWith("/")) {
                realUrl = PreferencesUtils.getServerUrlVideoAndImg(this, "") + realUrlHigh;
            } else {
                realUrl = PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + realUrlHigh;
            }
            if (realUrlHigh.startsWith("/videoView/")) {
                realUrl = PreferencesUtils.getServerUrlBase(this, "") + realUrlHigh;
            }
            if (realUrlHigh.startsWith("videoView/")) {
                realUrl = PreferencesUtils.getServerUrlBase(this, "") + "/" + realUrlHigh;
            }
        } else if (!TextUtils.isEmpty(realUrlLow)) {
            if (realUrlLow.startsWith("/")) {
                realUrl = PreferencesUtils.getServerUrlVideoAndImg(this, "") + realUrlLow;
            } else {
                realUrl = PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + realUrlLow;
            }
            if (realUrlLow.startsWith("/videoView/")) {
                realUrl = PreferencesUtils.getServerUrlBase(this, "") + realUrlLow;
            }
            if (realUrlLow.startsWith("videoView/")) {
                realUrl = PreferencesUtils.getServerUrlBase(this, "") + "/" + realUrlLow;
            }
        } else {
            // With neither path present, realUrl stays empty and the player below is still set up
            // with an empty source.
            shortToast("视频地址为空");
        }

        // Applies the size for the current orientation, since the page may already be in landscape
        // when the details arrive.
        updateVideo(isLandscape);

        videoView.setOnPlayerEventListener(this);
        videoView.setEventHandler(mOnEventAssistHandler);

        // Sets the group values the player's receivers read; the "isLandscape" value is added
        // later by onConfigurationChanged.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this, null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);

        videoView.setReceiverGroup(mReceiverGroup);
        DataSource dataSource = new DataSource(realUrl);
        dataSource.setTitle("");
        videoView.setDataSource(dataSource);
        videoView.start();

        // Set after start so later detail refreshes from like or favorite actions never start the
        // player a second time.
        isVideoInit = true;

        // A fresh id per playback start; onDestroy reuses it for the closing browse-count call.
        userLogId = UUID.randomUUID().toString();
        resourceOperatePresenter.addResBrowseCount(resType1, resCode, userLogId);
    }

    /**
     * 点赞收藏状态
     *
     * @param videoDetail
     */
    private void setLikeAndCollectStatus(VideoInfoEntity.VideoDetail videoDetail) {
        String likeValue;//点赞文字
        int likeColor;//点赞文字颜色
        int collectColor;//收藏文字颜色
        String collectValue;//收藏文字
        int likeIcon;//点赞图标
        int collectIcon;//收藏图标
        // With no details, both buttons fall back to neutral labels without a count, so a failed
        // refresh clears the previous state.
        if (videoDetail == null) {
            likeValue = "点赞";
            collectValue = "收藏";
            likeColor = R.color.studentres_color_text_lv2;
            collectColor = R.color.studentres_color_text_lv2;
            likeIcon = R.drawable.resourcecenter_icon_like_l;
            collectIcon = R.drawable.resourcecenter_icon_collect_l;
        } else {
            //点赞文字
            if (videoDetail.getFlagGood() > 0) {
                // The count sits inside full-width parentheses after a two-character word, which
                // the size spans below rely on.
                likeValue = String.format(Locale.CHINA, "已赞（%d）", videoDetail.getGoodCount());
                likeColor = R.color.studentres_color_assist_2;
                likeIcon = R.drawable.resourcecenter_icon_like_l_selected;
            } else {
                likeValue = String.format(Locale.CHINA, "点赞（%d）", videoDetail.getGoodCount());
                likeColor = R.color.studentres_color_text_lv2;
                likeIcon = R.drawable.resourcecenter_icon_like_l;
            }
            //收藏文字
            if (videoDetail.getFlagFavorite() > 0) {
                collectValue = "已收藏";
                collectColor = R.color.studentres_color_assist_2;
                collectIcon = R.drawable.resourcecenter_icon_collect_l_selected;
            } else {
                collectValue = "收藏";
                collectColor = R.color.studentres_color_text_lv2;
                collectIcon = R.drawable.resourcecenter_icon_collect_l;
            }
        }
        SpannableString sbLike = new SpannableString(likeValue);
        int end = likeValue.length();
        sbLike.setSpan(new ForegroundColorSpan(getResources().getColor(likeColor)), 0, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first two characters (the word) are 14sp and the rest is 12sp; e.g. "点赞（5）" has
        // length 5, so chars 0-1 are 14sp and 2-4 are 12sp. Every label here is at least two
        // characters long.
        sbLike.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbLike.setSpan(new AbsoluteSizeSpan(12, true), 2, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLike.setText(sbLike);
        Drawable drawableLike = getResources().getDrawable(likeIcon);
        // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing without them.
        drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
        tvLike.setCompoundDrawables(drawableLike, null, null, null);

        // The favorite label has no count, so it takes one colour and size for the whole text.
        tvCollect.setText(collectValue);
        tvCollect.setTextColor(getResources().getColor(collectColor));
        Drawable drawableCollect = getResources().getDrawable(collectIcon);
        drawableCollect.setBounds(0, 0, drawableCollect.getMinimumWidth(), drawableCollect.getMinimumHeight());
        tvCollect.setCompoundDrawables(drawableCollect, null, null, null);
    }

    /**
     * 跳转到当前页面
     *
     * @param context
     * @param resCode  资源编码
     * @param resType1 资源一级分类
     */
    public static void start(Context context, String resCode, int resType1) {
        // Single entry point, so callers never handle the extra keys directly.
        Intent intent = new Intent(context, ResourceDetailPrimaryActivity.class);
        intent.putExtra(EXTRA_KEY_RES_CODE, resCode);
        intent.putExtra(EXTRA_KEY_RES_TYPE1, resType1);
        context.startActivity(intent);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // The resume event clears both flags, so after the user resumes or replays, onResume
            // may resume playback again.
            case -99006://恢复播放
                userPause = false;
                playComplete = false;
                break;
            case -99016://播放完成
                playComplete = true;
                break;
        }
    }

    @Override
    public void onGetVideoInfo(VideoInfoEntity.VideoDetail videoDetail) {
        // The buttons are updated before the field is stored, so a null result resets them and
        // also blocks further taps.
        setLikeAndCollectStatus(videoDetail);//点赞收藏状态
        currentVideoDetail = videoDetail;

        // A null result before playback started keeps the placeholder; a null result after that
        // leaves the player visible and the title and count unchanged.
        if (videoDetail == null && !isVideoInit) {//初始videoDetail获取失败
            ivVideoPlaceholder.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        } else {//初始videoDetail获取成功
            ivVideoPlaceholder.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);

            if (videoDetail == null) {
                return;
            }

            //标题
            String resName = videoDetail.getResName();
            //播放量
            int browseCount = videoDetail.getBrowseCount();
            // Counts of 10000 and up are shown in units of ten thousand with at most one decimal,
            // e.g. 12345 gives 1.2345, shown as "1.2万次观看", and 10000 gives "1万次观看"; the China
            // locale symbols fix the decimal mark as ".".
            if (browseCount >= 10000) {
                DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.CHINA));
                tvPlayCount.setText(String.format(Locale.CHINA, "%s万次观看", df.format(browseCount / 10000f)));
            } else {
                tvPlayCount.setText(String.format(Locale.CHINA, "%d次观看", browseCount));
            }

            if (!TextUtils.isEmpty(resName)) {
                tvTitle.setText(resName);
            }

            // Only the first non-null result starts playback; later results from like or favorite
            // refreshes update text only.
            if (!isVideoInit) {
                initVideoPlayer(videoDetail);
            }
        }
    }

    @Override
    public void onGetVideoInfoFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    /**
     * 关闭刷新
     */
    public void dismissRefreshView(){
        // The swipe refresh listener only starts fragment refreshes and never stops the spinner,
        // so this is what hides it.
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onGoodResourceSuccess() {
        // Fetches the details again instead of flipping the flag locally, so the count shown comes
        // from the server.
        videoInfoPresenter.getVideoInfo(resCode);
    }

    @Override
    public void onGoodResourceFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onCancelGoodResourceSuccess() {
        videoInfoPresenter.getVideoInfo(resCode);
    }

    @Override
    public void onCancelGoodResourceFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onFavoriteResourceSuccess() {
        videoInfoPresenter.getVideoInfo(resCode);
        // Also tells subscribers that the favorites list changed; the cancel path below does the
        // same.
        EventBus.getDefault().post(new ResourceCollectListRefreshEvent());
    }

    @Override
    public void onFavoriteResourceFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onCancelFavoriteResourceSuccess() {
        videoInfoPresenter.getVideoInfo(resCode);
        EventBus.getDefault().post(new ResourceCollectListRefreshEvent());
    }

    @Override
    public void onCancelFavoriteResourceFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    public void jumpToDiscussFragment() {//跳转到评论功能
        // Index 2 is the discussion fragment in the order built by initView; the switch is
        // animated, unlike a tab tap.
        if (vpResourceDetail.getCurrentItem() != 2) {
            vpResourceDetail.setCurrentItem(2);
        }
    }

    @Override
    public void onAddBrowseCountSuccess() {

    }
}
