/*
 * Shows the detail screen of a live-course album, identified by the code passed to start, and lets
 * the user sign up for it, cancel, or enter its current lesson. onCreate runs four steps in a
 * fixed order: read the code and create the presenter, bind views, build the header, two-page
 * pager and tab strips, then attach listeners. The presenter reports results back through the
 * ILiveAlbumInfoView and ILiveAlbumSignView callbacks, which fill the header, the sign button and
 * the live notice. Two tab strips follow one ViewPager. The pinned copy in the title bar is shown
 * only once the in-content strip scrolls above the toolbar. After a sign or cancel succeeds, album
 * info is fetched again and a LiveAlbumRefreshEvent is posted.
 */
package com.pribetia.livecenter.view.activity.middle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.common.LiveExitCallback;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumSignView;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.livecenter.utils.ScreenUtil;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.fragment.middle.LiveAlbumInfoMiddleFragment;
import com.pribetia.livecenter.view.fragment.middle.LiveCourseAlbumMiddleFragment;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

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

/**
 * 专题详情
 */
public class LiveCourseAlbumMiddleActivity extends BaseActivity implements View.OnClickListener, ILiveAlbumInfoView,
        ILiveAlbumSignView {

    /**
     * Intent extra key: start stores the album code under it and initData reads it back.
     */
    public static final String LIVE_CODE = "live_code";

    /**
     * Page indices in the order getFragments adds the pages and mTitles lists the tab titles: 0 is
     * the contents list and 1 is the introduction.
     */
    public static final int PAGE_CONTENTS = 0;

    public static final int PAGE_INTRODUCE = 1;

    /**
     * 可报名
     */
    public static final int STATUS_SIGN = 0;

    /**
     * 已报名
     */
    public static final int STATUS_HAVE_SIGN = 1;

    /**
     * 报名人数满
     */
    public static final int STATUS_SIGN_FULL = 2;

    /**
     * 不在范围内
     */
    public static final int STATUS_CANNOT_SIGN = 3;

    /**
     * 已被邀请
     */
    public static final int STATUS_HAVE_INVITE = 4;

    /**
     * 未被邀请
     */
    public static final int STATUS_NOT_INVITE = 5;

    /**
     * 隐藏报名按钮
     */
    public static final int STATUS_NO_RANGE = 6;

    /**
     * Labels that setBtnStyle pairs with STATUS_SIGN through STATUS_NOT_INVITE, one each.
     * STATUS_NO_RANGE has no label because that state hides the whole sign row.
     */
    public static final String TEXT_SIGN = "立即报名";

    public static final String TEXT_HAVE_SIGN = "已报名";

    public static final String TEXT_SIGN_FULL = "已报满";

    public static final String TEXT_CANNOT_SIGN = "你不在直播范围内，无法报名";

    public static final String TEXT_HAVE_INVITE = "已被邀请";

    public static final String TEXT_NOT_INVITE = "未被邀请";

    /**
     * Toolbar height in pixels, set by dealWithViewPager once the toolbar has been laid out. The
     * scroll and page listeners compare the indicator's on-screen Y with it. Until that posted
     * runnable runs, it is 0.
     */
    int toolBarPositionY = 0;

    /**
     * 报名按钮状态
     */
    private int signBtnStatus;

    /**
     * 选项卡标题
     */
    private String[] mTitles = {"目录", "简介"};

    /**
     * 选项卡标题列表
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    private RelativeLayout toolbar;

    private RelativeLayout rlContent;

    private MagicIndicator magicIndicator;

    private MagicIndicator magicIndicatorTitle;

    private ViewPager viewPager;

    private LinearLayout llTitle;

    private ImageView ivBack;

    private JudgeNestedScrollView scrollView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView tvAlbumTitle;

    private TextView tvApplyRange;

    private TextView tvTotalCount;

    private TextView tvViewCount;

    private LiveCoursePresenter liveCoursePresenter;

    private String liveCode;

    private ImageView ivLiveCover;

    private LinearLayout llSign;

    private TextView tvSign;

    private RelativeLayout rlLiveNotice;

    private Button btnEnterLive;

    private TextView tvLiveTitle;

    /**
     * 蒙层
     */
    private View shadeView;

    /**
     * Album info from the last successful onGetLiveAlbumInfo; null until then. onClick refuses to
     * sign or cancel while it is null or has an empty code.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;

    /**
     * Latest current-lesson info from onGetCurrentLiveInfo, passed together with courseInfo to the
     * enter-live helper when btnEnterLive is tapped.
     */
    private CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfoDetail;

    private TextView tvDate;

    private CommentBiz commentBiz;

    /**
     * The order matters: initView builds the pages with liveCode and calls liveCoursePresenter, so
     * initData must run first, and bindView must run before initView and initEvent touch any view
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_course_album_middle);
        initData();
        bindView();
        initView();
        initEvent();
    }


    /**
     * liveCode falls back to "" when there is no intent, no extras or no key. Bundle.getString
     * with a default also returns "" when the stored value is null, so liveCode is never null.
     */
    private void initData() {
        liveCode = "";
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey(LIVE_CODE)) {
                    liveCode = extras.getString(LIVE_CODE, "");
                }
            }
        }
        // The activity is passed for every constructor argument because it is both the context and
        // the view that receives the album-info and sign callbacks.
        liveCoursePresenter = new LiveCoursePresenter(this, this, this);
    }

    private void bindView() {
        toolbar = (RelativeLayout) findViewById(R.id.toolbar_activity_course_album);
        rlContent = (RelativeLayout) findViewById(R.id.rl_activity_course_album_content);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_activity_course_album);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_activity_course_album);
        magicIndicatorTitle = (MagicIndicator) findViewById(R.id.magic_indicator_activity_course_album_title);
        llTitle = (LinearLayout) findViewById(R.id.ll_activity_course_album_title);
        ivBack = (ImageView) findViewById(R.id.iv_activity_course_album_back);
        viewPager = (ViewPager) findViewById(R.id.vp_activity_course_album_pager);
        scrollView = (JudgeNestedScrollView) findViewById(R.id.scroll_view_activity_course_album);
        tvAlbumTitle = (TextView) findViewById(R.id.tv_activity_course_album_title);
        tvApplyRange = (TextView) findViewById(R.id.tv_activity_course_album_apply_range);
        tvTotalCount = (TextView) findViewById(R.id.tv_activity_course_album_total_count);
        tvViewCount = (TextView) findViewById(R.id.tv_activity_course_album_view_count);
        ivLiveCover = (ImageView) findViewById(R.id.iv_activity_course_album_live_cover);
        llSign = (LinearLayout) findViewById(R.id.ll_activity_course_album_sign);
        tvSign = (TextView) findViewById(R.id.tv_activity_course_album_sign);
        shadeView = findViewById(R.id.v_activity_course_album_view);
        tvLiveTitle = (TextView) findViewById(R.id.tv_activity_course_album_live_title);
        btnEnterLive = (Button) findViewById(R.id.btn_enter_live);
        tvDate = (TextView) findViewById(R.id.tv_activity_course_album_date);
        rlLiveNotice = (RelativeLayout) findViewById(R.id.rl_activity_course_album_notice);
    }


    /**
     * Sets up the layout-dependent sizes through posted runnables, wires the scroll and page
     * listeners, builds the pager and both tab strips, and finally fires the first two presenter
     * requests.
     */
    private void initView() {
        commentBiz = new CommentBiz(LiveCourseAlbumMiddleActivity.this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        swipeRefreshLayout.setDistanceToTriggerSync(150);
        swipeRefreshLayout.setColorSchemeResources(R.color.studentres_color_middle);

        // Posted so the width is measured before it is used. Integer division runs first: a width
        // of 1080 gives 1080/16 = 67, then 67*9 = 603 pixels, not 607.5.
        rlContent.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)rlContent.getLayoutParams();
                layoutParams.height=rlContent.getWidth()/16*9;
                rlContent.setLayoutParams(layoutParams);
            }
        });

        // Runs after the toolbar is laid out, so getHeight returns a real value rather than 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        // When the in-content tab strip's top goes above the toolbar's bottom edge, the pinned
        // copy llTitle is shown and scrollView gets setNeedScroll(false). Otherwise llTitle is
        // hidden and setNeedScroll(true) is passed.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                if (location[1] < toolBarPositionY) {
                    llTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    llTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Repeats the scroll listener's check on a page switch, so the pinned title and the
            // setNeedScroll flag stay consistent even when no scroll event fires.
            @Override
            public void onPageSelected(int position) {
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                if (location[1] < toolBarPositionY) {
                    llTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    llTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The fragment order from getFragments must match mDataList, because each tab title's
        // index is used as the page index.
        viewPager.setAdapter(new LiveCenterPageAdapter(getSupportFragmentManager(), getFragments()));
        // A limit of 10 exceeds the two pages, so ViewPager keeps both fragments alive instead of
        // recreating one when the user switches tabs.
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();
        initMagicIndicatorTitle();

        // The results arrive later through onGetLiveAlbumInfo and onGetCurrentLiveInfo, or their
        // fail counterparts.
        liveCoursePresenter.getLiveCourseInfo(liveCode);
        liveCoursePresenter.getCurrentLiveInfo(liveCode);
    }

    /**
     * The refresh spinner is stopped only by the album-info callbacks, success or fail, not by the
     * current-live callbacks.
     */
    private void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (liveCoursePresenter != null) {
                    liveCoursePresenter.getLiveCourseInfo(liveCode);
                    liveCoursePresenter.getCurrentLiveInfo(liveCode);
                }
                // Posted on the default EventBus on every pull-to-refresh, even when the presenter
                // is null, so subscribers elsewhere learn of the refresh.
                EventBus.getDefault().post(new LiveAlbumRefreshEvent());
            }
        });
        ivBack.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        btnEnterLive.setOnClickListener(this);
    }

    /**
     * Sizes the pager to fill the screen below the toolbar and tab strip. For example, a screen
     * height of 1920, a toolbar of 150 and an indicator of 120 give 1920 - 150 - 120 + 1 = 1651
     * pixels.
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Builds the in-content tab strip. initMagicIndicatorTitle builds an identical one for the
     * pinned title bar. Both are bound to the same viewPager, so a page change moves the indicator
     * in both.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // mDataList is built from the two-entry mTitles, so this returns 2.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(LiveCourseAlbumMiddleActivity.this, R.color.studentres_color_text_mv3));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(LiveCourseAlbumMiddleActivity.this, R.color.studentres_color_text_mv1));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page without a smooth-scroll
                        // animation.
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LiveCourseAlbumMiddleActivity.this, R.color.studentres_color_middle));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds the copy of the tab strip that lives in llTitle. That copy is visible only while the
     * in-content strip has scrolled above the toolbar.
     */
    private void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(LiveCourseAlbumMiddleActivity.this, R.color.studentres_color_text_mv3));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(LiveCourseAlbumMiddleActivity.this, R.color.studentres_color_text_mv1));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LiveCourseAlbumMiddleActivity.this, R.color.studentres_color_middle));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);

    }

    /**
     * Both pages receive the same album code, and their order sets the page indices PAGE_CONTENTS
     * and PAGE_INTRODUCE.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LiveCourseAlbumMiddleFragment.newInstance(liveCode));
        fragmentList.add(LiveAlbumInfoMiddleFragment.newInstance(liveCode));
        return fragmentList;
    }

    /**
     * 设置按钮状态
     */
    private void setBtnStyle(@IntRange(from = STATUS_SIGN, to = STATUS_NO_RANGE) int status) {
        // The status is recorded here because onClick decides between signing and cancelling from
        // signBtnStatus, not from the button text.
        signBtnStatus = status;
        // The row is made visible before the branches run, so every status except STATUS_NO_RANGE
        // leaves it shown. A value outside 0 to 6 also leaves it shown, with the previous text and
        // style.
        llSign.setVisibility(View.VISIBLE);
        if (status == STATUS_SIGN) {
            tvSign.setText(TEXT_SIGN);
            tvSign.setBackgroundResource(R.drawable.live_selector_bg_btn_primary_large_middle);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_white));
        } else if (status == STATUS_HAVE_SIGN) {
            tvSign.setText(TEXT_HAVE_SIGN);
            tvSign.setBackgroundResource(R.drawable.live_selector_bg_btn_gray_large_middle);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_mv2));
        } else if (status == STATUS_SIGN_FULL) {
            tvSign.setText(TEXT_SIGN_FULL);
            // The full, out-of-range, invited and not-invited states share the forbidden
            // background and dim text. Only STATUS_SIGN gets the primary style.
            tvSign.setBackgroundResource(R.drawable.studentres_btn_forbidden_1_middle);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_mv3));
        } else if (status == STATUS_CANNOT_SIGN) {
            tvSign.setText(TEXT_CANNOT_SIGN);
            tvSign.setBackgroundResource(R.drawable.studentres_btn_forbidden_1_middle);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_mv3));
        } else if (status == STATUS_HAVE_INVITE) {
            tvSign.setText(TEXT_HAVE_INVITE);
            tvSign.setBackgroundResource(R.drawable.studentres_btn_forbidden_1_middle);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_mv3));
        } else if (status == STATUS_NOT_INVITE) {
            tvSign.setText(TEXT_NOT_INVITE);
            tvSign.setBackgroundResource(R.drawable.studentres_btn_forbidden_1_middle);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_mv3));
        } else if (status == STATUS_NO_RANGE) {
            llSign.setVisibility(View.GONE);
        }
    }

    /**
     * 设置报名按钮状态
     */
    private void setSignBtnStatus() {
        // joinType 0 goes through sign status, then range, then capacity. For example, not signed,
        // applyRange 0, signNum 50 and maxApplyNum 50 fail 50 < 50, giving STATUS_SIGN_FULL. With
        // signNum 49 it gives STATUS_SIGN.
        if (courseInfo.getJoinType() == 0) {
            if (courseInfo.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                //已报名
                setBtnStyle(STATUS_HAVE_SIGN);
            } else {
                if (courseInfo.getApplyRange() == 0) {
                    if (courseInfo.getSignNum() < courseInfo.getMaxApplyNum()) {
                        setBtnStyle(STATUS_SIGN);
                    } else {
                        setBtnStyle(STATUS_SIGN_FULL);
                    }
                } else {
                    // With a nonzero applyRange, existNum must be above 0 before capacity is
                    // checked at all. existNum 0 gives STATUS_CANNOT_SIGN regardless of the
                    // counts.
                    if (courseInfo.getExistNum() > 0) {
                        if (courseInfo.getSignNum() < courseInfo.getMaxApplyNum()) {
                            setBtnStyle(STATUS_SIGN);
                        } else {
                            setBtnStyle(STATUS_SIGN_FULL);
                        }
                    } else {
                        setBtnStyle(STATUS_CANNOT_SIGN);
                    }
                }
            }
        } else if (courseInfo.getJoinType() == 1) {
            if (courseInfo.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                //已被邀请
                setBtnStyle(STATUS_HAVE_INVITE);
            } else {
                //未被邀请
                setBtnStyle(STATUS_NOT_INVITE);
            }
        } else {
            // Any joinType other than 0 or 1 hides the sign row.
            setBtnStyle(STATUS_NO_RANGE);
        }
    }

    /**
     * Entry point for opening this screen. The code travels under LIVE_CODE and is read by
     * initData.
     */
    public static void start(Context context, String liveCode) {
        Intent starter = new Intent(context, LiveCourseAlbumMiddleActivity.class);
        starter.putExtra(LIVE_CODE, liveCode);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        // The sign row only acts when it shows the signed state, which confirms and then cancels,
        // or the signable state, which signs at once. Every other state ignores the tap.
        if (v.getId() == R.id.iv_activity_course_album_back) {
            finish();
        } else if (v.getId() == R.id.tv_activity_course_album_sign) {
            if (courseInfo == null || TextUtils.isEmpty(courseInfo.getLiveCode())) {
                shortToast("专题信息有误");
                return;
            }
            if (signBtnStatus == STATUS_HAVE_SIGN) {
                new MaterialDialog.Builder(mContext)
                        .content("确定要取消报名吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.studentres_color_middle))
                        .negativeColor(getResources().getColor(R.color.studentres_color_middle))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The loading dialog is dismissed by onCancelSignSuccess after its
                                // delay, or at once by onCancelSignFail.
                                showLoadingDialog();
                                liveCoursePresenter.cancelCourseLive(courseInfo.getLiveCode());
                            }
                        })
                        .show();
            } else if (signBtnStatus == STATUS_SIGN) {
                // The loading dialog is dismissed by onSignSuccess or onSignFail.
                showLoadingDialog();
                liveCoursePresenter.signCourseLive(courseInfo.getLiveCode());
            }
        } else if (v.getId() == R.id.btn_enter_live) {
            // courseInfo and currentLiveInfoDetail are passed as they stand, and either may still
            // be null if its response has not arrived.
            LiveCourseEnterUtils.enterLiveFromAlbumPic(LiveCourseAlbumMiddleActivity.this, courseInfo, currentLiveInfoDetail, new LiveExitCallback() {
                @Override
                public void onExitLive(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback lpRoomExitCallback) {
                    // When the user leaves the live room, the room exits first, then the loading
                    // dialog covers the comment check that follows.
                    lpRoomExitCallback.exit();
                    showLoadingDialog();
                    checkCanComment(dataBean);
                }
            });
        }
    }

    /**
     * 去评论
     */
    private void checkCanComment(final LiveCourseListEntity.DataBean dataBean) {
        // A null bean or empty lesson code closes the dialog and toasts; no comment check is sent.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getLiveCourseCode())) {
            dismissLoadingDialog();
            shortToast("直播课信息有误");
        } else {
            // On success the comment screen opens with the album code and the lesson code. Both
            // fail variants only close the dialog, without any toast.
            commentBiz.checkCanComment(dataBean.getLiveCourseCode(), new OnCommonRetrofitListener<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity commonEntity) {
                    dismissLoadingDialog();
                    CommentMiddleActivity.start(LiveCourseAlbumMiddleActivity.this,liveCode,dataBean.getLiveCourseCode());
                }

                @Override
                public void onFail() {
                    dismissLoadingDialog();
                }

                @Override
                public void onFail(String msg) {
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    public void onGetLiveAlbumInfoFail(String error) {
        swipeRefreshLayout.setRefreshing(false);
        // The message is toasted only if it has a non-space character, so a null, "" or "   "
        // error stops the spinner silently.
        if (!TextUtils.isEmpty(error) && !TextUtils.isEmpty(error.trim())) {
            shortToast(error);
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            courseInfo = data;
            // An empty name keeps whatever title was shown before, so a refresh never blanks an
            // existing title.
            if (!TextUtils.isEmpty(courseInfo.getLiveName())) {
                tvAlbumTitle.setText(courseInfo.getLiveName());
            }
            // Grade and subject are joined with no separator, each replaced by "" when empty. A
            // null grade and subject "X" give "适用于X", and both empty give just "适用于".
            String gradeName = data.getGradeName();
            String subjectName = data.getSubjectName();
            gradeName = TextUtils.isEmpty(gradeName) ? "" : gradeName;
            String subjectNames = TextUtils.isEmpty(subjectName) ? "" : subjectName;
            String contNames = gradeName + subjectNames;
            tvApplyRange.setText(String.format(Locale.CHINA, "适用于%s", contNames));

            tvTotalCount.setText(String.format(Locale.CHINA, "共%d课", data.getTotalNum()));

            // At 10000 or more the count is shown in units of 10000 with at most one decimal.
            // 15000 gives "1.5万次观看", 10000 gives "1万次观看" because #.# drops a trailing zero, and
            // 9999 gives "9999次观看".
            int totalPlayNum = data.getTotalPlayNum();
            if (totalPlayNum >= 10000) {
                DecimalFormat df = new DecimalFormat("#.#");
                String totalPlayNumText = df.format(totalPlayNum / 10000f);
                tvViewCount.setText(String.format(Locale.CHINA, "%s万次观看", totalPlayNumText));
            } else {
                tvViewCount.setText(String.format(Locale.CHINA, "%d次观看", totalPlayNum));
            }
            // Runs after courseInfo is set, which it needs. Every album-info response, including
            // the delayed refetch after sign or cancel, recomputes the button.
            setSignBtnStatus();
            String imgUrl = HandleUrlUtils.getHeadUrl(this, data.getCoverPath());
            // The same loading drawable serves as placeholder and error image, so a failed load
            // looks like one still in progress.
            new BztImageLoader.Builder(mContext)
                    .placeHolder(R.drawable.studentres_common_img_loading_small)
                    .error(R.drawable.studentres_common_img_loading_small)
                    .centerCrop()
                    .into(ivLiveCover)
                    .build()
                    .load(imgUrl);
        }
    }

    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail data) {
        // Stored before any checks, so the enter-live button always sees the latest detail, even
        // when the status shows no notice.
        currentLiveInfoDetail = data;
        int liveCourseStatus = data.getLiveCourseStatus();
        // Only codes 20, 25 and 30 show the notice. Each call first hides rlLiveNotice,
        // shadeView, btnEnterLive and tvDate, so nothing a previous call showed is left over.
        rlLiveNotice.setVisibility(View.GONE);
        shadeView.setVisibility(View.GONE);
        btnEnterLive.setVisibility(View.GONE);
        tvDate.setVisibility(View.GONE);
        switch (liveCourseStatus) {
            case 20:
                // 未直播
                try {
                    // The notice and shade become visible before the begin time is parsed. On a
                    // ParseException they are hidden again.
                    rlLiveNotice.setVisibility(View.VISIBLE);
                    shadeView.setVisibility(View.VISIBLE);
                    int minuteDifferenceFromNow = DateUtils.getMinuteDifferenceFromNow(data.getBeginTime());
                    // For example, a begin time 45 minutes away gives 45 <= 60, so the "即将开播"
                    // title and the enter button show. At 90 minutes the "下节直播" title and the
                    // start-time text show instead.
                    if (minuteDifferenceFromNow <= 60) {
                        tvLiveTitle.setText("即将开播：" + data.getLiveCourseName());
                        btnEnterLive.setVisibility(View.VISIBLE);
                    } else {
                        tvLiveTitle.setText("下节直播：" + data.getLiveCourseName());
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText(DateUtils.getTimeText(data.getBeginTime()) + "开播");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    rlLiveNotice.setVisibility(View.GONE);
                    shadeView.setVisibility(View.GONE);
                }
                break;
            // Codes 25 and 30 show the same views, notice, shade and enter button; only the title
            // prefix differs.
            case 25:
                // 直播中课间休息
                rlLiveNotice.setVisibility(View.VISIBLE);
                shadeView.setVisibility(View.VISIBLE);
                tvLiveTitle.setText("课间休息：" + data.getLiveCourseName());
                btnEnterLive.setVisibility(View.VISIBLE);
                break;
            case 30:
                // 正在直播
                rlLiveNotice.setVisibility(View.VISIBLE);
                shadeView.setVisibility(View.VISIBLE);
                tvLiveTitle.setText("正在直播：" + data.getLiveCourseName());
                btnEnterLive.setVisibility(View.VISIBLE);
                break;
            // Any other status code leaves the notice, shade, enter button and date hidden by the
            // reset above.
            default:
                break;
        }
    }

    /**
     * A failure changes nothing, so whatever notice the previous success showed stays on screen.
     */
    @Override
    public void onGetCurrentLiveInfoFail(String msg) {

    }

    @Override
    public void onSignSuccess() {
        // The dialog closes and the toast shows immediately. The sign button only changes after
        // the delayed refetch reaches onGetLiveAlbumInfo.
        dismissLoadingDialog();
        shortToast("报名成功");
        // After 1000 ms album info is fetched again and the refresh event is posted; current-live
        // info is not refetched here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                liveCoursePresenter.getLiveCourseInfo(liveCode);
                EventBus.getDefault().post(new LiveAlbumRefreshEvent());
            }
        }, 1000);
    }

    @Override
    public void onSignFail(String error) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(error)) {
            shortToast(error);
        }
    }

    @Override
    public void onCancelSignSuccess() {
        // Unlike onSignSuccess, the loading dialog stays up for the whole 1000 ms. It is
        // dismissed, the toast shown and album info refetched together inside the runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                shortToast("取消报名成功");
                liveCoursePresenter.getLiveCourseInfo(liveCode);
            }
        }, 1000);
        // The refresh event is posted immediately here, while the album refetch waits for the
        // delay.
        EventBus.getDefault().post(new LiveAlbumRefreshEvent());
    }

    @Override
    public void onCancelSignFail(String error) {
        // Blank errors only close the dialog. The button keeps its signed state, so the user can
        // try cancelling again.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(error)) {
            shortToast(error);
        }
    }

}
