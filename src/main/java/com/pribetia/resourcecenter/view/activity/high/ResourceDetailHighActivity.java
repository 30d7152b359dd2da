/*
 * Shows one resource's video detail page. init reads the resource code and type from the launch
 * extras, initView builds three pager fragments and asks VideoInfoPresenter for the details, and
 * onGetVideoInfo fills the title, play count and like/favorite buttons, then starts the player on
 * the first non-null detail. Like and favorite taps go through ResourceOperatePresenter, whose
 * success callbacks fetch the details again so the buttons redraw from the new state. Two copies
 * of the tab bar follow the pager, and the fixed copy appears once the scrolling copy passes under
 * the title bar. Lifecycle callbacks, player events and an orientation listener share the pause,
 * completion and rotation flags that decide when playback resumes and when sensor rotation is
 * unlocked.
 */
package com.pribetia.resourcecenter.view.activity.high;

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
import com.pribetia.resourcecenter.view.fragment.high.RelevantResourceHighFragment;
import com.pribetia.resourcecenter.view.fragment.high.ResourceBasicInfoHighFragment;
import com.pribetia.resourcecenter.view.fragment.high.ResourceDiscussListHighFragment;
import com.pribetia.resourcecenter.view.interface4view.IResourceOperateView;
import com.pribetia.resourcecenter.view.interface4view.IVideoInfoView;
import com.pribetia.resourcecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.resourcecenter.view.widget.MyTitleHighView;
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
 * Acts as the view for both presenters and as the player's event listener, so presenter results
 * and playback events all arrive on this one object and update its shared fields.
 */
public class ResourceDetailHighActivity extends BaseActivity implements OnPlayerEventListener, IVideoInfoView,
        IResourceOperateView {

    /**
     * Extra keys written by start and read back in init; both sides must use the same constants.
     */
    private static final String EXTRA_KEY_RES_CODE = "resCode";
    private static final String EXTRA_KEY_RES_TYPE1 = "resType1";

    @BindView(R.id.iv_resource_detail_back)
    ImageView ivBack;

    @BindView(R.id.srl_resource_detail_refresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.iv_resource_detail_video_placeholder)
    ImageView ivVideoPlaceholder;

    @BindView(R.id.video_player_resource_detail)
    BaseVideoView videoView;

    @BindView(R.id.tl_resource_detail)
    MagicIndicator tlResourceDetail;

    @BindView(R.id.tl_resource_detail_title)
    MagicIndicator tlResourceDetailTitle;

    @BindView(R.id.js_scroll_resource_detail)
    JudgeNestedScrollView jsScroll;

    @BindView(R.id.ll_resource_detail_info)
    LinearLayout llInfo;

    @BindView(R.id.ll_resource_detail_title_bar)
    LinearLayout llTitleBar;

    @BindView(R.id.ll_resource_detail_bottom_operate)
    LinearLayout llBottomOperate;

    @BindView(R.id.vp_resource_detail)
    ViewPager vpResourceDetail;

    @BindView(R.id.ll_resource_detail_comment)
    LinearLayout llComment;

    @BindView(R.id.ll_resource_detail_title)
    LinearLayout llTitle;

    @BindView(R.id.tv_resource_detail_title)
    TextView tvTitle;

    @BindView(R.id.tv_resource_detail_like)
    TextView tvLike;

    @BindView(R.id.ll_resource_detail_like)
    LinearLayout llLike;

    @BindView(R.id.ll_resource_detail_collect)
    LinearLayout llCollect;

    @BindView(R.id.tv_resource_detail_play_count)
    TextView tvPlayCount;

    @BindView(R.id.tv_resource_detail_collect)
    TextView tvCollect;

    /**
     * Set to "" in init before the extras are read, so the fragments and presenters receive an
     * empty code rather than null when the extra is absent.
     */
    private String resCode;

    private List<Fragment> fragmentBeanList;

    private RelevantResourceHighFragment relevantResourceHighFragment;

    private ResourceDiscussListHighFragment resourceDiscussListFragment;

    private ResourceIndexPageAdapter pageAdapter;

    private VideoInfoPresenter videoInfoPresenter;

    /**
     * Latest detail from onGetVideoInfo; the like and favorite handlers read its flags to choose
     * between adding and cancelling, and ignore taps while it is null.
     */
    private VideoInfoEntity.VideoDetail currentVideoDetail;

    private ResourceOperatePresenter resourceOperatePresenter;

    private OrientationEventListener mOrientationListener;

    private OnVideoViewEventHandler mOnEventAssistHandler;

    private Handler orientationHandler;

    private ReceiverGroup mReceiverGroup;

    private boolean isLandscape;

    /**
     * Baseline angle for the orientation listener; -2 means "not captured yet", so the next
     * reading becomes the baseline. OrientationEventListener reports -1 for an unknown
     * orientation, so -2 cannot clash with a real reading.
     */
    private int startRotation;

    /**
     * Becomes true once initVideoPlayer has set a data source; later detail reloads then skip
     * player setup, and onPause uses it to decide whether onResume should restart playback.
     */
    private boolean isVideoInit;

    /**
     * Set by the player's user-pause event and cleared by player event -99006; while true,
     * onResume leaves the video paused.
     */
    private boolean userPause;

    /**
     * Set when playback completes so onResume does not start the video again; cleared together
     * with userPause.
     */
    private boolean playComplete;

    /**
     * Records that onPause stopped a player that had a source, so onResume knows to call start
     * instead of resume.
     */
    private boolean stoppedOnPause;

    /**
     * Random id created when the player starts; it is sent with the browse count both then and
     * again in onDestroy, so both reports for one viewing carry the same id.
     */
    private String userLogId;

    private int resType1;

    private List<String> mTitleDataList;

    private int currentPosition;

    /**
     * Height of the title bar in pixels, measured after layout; the tab's on-screen y is compared
     * with it to decide when to pin the fixed tab bar. It stays 0 until dealWithViewPager runs.
     */
    int toolBarPositionY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.resourcecenter_activity_resource_detail_high);

        // 设置浅色状态栏字体图标
        setStatusBarFontIconDark(true);

        // Must follow setContentView and precede init, because init already reads the bound
        // ivVideoPlaceholder.
        ButterKnife.bind(this);

        // 初始化数据
        init();

        // init must run first: it creates the presenters and reads resCode, which initView passes
        // to the fragments and to getVideoInfo.
        initIndicator();

        // 初始化视图
        initView();

        // 初始化事件监听
        initEvent();
    }

    /**
     * 处理viewPager的高度适配
     */
    private void dealWithViewPager() {
        // 获取 toolbar 的高度
        toolBarPositionY = llTitleBar.getHeight();

        // 给viewPager设置高度
        ViewGroup.LayoutParams layoutParams = vpResourceDetail.getLayoutParams();
        // Sizes the pager to fill the screen below the pinned tab bar. Example: screen height
        // 1920, title bar 200 and tab 120 give 1920 - 200 - 120 + 1 = 1601 pixels.
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - tlResourceDetail
                .getHeight() + 1;
        vpResourceDetail.setLayoutParams(layoutParams);
    }

    private void initIndicator() {
        // Titles match the fragment order built in initView: index 0 related resources, 1
        // introduction, 2 comments.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("相关资源");
        mTitleDataList.add("简介");
        mTitleDataList.add("评论");
        // 初始化顶部导航栏
        initNavigator(tlResourceDetail);
        // 初始化顶部固定的导航栏
        initNavigator(tlResourceDetailTitle);
    }

    /**
     * Builds one navigator for the given indicator. It is called twice, so the scrolling and fixed
     * tab bars get separate navigators with the same titles and styling.
     */
    private void initNavigator(final MagicIndicator magicIndicator) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guarded against a null list, although initIndicator fills the list before either
                // navigator is created.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleHighView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.studentres_color_text_hv3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.studentres_color_text_hv1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps to the page without animation; ViewPagerHelper
                        // then moves the highlight on both tab bars.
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
                // This second setMode call is the one in effect, so the line is drawn at the fixed
                // 32dp width set below rather than the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.studentres_color_high));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }


    @Override
    protected void onDestroy() {
        // Drops any pending re-enable message so the handler does not touch the listener after the
        // activity is gone.
        orientationHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        videoView.stopPlayback();
        // userLogId is only set once the player has been started, so the closing browse report is
        // sent only for a page that actually began playback.
        if (!TextUtils.isEmpty(userLogId)) {
            resourceOperatePresenter.addResBrowseCount(resType1, resCode, userLogId);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the player still holds a source and playback was neither paused by the
        // user nor finished; otherwise a player stopped in onPause is started again under the same
        // two conditions.
        if (videoView.isInPlaybackState() && !userPause && !playComplete) {
            videoView.resume();
        } else if (stoppedOnPause && !userPause && !playComplete) {
            stoppedOnPause = false;
            videoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait. Two seconds later the handler re-arms the
        // orientation listener so tilting the device can unlock sensor rotation again.
        if (isLandscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when a source is loaded, otherwise stops the player, which onResume opens again.
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            // A player with no source yet is stopped without a restart mark, so onResume does not
            // start an empty player.
            stoppedOnPause = isVideoInit;
            videoView.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides every view except the video, which updateVideo stretches to fill the
        // screen, and turns off pull-to-refresh so swipes go to the player.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//切换成横屏
            isLandscape = true;
            updateVideo(true);
            llTitleBar.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
            llBottomOperate.setVisibility(View.GONE);
            vpResourceDetail.setVisibility(View.GONE);
            tlResourceDetail.setVisibility(View.GONE);
            srlRefresh.setEnabled(false);
        } else {//切换为竖屏
            isLandscape = false;
            updateVideo(false);
            llTitleBar.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
            llBottomOperate.setVisibility(View.VISIBLE);
            vpResourceDetail.setVisibility(View.VISIBLE);
            tlResourceDetail.setVisibility(View.VISIBLE);
            srlRefresh.setEnabled(true);
            // 获取 tab 的位置y
            int[] params = new int[2];
            tlResourceDetail.getLocationOnScreen(params);
            if (params[1] < toolBarPositionY) {
                llTitle.setVisibility(View.VISIBLE);
                jsScroll.setNeedScroll(false);
            } else {
                llTitle.setVisibility(View.GONE);
                jsScroll.setNeedScroll(true);
            }
        }
        if (mReceiverGroup != null) {
            // Shares the current orientation with the player's receivers through the group's value
            // store.
            mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
        }
    }

    private void init() {
        resCode = "";
        videoInfoPresenter = new VideoInfoPresenter(this, this);
        resourceOperatePresenter = new ResourceOperatePresenter(this, this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_KEY_RES_CODE)) {
            resCode = bundle.getString(EXTRA_KEY_RES_CODE, "");
        }
        if (bundle != null && bundle.containsKey(EXTRA_KEY_RES_TYPE1)) {
            // resType1 stays at its field default of 0 when the extra is missing.
            resType1 = bundle.getInt(EXTRA_KEY_RES_TYPE1, 0);
        }

        // Posted so the placeholder's width is measured before use. The height is a 16:9 share of
        // the width computed in integer steps, so a width of 1080 gives 1080 / 16 = 67, then 67 *
        // 9 = 603.
        ivVideoPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivVideoPlaceholder.getLayoutParams();
                layoutParams.height = ivVideoPlaceholder.getWidth() / 16 * 9;
                ivVideoPlaceholder.setLayoutParams(layoutParams);
            }
        });

        mOnEventAssistHandler = new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                switch (eventCode) {
                    // 切换横竖屏
                    case -104:
                        // Flips the requested orientation and, two seconds later, re-arms the
                        // listener. Until that listener sees a tilt of more than 30 degrees, the
                        // fixed orientation holds.
                        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        break;
                    // 设置播放速度
                    case -112:
                        // Speed changes only when the event bundle carries a "speed" value; the
                        // 1.0 default applies only if that key maps to no float.
                        if (bundle != null && bundle.containsKey("speed")) {
                            float speed = bundle.getFloat("speed", 1.0f);
                            videoView.setSpeed(speed);
                        }
                        break;
                    case -111:
                        videoView.stop();
                        break;
                    // 返回按钮
                    case -100:
                        if (isLandscape) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        } else {
                            onBackPressed();
                        }
                        break;
                    // 用户暂停
                    case -66001:
                        userPause = true;
                        break;
                }
            }
        };

        // Enabled only by orientationHandler. It measures the angle between the baseline and each
        // reading, taking the shorter way round the circle. For baseline 350 and reading 10, |350
        // - 10| = 340, folded to 20, so nothing happens. A reading of 30 gives 320, folded to 40,
        // which is over 30 and switches to full sensor rotation; the listener then disables itself
        // until re-armed.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                int start = Math.abs(startRotation - rotation);
                start = start > 180 ? 360 - start : start;
                if (start > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }

            }
        };

        // Runs two seconds after a forced orientation change. It clears the baseline to -2 so the
        // listener measures from wherever the device is held then, not from before the change.
        orientationHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                startRotation = -2;
                mOrientationListener.enable();
            }
        };
    }

    private void initView() {
        // 设置顶部适配
        StatusBarUtil.setPaddingSmart(this, llTitleBar);

        srlRefresh.setColorSchemeResources(R.color.studentres_color_high);

        // Posted so the title bar and tab have been measured before the pager height is derived
        // from them.
        llTitleBar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        jsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When the scrolling tab's top moves above the title bar's bottom, the fixed copy
                // is shown and the scroll view is told not to scroll further; otherwise the fixed
                // copy is hidden. The same test is repeated on page change and on return to
                // portrait.
                int[] params = new int[2];
                tlResourceDetail.getLocationOnScreen(params);
                if (params[1] < toolBarPositionY) {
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
                int[] params = new int[2];
                tlResourceDetail.getLocationOnScreen(params);
                if (params[1] < toolBarPositionY) {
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

        // The order here must match mTitleDataList, jumpToDiscussFragment's index 2 and the
        // refresh handler's index 0.
        fragmentBeanList = new ArrayList<>();
        relevantResourceHighFragment = RelevantResourceHighFragment.newInstance(resCode);
        fragmentBeanList.add(relevantResourceHighFragment);
        fragmentBeanList.add(ResourceBasicInfoHighFragment.newInstance(resCode));
        resourceDiscussListFragment = ResourceDiscussListHighFragment.newInstance(resCode, resType1);
        fragmentBeanList.add(resourceDiscussListFragment);
        pageAdapter = new ResourceIndexPageAdapter(getSupportFragmentManager(), fragmentBeanList);
        vpResourceDetail.setAdapter(pageAdapter);
        // With only three pages, a limit of 10 keeps all three fragments created, so none is torn
        // down when the user switches tabs.
        vpResourceDetail.setOffscreenPageLimit(10);
        ViewPagerHelper.bind(tlResourceDetail, vpResourceDetail);
        ViewPagerHelper.bind(tlResourceDetailTitle, vpResourceDetail);
        // The video stays hidden behind the placeholder until onGetVideoInfo receives a detail.
        videoView.setVisibility(View.GONE);
        ivVideoPlaceholder.setVisibility(View.VISIBLE);
        jsScroll.bindNestedView(videoView);
        videoInfoPresenter.getVideoInfo(resCode);
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 设置下拉刷新事件
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 refreshes the related-resource list; any other page, including the
                // introduction page, refreshes the discussion list.
                if (vpResourceDetail.getCurrentItem() == 0) {
                    relevantResourceHighFragment.refresh();
                } else {
                    resourceDiscussListFragment.refresh();
                }
            }
        });

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ResourceShowCommentDialogEvent());
            }
        });

        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentVideoDetail == null) {
                    return;
                }
                // A positive flag means the resource is already liked, so the tap cancels it. The
                // button text is not changed here; it redraws when the success callback reloads
                // the details.
                if (currentVideoDetail.getFlagGood() > 0) {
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
                if (currentVideoDetail.getFlagFavorite() > 0) {
                    resourceOperatePresenter.cancelFavoriteResource(resType1, resCode);
                } else {
                    resourceOperatePresenter.favoriteResource(resType1, resCode);
                }
            }
        });
    }

    /**
     * In portrait the width is the screen width and the height is width * 9 / 16, so a 1080-pixel
     * screen gives 9720 / 16 = 607.
     */
    private void updateVideo(boolean isFullscreen) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        if (isFullscreen) {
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
     * Returns early on null, so the player is never set up without a detail and isVideoInit stays
     * false.
     */
    private void initVideoPlayer(VideoInfoEntity.VideoDetail videoDetail) {
        if (videoDetail == null) {
            return;
        }

        String coverStr = videoDetail.getCoverPath();
        String high = videoDetail.getHighPath();
        String low = videoDetail.getLowPath();
        String url = "";
        if (!TextUtils.isEmpty(coverStr)) {
            if (coverStr.startsWith("/settings")) {
                coverStr = PreferencesUtils.getServerUrlBase(this, "") + coverStr;
            } else if (coverStr.startsWith("/")) {
                coverStr = PreferencesUtils.getServerUrlUploaded(this, "") + coverStr;
            } else {
                coverStr = PreferencesUtils.getServerUrlUploaded(this, "") + "/" + coverStr;
            }
        }

        // The high-quality path is preferred and the low one is used only when it is empty. A path
        // starting with "/" is appended to the video-and-image base, and any other path gets a "/"
        // between them. Paths beginning with "videoView/", with or without the leading slash, are
        // then rebuilt on the base server URL instead: "videoView/a.mp4" becomes base +
        // "/videoView/a.mp4".
        if (!TextUtils.isEmpty(high)) {
            if (high.startsWith("/")) {
                url = PreferencesUtils.getServerUrlVideoAndImg(this, "") + high;
            } else {
                url = PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + high;
            }
            if (high.startsWith("/videoView/")) {
                url = PreferencesUtils.getServerUrlBase(this, "") + high;
            }
            if (high.startsWith("videoView/")) {
                url = PreferencesUtils.getServerUrlBase(this, "") + "/" + high;
            }
        } else if (!TextUtils.isEmpty(low)) {
            if (low.startsWith("/")) {
                url = PreferencesUtils.getServerUrlVideoAndImg(this, "") + low;
            } else {
                url = PreferencesUtils.getServerUrlVideoAndImg(this, "") + "/" + low;
            }
            if (low.startsWith("/videoView/")) {
                url = PreferencesUtils.getServerUrlBase(this, "") + low;
            }
            if (low.startsWith("videoView/")) {
                url = PreferencesUtils.getServerUrlBase(this, "") + "/" + low;
            }
        } else {
            // Only a toast is shown; url stays empty and the setup below still runs with it.
            shortToast("视频地址为空");
        }
        // Sizes the view for the current orientation, because the details can arrive after a
        // rotation has already happened.
        updateVideo(isLandscape);
        videoView.setOnPlayerEventListener(this);
        videoView.setEventHandler(mOnEventAssistHandler);
        // The receiver group is stored in a field so that later orientation changes can write
        // isLandscape into its shared values.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this, null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        videoView.setReceiverGroup(mReceiverGroup);
        DataSource dataSource = new DataSource(url);
        dataSource.setTitle("");
        videoView.setDataSource(dataSource);
        videoView.start();
        // Marked before the browse report so that further detail reloads, which follow every like
        // or favorite, do not set the player up again.
        isVideoInit = true;
        userLogId = UUID.randomUUID().toString();
        resourceOperatePresenter.addResBrowseCount(resType1, resCode, userLogId);
    }

    /**
     * 设置点赞和收藏的显示状态
     */
    private void setLikeAndCollectStatus(VideoInfoEntity.VideoDetail videoDetail) {
        // Index 1 holds the like button's values and index 2 the favorite button's values.
        int textColor1, textColor2;
        int resId1, resId2;
        String text1, text2;
        // 填充资料
        if (videoDetail == null) {
            textColor1 = R.color.studentres_color_text_hv3;
            resId1 = R.drawable.studentres_icon_praise_l_high;
            textColor2 = R.color.studentres_color_text_hv3;
            resId2 = R.drawable.studentres_icon_collect_l_high;
            text1 = "点赞";
            text2 = "收藏";
        } else {
            if (videoDetail.getFlagGood() > 0) {//已喜欢
                // The like label carries the count in full-width brackets; the favorite label has
                // no count.
                text1 = String.format(Locale.CHINA, "已赞（%d）", videoDetail.getGoodCount());
                textColor1 = R.color.studentres_button_and_tag;
                resId1 = R.drawable.studentres_icon_praise_l_selected_high;
            } else {
                text1 = String.format(Locale.CHINA, "点赞（%d）", videoDetail.getGoodCount());
                textColor1 = R.color.studentres_color_text_hv3;
                resId1 = R.drawable.studentres_icon_praise_l_high;
            }
            if (videoDetail.getFlagFavorite() > 0) {//已收藏
                text2 = "已收藏";
                textColor2 = R.color.studentres_button_and_tag;
                resId2 = R.drawable.studentres_icon_collect_l_selected_high;
            } else {
                text2 = "收藏";
                textColor2 = R.color.studentres_color_text_hv3;
                resId2 = R.drawable.studentres_icon_collect_l_high;
            }
        }
        SpannableString sp = new SpannableString(text1);
        int len = text1.length();
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(textColor1)), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first two characters, the action word, are 14sp and the rest, the bracketed count,
        // 12sp. For "点赞（5）" the word is 14sp and "（5）" 12sp. With the two-character null label,
        // the second span covers the empty range 2 to 2.
        sp.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小 true表示单位是sp
        sp.setSpan(new AbsoluteSizeSpan(12, true), 2, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小 true表示单位是sp
        tvLike.setText(sp);
        Drawable dr1 = getResources().getDrawable(resId1);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        dr1.setBounds(0, 0, dr1.getMinimumWidth(), dr1.getMinimumHeight());
        tvLike.setCompoundDrawables(dr1, null, null, null);

        tvCollect.setText(text2);
        tvCollect.setTextColor(getResources().getColor(textColor2));
        Drawable dr2 = getResources().getDrawable(resId2);
        dr2.setBounds(0, 0, dr2.getMinimumWidth(), dr2.getMinimumHeight());
        tvCollect.setCompoundDrawables(dr2, null, null, null);
    }

    /**
     * Launch helper. It writes the extras that init reads, under the same keys.
     */
    public static void start(Context context, String resCode, int resType1) {
        Intent intent = new Intent(context, ResourceDetailHighActivity.class);
        intent.putExtra(EXTRA_KEY_RES_CODE, resCode);
        intent.putExtra(EXTRA_KEY_RES_TYPE1, resType1);
        context.startActivity(intent);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // 播放完成
            case -99016:
                playComplete = true;
                break;
            // Resets both flags, so after this event onResume may resume the video again.
            case -99006:
                userPause = false;
                playComplete = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetVideoInfo(VideoInfoEntity.VideoDetail videoDetail) {
        // Buttons are redrawn before the detail is stored, and also when the detail is null, so a
        // failed reload shows the plain labels.
        setLikeAndCollectStatus(videoDetail);
        currentVideoDetail = videoDetail;
        // The placeholder stays only while no detail has arrived and no player exists. Once a
        // player exists, a later null keeps the video visible and returns before the title and
        // count are touched.
        if (videoDetail == null && !isVideoInit) {
            ivVideoPlaceholder.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        } else {
            ivVideoPlaceholder.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            if (videoDetail == null) {
                return;
            }
            String title = videoDetail.getResName();
            int count = videoDetail.getBrowseCount();
            // Counts from 10000 up are shown in units of ten thousand with at most one decimal:
            // 12345 gives 1.2345, formatted as "1.2", and 10000 gives "1". Smaller counts are
            // shown whole, such as 9999.
            if (count >= 10000) {
                DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.CHINA));
                String countStr = df.format(count / 10000f);
                tvPlayCount.setText(String.format(Locale.CHINA, "%s万次观看", countStr));
            } else {
                tvPlayCount.setText(String.format(Locale.CHINA, "%d次观看", count));
            }
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            // 播放器初始化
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
     * Stops the pull-to-refresh spinner, which onRefresh leaves running.
     */
    public void dismissRefreshView() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onGoodResourceSuccess() {
        // Success is followed by a full detail reload instead of a local flag change, so the like
        // count and flag shown come from the fresh details.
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
        // Favorite changes also post a refresh event so any subscribed favorites list reloads.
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

    @Override
    public void onAddBrowseCountSuccess() {

    }

    public void jumpToDiscussFragment() {
        // Index 2 is the discussion fragment. Unlike a tab tap, this switch is animated, and it is
        // skipped if that page is already shown.
        if (vpResourceDetail.getCurrentItem() != 2) {
            vpResourceDetail.setCurrentItem(2);
        }
    }
}
