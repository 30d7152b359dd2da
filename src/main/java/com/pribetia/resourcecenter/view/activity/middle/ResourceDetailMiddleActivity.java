/*
 * Shows one resource's detail page: a video player, its title and play count, three tabbed pages
 * (related resources, introduction, comments) and a bottom bar for comment, like and favorite.
 * onCreate runs init, initIndicator, initView and initEvent in that order: presenters, extras and
 * orientation helpers are set up first, then the tab titles, then the pages and the detail request
 * for resCode, then the click and refresh listeners. The detail result arrives in onGetVideoInfo,
 * which refreshes the like and favorite labels and builds the player only once, guarded by
 * isVideoInit. Like and favorite clicks go to the operate presenter, and every success callback
 * requests the details again so the labels follow the server state. The flags userPause,
 * playComplete and stoppedOnPause, shared by the player callbacks and onPause/onResume, decide
 * whether playback restarts when the page returns.
 */
package com.pribetia.resourcecenter.view.activity.middle;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.pribetia.resourcecenter.view.fragment.middle.RelevantResourceMiddleFragment;
import com.pribetia.resourcecenter.view.fragment.middle.ResourceBasicInfoMiddleFragment;
import com.pribetia.resourcecenter.view.fragment.middle.ResourceDiscussListMiddleFragment;
import com.pribetia.resourcecenter.view.interface4view.IResourceOperateView;
import com.pribetia.resourcecenter.view.interface4view.IVideoInfoView;
import com.pribetia.resourcecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.resourcecenter.view.widget.MyTitleMiddleView;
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
 * 类名：ResourceDetailMiddleActivity
 * 功能描述：资源详情页面
 */

public class ResourceDetailMiddleActivity extends BaseActivity implements OnPlayerEventListener, IVideoInfoView,
        IResourceOperateView {
    /**
     * Both extra keys are written by start() and read back in init(), so the two places must keep
     * using these constants.
     */
    private static final String EXTRA_KEY_RES_CODE = "resCode";
    private static final String EXTRA_KEY_RES_TYPE1 = "resType1";
    @BindView(R.id.tl_resource_detail)
    MagicIndicator tlResourceDetail; // 页面TabLayout
    @BindView(R.id.tl_resource_detail_title)
    MagicIndicator tlResourceDetailTitle;
    @BindView(R.id.js_scroll_resource_detail)
    JudgeNestedScrollView jsScroll; // nestedScrollView
    @BindView(R.id.vp_resource_detail)
    ViewPager vpResourceDetail; // 页面ViewPager
    @BindView(R.id.srl_resource_detail_refresh)
    SwipeRefreshLayout srlRefresh; // 页面SwipeRefreshLayout
    @BindView(R.id.ll_resource_detail_bottom_operate)
    LinearLayout llBottomOperate; // 下方评论点赞等操作按钮区域
    @BindView(R.id.ll_resource_detail_comment)
    LinearLayout llComment; // 评论操作按钮区域
    @BindView(R.id.ll_resource_detail_like)
    LinearLayout llLike; // 点赞操作按钮区域
    @BindView(R.id.ll_resource_detail_collect)
    LinearLayout llCollect; // 收藏操作按钮区域
    @BindView(R.id.ll_resource_detail_info)
    LinearLayout llInfo; // 资源基础信息展示区域
    @BindView(R.id.ll_resource_detail_title)
    LinearLayout llTitle; // 页面显示的标题
    @BindView(R.id.ll_resource_detail_title_bar)
    LinearLayout llTitleBar; // appbar
    @BindView(R.id.iv_resource_detail_back)
    ImageView ivBack; // 返回按钮
    @BindView(R.id.iv_resource_detail_video_placeholder)
    ImageView ivVideoPlaceholder; // 视频占位图
    @BindView(R.id.tv_resource_detail_collect)
    TextView tvCollect; // 收藏文本
    @BindView(R.id.tv_resource_detail_like)
    TextView tvLike; // 点赞文本
    @BindView(R.id.tv_resource_detail_play_count)
    TextView tvPlayCount; // 播放次数文本
    @BindView(R.id.tv_resource_detail_title)
    TextView tvTitle; // 页面标题
    @BindView(R.id.video_player_resource_detail)
    BaseVideoView videoView;
    private OnVideoViewEventHandler mOnEventAssistHandler; // 播放器组件事件回调
    /**
     * Height in pixels of the title bar, measured in dealWithViewPager once layout is done; until
     * then it is 0. It is compared with the on-screen y of the tab indicator to decide when the
     * pinned title copy appears.
     */
    int toolBarPositionY = 0;
    private List<String> mTitleDataList; // 顶部导航标题集合
    private ResourceIndexPageAdapter pageAdapter; // 页面内容管理适配器
    private List<Fragment> fragmentBeanList; // 显示内容集合
    private RelevantResourceMiddleFragment relevantResourceMiddleFragment; // 当前资源对应的关联资源情况
    private ResourceDiscussListMiddleFragment resourceDiscussListFragment;
    private VideoInfoPresenter videoInfoPresenter;
    private ResourceOperatePresenter resourceOperatePresenter;
    private int resType1;
    private String resCode; //该资源对应的资源编号
    private String userLogId; //用户日志编号
    private ReceiverGroup mReceiverGroup; //视屏播放信息bundle
    private VideoInfoEntity.VideoDetail currentVideoDetail; //当前资源详情数据
    private OrientationEventListener mOrientationListener; //设备旋转方向监听器
    private Handler orientationHandler; //设备旋转方向计时器
    /**
     * -2 marks that the next sensor reading becomes the baseline. orientationHandler sets it just
     * before enabling the listener, and the listener is only ever enabled from there.
     */
    private int startRotation; //旋转开始时的角度
    private int currentPosition; //当前展示的页面
    /**
     * Set only after initVideoPlayer has given the player a data source. It keeps later detail
     * refreshes from rebuilding the player and lets onPause know a restart is possible.
     */
    private boolean isVideoInit; //视频初始化完成标识
    private boolean isLandscape; //横屏观看视频标识
    private boolean userPause; //暂停标识
    private boolean playComplete; //完成播放标识
    private boolean stoppedOnPause; //离开页面时视频被停止

    @Override
    protected void onCreate(Bundle savedInstanceState) { //创建界面
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown, so the display does not time
        // out during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.resourcecenter_activity_resource_detail_middle);
        //状态栏使用深色图标
        setStatusBarFontIconDark(true);
        // Binding has to come before init(), because init() posts work to ivVideoPlaceholder.
        // init() in turn has to run before initView(), which needs resCode, resType1 and the
        // presenters.
        ButterKnife.bind(this);
        init();
        initIndicator();
        initView();
        initEvent();
    }

    /**
     * Sizes the pager so that, once the tab row reaches the title bar, the pager fills the rest of
     * the screen. For example, a 1920 px screen with a 150 px title bar and a 120 px tab row gives
     * 1920 - 150 - 120 + 1 = 1651 px.
     */
    private void dealWithViewPager() { //计算ViewPager高度
        (toolBarPositionY) = llTitleBar.getHeight();

        ViewGroup.LayoutParams params = vpResourceDetail.getLayoutParams();
        params.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY -
                tlResourceDetail.getHeight() + 1;
        vpResourceDetail.setLayoutParams(params);

    }

    private void initIndicator() { //初始化顶部导航指示器
        // The order of these titles must match the order of the fragments added in initView,
        // because the tabs and the pages are matched by index.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("相关资源");
        mTitleDataList.add("简介");
        mTitleDataList.add("评论");
        // Both indicators get the same titles. One sits in the scrolling content; the copy in the
        // title bar is shown once the first has scrolled under the bar.
        initNavigator(tlResourceDetail);
        initNavigator(tlResourceDetailTitle);
    }

    private void initNavigator(MagicIndicator sTlResourceDetail) { //初始化顶部navigator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode makes the titles share the navigator's width rather than scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // If the list is null the navigator reports zero titles instead of failing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleMiddleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.studentres_color_text_mv3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.studentres_color_text_mv1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page without the paging animation.
                        currentPosition = index;
                        vpResourceDetail.setCurrentItem(index, false);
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
                indicator.setColors(getResources().getColor(R.color.studentres_color_middle));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        sTlResourceDetail.setNavigator(commonNavigator);
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        // Removes pending handler messages so the orientation listener is not enabled again after
        // the page is gone, and then disables it.
        orientationHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        // userLogId is only set in initVideoPlayer. So the browse count is reported a second time,
        // with the same id, only when playback was actually set up.
        if (!TextUtils.isEmpty(userLogId)) { //如果用户有操作记录，则修改浏览次数
            resourceOperatePresenter.addResBrowseCount(resType1, resCode, userLogId);
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts only if the user did not pause it and it has not finished. A player
        // that still has a playback state is resumed. One that onPause stopped is started again,
        // and stoppedOnPause is cleared so this happens at most once per pause.
        if (videoView.isInPlaybackState() && !userPause && !playComplete) {
            videoView.resume();
        } else if (stoppedOnPause && !userPause && !playComplete) {
            stoppedOnPause = false;
            videoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait instead of closing the page. Two seconds
        // later the handler turns the rotation sensor back on.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationHandler.sendEmptyMessageDelayed(0, 2000L);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player with no playback state cannot be paused, so it is stopped instead and opened
        // again in onResume.
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            // Only remember the stop if a data source was set; otherwise onResume would call start
            // on a player that has nothing to play.
            stoppedOnPause = isVideoInit;
            videoView.stop();
        }
    }

    @Override //屏幕旋转时调整布局
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape leaves only the video visible and turns off swipe refresh so pulls on the
        // full-screen video do nothing. Portrait restores the views, but the pinned title is not
        // simply shown; its visibility is worked out again below.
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
            updateVideo(false);
            llTitleBar.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
            llBottomOperate.setVisibility(View.VISIBLE);
            vpResourceDetail.setVisibility(View.VISIBLE);
            tlResourceDetail.setVisibility(View.VISIBLE);
            srlRefresh.setEnabled(true);
            int[] indicatorPositionLocal = new int[2];
            tlResourceDetail.getLocationOnScreen(indicatorPositionLocal);
            // Same rule as the scroll listener. For example, with a 150 px title bar and the
            // indicator at y = 140, the indicator is under the bar, so the pinned title is shown
            // and setNeedScroll gets false.
            if (indicatorPositionLocal[1] < toolBarPositionY) {
                llTitle.setVisibility(View.VISIBLE);
                jsScroll.setNeedScroll(false);
            } else {
                llTitle.setVisibility(View.GONE);
                jsScroll.setNeedScroll(true);
            }
        }
        //通知播放器组件当前横竖屏状态
        if (mReceiverGroup != null) {
            // The receiver group exists only after initVideoPlayer. Before that, the orientation
            // is still tracked in isLandscape and applied when the player is built.
            mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
        }
    }

    /**
     * 方法名： init
     * <p>
     * 功能描述： 初始化数据
     */
    private void init() {
        // Defaults to an empty string so the fragments and presenters never get null when the
        // extra is missing; resType1 keeps its default 0 in the same case.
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
        //初始化视频占位图的高度
        ivVideoPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivVideoPlaceholder.getLayoutParams();
                params.height = ivVideoPlaceholder.getWidth() / 16 * 9;
                ivVideoPlaceholder.setLayoutParams(params);
            }
        });
        //视屏播放勾子设置
        mOnEventAssistHandler = new OnVideoViewEventHandler() {

            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                // Back and the orientation toggle fix a requested orientation and then schedule
                // the handler. After two seconds the sensor listener runs again and lets the
                // device take over once it is turned far enough.
                switch (eventCode) {
                    case -100: // 返回
                        if (isLandscape) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationHandler.sendEmptyMessageDelayed(0, 2000L);
                        } else {
                            onBackPressed();
                        }
                        break;
                    case -104: // 切换横竖屏
                        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        orientationHandler.sendEmptyMessageDelayed(0, 2000L);
                        break;
                    case -66001: // 用户暂停
                        userPause = true;
                        break;
                    case -112: // 倍速播放
                        // A speed event without a "speed" value is ignored, leaving the current
                        // speed unchanged.
                        if (bundle == null || !bundle.containsKey("speed")) {
                            return;
                        }
                        float speed = bundle.getFloat("speed", 1.0f);
                        videoView.setSpeed(speed);
                        break;
                    case -111: // 停止播放
                        videoView.stop();
                        break;
                }
            }
        };
        //设置重力感应监听器
        mOrientationListener = new OrientationEventListener(ResourceDetailMiddleActivity.this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // The first reading after the listener is enabled becomes the baseline. A physical
                // turn is then measured from that point, not from the orientation that was forced.
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                // The difference is folded onto the shorter way round the circle. A baseline of
                // 350 and a reading of 10 give |340|, which becomes 20, below the limit. A
                // baseline of 0 and a reading of 90 give 90, so the sensor takes over and the
                // listener turns itself off.
                int Angle = Math.abs(startRotation - rotation);
                if (Angle > 180) {
                    Angle = 360 - Angle;
                }
                if (Angle > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
        //延时重新开启重力感应监听
        orientationHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startRotation = -2;
                mOrientationListener.enable();
            }
        };
    }

    /**
     * 方法名： initView
     * <p>
     * 功能描述： 初始化界面布局相关数据
     */
    private void initView() {
        //添加沉浸式标题
        StatusBarUtil.setPaddingSmart(this, llTitleBar);
        //初始化SwipeRefreshLayout
        srlRefresh.setColorSchemeResources(R.color.studentres_color_middle);
        //标题栏布局完成后计算ViewPager高度
        llTitleBar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        //初始化JudgeNestedScrollView
        jsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] indicatorPositionLocal = new int[2];
                tlResourceDetail.getLocationOnScreen(indicatorPositionLocal);
                if (indicatorPositionLocal[1] < toolBarPositionY) {
                    llTitle.setVisibility(View.VISIBLE);
                    jsScroll.setNeedScroll(false);
                } else {
                    llTitle.setVisibility(View.GONE);
                    jsScroll.setNeedScroll(true);
                }
            }
        });
        //初始化ViewPager
        vpResourceDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int[] indicatorPositionLocal = new int[2];
                tlResourceDetail.getLocationOnScreen(indicatorPositionLocal);
                if (indicatorPositionLocal[1] < toolBarPositionY) {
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
        // 初始化页面内容ViewPager
        fragmentBeanList = new ArrayList<>();
        // Index 0 is related resources, 1 is the introduction and 2 is the comments. onRefresh and
        // jumpToDiscussFragment depend on these indices.
        relevantResourceMiddleFragment = RelevantResourceMiddleFragment.newInstance(resCode);
        fragmentBeanList.add(relevantResourceMiddleFragment); // 相关资源
        fragmentBeanList.add(ResourceBasicInfoMiddleFragment.newInstance(resCode)); // 简介
        resourceDiscussListFragment = ResourceDiscussListMiddleFragment.newInstance(resCode, resType1);
        fragmentBeanList.add(resourceDiscussListFragment); // 评论
        pageAdapter = new ResourceIndexPageAdapter(getSupportFragmentManager(), fragmentBeanList);
        vpResourceDetail.setAdapter(pageAdapter);
        // With only three pages, a limit of 10 keeps every fragment alive while the user switches
        // tabs.
        vpResourceDetail.setOffscreenPageLimit(10);
        // Binding both indicators to the same pager keeps their selection in step whichever one is
        // visible.
        ViewPagerHelper.bind(tlResourceDetail, vpResourceDetail);
        ViewPagerHelper.bind(tlResourceDetailTitle, vpResourceDetail);
        //隐藏视屏面板并显示默认图片
        videoView.setVisibility(View.GONE);
        ivVideoPlaceholder.setVisibility(View.VISIBLE);
        //绑定滚动视图
        jsScroll.bindNestedView(videoView);
        //请求资源详情
        videoInfoPresenter.getVideoInfo(resCode);
    }

    /**
     * 方法名： initEvent
     * <p>
     * 功能描述： 初始化事件
     */
    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                ResourceDetailMiddleActivity.this.onBackPressed();
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                // Only page 0 refreshes related resources; a pull on either the introduction or
                // the comments page refreshes the comment list. dismissRefreshView is the public
                // method that clears the spinner.
                if (vpResourceDetail.getCurrentItem() == 0) {
                    //分别启动子fragment刷新任务
                    relevantResourceMiddleFragment.refresh();
                } else {
                    //分别启动子fragment刷新任务
                    resourceDiscussListFragment.refresh();
                }
            }

        });

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an event is posted on the default EventBus; no dialog is opened in this
                // class.
                EventBus.getDefault().post(new ResourceShowCommentDialogEvent());
            }
        });
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until details have loaded. The current flag chooses between
                // like and cancel, and the state is not changed locally: the success callbacks
                // request the details again to update it.
                if (currentVideoDetail == null) {
                    return;
                }
                if (currentVideoDetail.getFlagGood() > 0) {// 大于0表示已经点赞
                    resourceOperatePresenter.cancelGoodResource(resType1, resCode);
                } else {
                    resourceOperatePresenter.goodResource(resType1, resCode);
                }
            }
        });
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentVideoDetail == null) {
                    return;
                }
                // Same pattern as the like button, using the favorite flag.
                if (currentVideoDetail.getFlagFavorite() > 0) {// 大于0表示已经收藏
                    resourceOperatePresenter.cancelFavoriteResource(resType1, resCode);
                } else {
                    resourceOperatePresenter.favoriteResource(resType1, resCode);
                }
            }
        });
    }

    /**
     * 方法名： updateVideo
     * <p>
     * 功能描述： 更改视屏面板的布局比例
     * <p>
     * 参数： landscape 全横屏标识
     */
    private void updateVideo(boolean landscape) {
        // The cast assumes the video view sits in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        if (landscape) {
            //横屏时铺满屏幕
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
        } else {
            //竖屏时宽高比例为16：9
            params.width = CommonUtils.getScreenWidth(this);
            // Portrait keeps 16:9 from the screen width; for example, 1080 * 9 / 16 = 607 px.
            params.height = params.width * 9 / 16;
            params.setMargins(0, 0, 0, 0);
        }
        videoView.setLayoutParams(params);
    }

    /**
     * 方法名： initVideoPlayer
     * <p>
     * 功能描述： 初始化播放器
     */
    private void initVideoPlayer(VideoInfoEntity.VideoDetail video) {
        // A null detail leaves the player untouched, so isVideoInit stays false and a later detail
        // can still build it.
        if (video == null) {
            return;
        }
        String coverUrl = "";
        String path = video.getCoverPath();
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("/settings")) {
                coverUrl = PreferencesUtils.getServerUrlBase(this, "") + path;
            } else if (path.startsWith("/")) {
                coverUrl = PreferencesUtils.getServerUrlUploaded(this, "") + path;
            } else {
                coverUrl = PreferencesUtils.getServerUrlUploaded(this, "") + "/" + path;
            }
        }

        // Prefers the high-quality path and falls back to the low one. Paths starting with
        // "/videoView/" or "videoView/" are joined to the base URL. Any other path is joined to
        // the video host, with a "/" added when it does not start with one; for example, "a/b.mp4"
        // becomes the video host + "/a/b.mp4".
        String videoUrl = "";
        String low = video.getLowPath();
        String high = video.getHighPath();
        if (!TextUtils.isEmpty(high)) {
            videoUrl = high.startsWith("/") ? PreferencesUtils.getServerUrlVideoAndImg(this, "") + high :
                    PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + high;
            videoUrl = high.startsWith("/videoView/") ? PreferencesUtils.getServerUrlBase(this, "") + high :
                    videoUrl;
            if (high.startsWith("videoView/")) {
                videoUrl = PreferencesUtils.getServerUrlBase(this, "") + "/" + high;
            }
        } else if (!TextUtils.isEmpty(low)) {
            videoUrl = low.startsWith("/") ? PreferencesUtils.getServerUrlVideoAndImg(this, "") + low :
                    PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + low;
            videoUrl = low.startsWith("/videoView/") ? PreferencesUtils.getServerUrlBase(this, "") + low : videoUrl;
            if (low.startsWith("videoView/")) {
                videoUrl = PreferencesUtils.getServerUrlBase(this, "") + "/" + low;
            }
        } else {
            // Only a toast is shown when both paths are empty.
            shortToast("视频地址为空");

        }

        // Applies the current orientation, in case the device was already rotated before the
        // details arrived.
        updateVideo(isLandscape);
        videoView.setOnPlayerEventListener(this);
        videoView.setEventHandler(mOnEventAssistHandler);

        // Settings for the player's receivers are passed as group values; onConfigurationChanged
        // later adds "isLandscape" to the same group.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this, null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        videoView.setReceiverGroup(mReceiverGroup);

        DataSource dataSource = new DataSource(videoUrl);
        dataSource.setTitle("");
        videoView.setDataSource(dataSource);
        videoView.start();
        // Set right after start, so any later detail refresh, such as after a like, updates only
        // the labels.
        isVideoInit = true;

        // 播放视频时对播放次数做更新
        userLogId = UUID.randomUUID().toString();
        resourceOperatePresenter.addResBrowseCount(resType1, resCode, userLogId);// 修改视频浏览次数
    }

    private void setLikeAndCollectStatus(VideoInfoEntity.VideoDetail videoDetail) {
        String likeStr;
        String collectStr;
        int likeColorId;
        int collectColorId;
        int likeDrawableId;
        int collectDrawableId;
        // Without details the buttons show plain labels with no counts.
        if (videoDetail == null) {
            likeStr = "点赞";
            collectStr = "收藏";
            likeColorId = R.color.studentres_color_text_mv4;
            collectColorId = R.color.studentres_color_text_mv4;
            likeDrawableId = R.drawable.studentres_icon_praise_l_middle;
            collectDrawableId = R.drawable.studentres_icon_collect_l_middle;
        } else {
            if (videoDetail.getFlagGood() > 0) {// 大于0表示已经点赞
                // For example, a good count of 12 gives "已赞（12）", six characters: the first two
                // are drawn at 14dp and the rest at 12dp, all in one colour.
                likeStr = String.format(Locale.CHINA, "已赞（%d）", videoDetail.getGoodCount());
                likeColorId = R.color.studentres_button_and_tag;
                likeDrawableId = R.drawable.studentres_icon_praise_l_selected_middle;
            } else {
                likeStr = String.format(Locale.CHINA, "点赞（%d）", videoDetail.getGoodCount());
                likeColorId = R.color.studentres_color_text_mv4;
                likeDrawableId = R.drawable.studentres_icon_praise_l_middle;
            }
            if (videoDetail.getFlagFavorite() > 0) {// 大于0表示已经收藏
                collectStr = "已收藏";
                collectColorId = R.color.studentres_button_and_tag;
                collectDrawableId = R.drawable.studentres_icon_collect_l_selected_middle;
            } else {
                collectStr = "收藏";
                collectColorId = R.color.studentres_color_text_mv4;
                collectDrawableId = R.drawable.studentres_icon_collect_l_middle;
            }
        }
        // 点赞按钮
        int length = likeStr.length();
        SpannableString ss = new SpannableString(likeStr);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(likeColorId)), 0, length, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans assume at least two characters, which each label built above has.
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLike.setText(ss);
        Drawable likeDrawable = getResources().getDrawable(likeDrawableId);
        // setCompoundDrawables uses the drawable's bounds, so they are set here from its minimum
        // size first.
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        tvLike.setCompoundDrawables(likeDrawable, null, null, null);
        // 收藏按钮
        tvCollect.setText(collectStr);
        tvCollect.setTextColor(getResources().getColor(collectColorId));
        Drawable collectDrawable = getResources().getDrawable(collectDrawableId);
        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(collectDrawable, null, null, null);
    }

    /**
     * Extras are read by init(); a missing resCode becomes an empty string and a missing resType1
     * becomes 0.
     */
    public static void start(Context context, String resCode, int resType1) {
        Intent intent = new Intent(context, ResourceDetailMiddleActivity.class);
        intent.putExtra(EXTRA_KEY_RES_CODE, resCode);
        intent.putExtra(EXTRA_KEY_RES_TYPE1, resType1);
        context.startActivity(intent);
    }

    @Override
    public void onPlayerEvent(int event, Bundle bundle) { //监听视屏播放状态
        switch (event) {
            case -99016: // 播放完成
                // Completion blocks onResume from starting the video again. A resume event clears
                // both flags, so a later return to the page may resume playback.
                playComplete = true;
                break;
            case -99006: // 恢复播放
                userPause = false;
                playComplete = false;
                break;
        }
    }

    @Override
    public void onAddBrowseCountSuccess() {

    }

    @Override
    public void onGetVideoInfo(VideoInfoEntity.VideoDetail videoDetail) {
        // The labels are updated even when the detail is null, which resets them to the plain
        // texts.
        setLikeAndCollectStatus(videoDetail);
        currentVideoDetail = videoDetail;
        if (videoDetail == null) {
            // After the player is built, a null detail does not hide it again.
            if (!isVideoInit) {
                ivVideoPlaceholder.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
            }
        } else {
            ivVideoPlaceholder.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            String currentResName = videoDetail.getResName();
            int currentBrowseCount = videoDetail.getBrowseCount();
            // Counts of 10000 or more are shown in units of ten thousand with at most one decimal.
            // For example, 12345 becomes "1.2" and 20000 becomes "2", because "#.#" drops a
            // trailing zero.
            if (currentBrowseCount >= 10000) {
                DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.CHINA));
                String formatBrowseCount = df.format(currentBrowseCount / 10000f);
                tvPlayCount.setText(String.format(Locale.CHINA, "%s万次观看", formatBrowseCount));
            } else {
                tvPlayCount.setText(String.format(Locale.CHINA, "%d次观看", currentBrowseCount));
            }
            // 设置标题
            if (!TextUtils.isEmpty(currentResName)) {
                tvTitle.setText(currentResName);
            }
            if (!isVideoInit) {
                initVideoPlayer(videoDetail);
            }
        }
    }

    @Override
    public void onGetVideoInfoFail(String failMsg) {
        // An empty failure message shows nothing.
        if (!TextUtils.isEmpty(failMsg)) {
            shortToast(failMsg);
        }
    }

    public void dismissRefreshView() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onGoodResourceSuccess() {
        // After a successful like the full details are requested again, so the flag and count come
        // from the server.
        videoInfoPresenter.getVideoInfo(resCode);
    }

    @Override
    public void onGoodResourceFail(String failMsg) {
        if (!TextUtils.isEmpty(failMsg)) {
            shortToast(failMsg);
        }
    }

    @Override
    public void onCancelGoodResourceSuccess() {
        videoInfoPresenter.getVideoInfo(resCode);
    }

    @Override
    public void onCancelGoodResourceFail(String failMsg) {
        if (!TextUtils.isEmpty(failMsg)) {
            shortToast(failMsg);
        }
    }

    @Override
    public void onFavoriteResourceSuccess() {
        videoInfoPresenter.getVideoInfo(resCode);
        // Favorite changes also post an event on the default EventBus so favorite lists can
        // refresh.
        EventBus.getDefault().post(new ResourceCollectListRefreshEvent());
    }

    @Override
    public void onFavoriteResourceFail(String failMsg) {
        if (!TextUtils.isEmpty(failMsg)) {
            shortToast(failMsg);
        }
    }

    @Override
    public void onCancelFavoriteResourceSuccess() {
        videoInfoPresenter.getVideoInfo(resCode);
        EventBus.getDefault().post(new ResourceCollectListRefreshEvent());
    }

    @Override
    public void onCancelFavoriteResourceFail(String failMsg) {
        if (!TextUtils.isEmpty(failMsg)) {
            shortToast(failMsg);
        }
    }

    public void jumpToDiscussFragment() {
        // Page 2 is the comments page; selecting it only when it is not already current avoids a
        // needless page change.
        if (vpResourceDetail.getCurrentItem() != 2) {
            vpResourceDetail.setCurrentItem(2);
        }
    }
}
