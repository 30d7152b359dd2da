/*
 * Shows one live-course album screen: the live code read from the launching intent drives
 * everything. It lays out a header, a two-page pager (contents and introduction) and two tab
 * indicators bound to that same pager. It then asks LiveCoursePresenter for the album info and the
 * current lesson info. The presenter answers through the ILiveAlbumInfoView and ILiveAlbumSignView
 * callbacks, which fill the header, set the sign button state and show or hide the live notice.
 * Sign and cancel clicks go back through the presenter, whose success callbacks re-fetch the album
 * and post LiveAlbumRefreshEvent. The enter button hands off to LiveCourseEnterUtils, and leaving
 * the room leads to a comment check and CommentHighActivity.
 */
package com.pribetia.livecenter.view.activity.high;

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
import com.pribetia.livecenter.view.fragment.high.LiveAlbumInfoHighFragment;
import com.pribetia.livecenter.view.fragment.high.LiveCourseAlbumHighFragment;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.MyTitleHighView;
import com.pribetia.livecenter.view.widget.MyTitleView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * -专辑专题 -高中
 */

public class LiveCourseAlbumHighActivity extends BaseActivity implements View.OnClickListener, ILiveAlbumInfoView, ILiveAlbumSignView {
    /**
     * Intent extra key: start() writes the live code under it and initData reads it back.
     */
    public static final String LIVE_CODE = "live_code";

    /**
     * Sign button labels; setBtnStyle pairs each one with the STATUS constant of the same suffix.
     */
    public static final String TEXT_SIGN = "立即报名";
    public static final String TEXT_HAVE_SIGN = "已报名";
    public static final String TEXT_SIGN_FULL = "已报满";
    public static final String TEXT_CANNOT_SIGN = "你不在直播范围内，无法报名";
    public static final String TEXT_HAVE_INVITE = "已被邀请";
    public static final String TEXT_NOT_INVITE = "未被邀请";

    public static final int STATUS_SIGN = 0;
    public static final int STATUS_HAVE_SIGN = 1;
    public static final int STATUS_SIGN_FULL = 2;
    public static final int STATUS_CANNOT_SIGN = 3;
    public static final int STATUS_HAVE_INVITE = 4;
    public static final int STATUS_NOT_INVITE = 5;
    public static final int STATUS_NO_RANGE = 6;

    /**
     * Page indexes that match the order of getFragments and mTitles.
     */
    public static final int PAGE_CONTENTS = 0;
    public static final int PAGE_INTRODUCE = 1;

    /**
     * Toolbar height in pixels, set by dealWithViewPager once the toolbar is laid out and 0 until
     * then; both listeners compare the indicator's screen Y with it to decide whether the tabs
     * have slid under the toolbar.
     */
    int toolBarPositionY = 0;

    private RelativeLayout toolbar;
    private RelativeLayout rlContent;
    private ImageView ivBack;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MagicIndicator magicIndicator;
    /**
     * Second tab strip inside llTitle, shown as a pinned copy once magicIndicator scrolls above
     * the toolbar height; both strips drive the same viewPager.
     */
    private MagicIndicator magicIndicatorTitle;
    private LinearLayout llTitle;
    /**
     * The scroll and page listeners flip setNeedScroll on this view together with llTitle's
     * visibility.
     */
    private JudgeNestedScrollView scrollView;
    private ViewPager viewPager;
    /**
     * rlLiveNotice and shadeView are always shown and hidden together in onGetCurrentLiveInfo.
     */
    private RelativeLayout rlLiveNotice;
    private View shadeView;

    //直播课列表和课程信息
    private ImageView ivLiveCover;
    private TextView tvAlbumTitle, tvApplyRange;
    private TextView tvTotalCount, tvViewCount;
    private TextView tvSign;
    private LinearLayout llSign;
    private Button btnEnterLive;

    private TextView tvDate;
    private TextView tvLiveTitle;

    private LiveCoursePresenter liveCoursePresenter;
    //评论  查询是否可以评论
    private CommentBiz commentBiz;

    //接口传递
    private String liveCode;
    /**
     * Latest album info; null until the first non-null onGetLiveAlbumInfo, and read by
     * setSignBtnStatus, onClick and the enter-live call.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;
    /**
     * Latest current-lesson info, stored by onGetCurrentLiveInfo and handed to
     * LiveCourseEnterUtils when the enter button is clicked.
     */
    private CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfoDetail;
    /**
     * Status last applied by setBtnStyle; its default 0 equals STATUS_SIGN, but onClick's
     * courseInfo check stops a sign request before any album info has arrived.
     */
    private int signBtnStatus;

    /**
     * Tab titles; both indicators read them through mDataList, and their order must match
     * getFragments.
     */
    private String[] mTitles = {"目录", "简介"};
    /**
     * Fixed-size list view over mTitles, used as the count and text source of both navigator
     * adapters.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initData sets liveCode and the presenter, and bindView fills
        // the view fields; initView needs all of them to build the fragments and start the
        // requests.
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_course_album_high);
        initData();
        bindView();
        initView();
        initEvent();
    }

    /**
     * liveCode starts as an empty string, so a missing or absent extra leads to requests and
     * fragments built with "" rather than null.
     */
    private void initData() {
        liveCode = "";
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle && bundle.containsKey(LIVE_CODE)) {
                liveCode = bundle.getString(LIVE_CODE, "");
            }
        }
        // The activity passes itself for all three arguments, matching that it implements both
        // view interfaces whose callbacks are below.
        liveCoursePresenter = new LiveCoursePresenter(this, this, this);
    }

    /**
     * Each cast must match the view type in the layout, or findViewById's result throws
     * ClassCastException here.
     */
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

        //直播
        shadeView = findViewById(R.id.v_activity_course_album_view);
        tvLiveTitle = (TextView) findViewById(R.id.tv_activity_course_album_live_title);
        btnEnterLive = (Button) findViewById(R.id.btn_enter_live);
        tvDate = (TextView) findViewById(R.id.tv_activity_course_album_date);
        rlLiveNotice = (RelativeLayout) findViewById(R.id.rl_activity_course_album_notice);
    }

    private void initView() {
        // Used only by checkCanComment after the user leaves a live room.
        commentBiz = new CommentBiz(this);
        //适配沉浸式状态栏
        StatusBarUtil.setPaddingSmart(this, toolbar);

        //设置刷新颜色
        swipeRefreshLayout.setDistanceToTriggerSync(150);
        swipeRefreshLayout.setColorSchemeResources(R.color.studentres_color_high);

        // Posted so it runs after layout, when getWidth is non-zero; the cast needs a LinearLayout
        // parent. The division truncates before the multiply: a width of 1080 gives 1080/16 = 67,
        // then 67*9 = 603 px, not 607.
        rlContent.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                int width = rlContent.getWidth();
                layoutParams.height = width / 16 * 9;
                rlContent.setLayoutParams(layoutParams);
            }
        });

        // Posted so the toolbar and indicator heights are measured before dealWithViewPager uses
        // them.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        // On every scroll the indicator's screen Y is checked: with a toolbar height of 200 and an
        // indicator top at 150 the pinned strip appears and setNeedScroll(false) is set; at 250 it
        // is hidden and true is restored.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] magicPoint = new int[2];
                magicIndicator.getLocationOnScreen(magicPoint);
                if (magicPoint[1] < toolBarPositionY) {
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

            @Override
            public void onPageSelected(int position) {
                int[] magicPoint = new int[2];
                magicIndicator.getLocationOnScreen(magicPoint);
                if (magicPoint[1] < toolBarPositionY) {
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
        // A limit of 10 is above the two pages, so both fragments stay alive while the user
        // switches tabs.
        viewPager.setAdapter(new LiveCenterPageAdapter(getSupportFragmentManager(), getFragments()));
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();
        initMagicIndicatorTitle();

        //获取数据
        liveCoursePresenter.getLiveCourseInfo(liveCode);
        liveCoursePresenter.getCurrentLiveInfo(liveCode);
    }

    private void initEvent() {
        // Pull-to-refresh re-requests both infos and posts LiveAlbumRefreshEvent for other
        // subscribers. Only the album callbacks stop the spinner, so a current-lesson reply alone
        // leaves it running.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != liveCoursePresenter) {
                    liveCoursePresenter.getLiveCourseInfo(liveCode);
                    liveCoursePresenter.getCurrentLiveInfo(liveCode);
                }
                EventBus.getDefault().post(new LiveAlbumRefreshEvent());
            }
        });
        ivBack.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        btnEnterLive.setOnClickListener(this);
    }

    private void dealWithViewPager() {
        // The toolbar height includes whatever padding setPaddingSmart added in initView, which
        // ran earlier in the same pass.
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams pagerLayoutParams = viewPager.getLayoutParams();
        // The pager fills the screen below the toolbar and tab strip, plus one pixel. Example:
        // 1920 - 200 - 120 + 1 = 1601 px.
        pagerLayoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(pagerLayoutParams);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new MyTitleHighView(context);
                titleView.setText(mDataList.get(index));
                titleView.setNormalColor(ContextCompat.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_text_hv3));
                titleView.setSelectedColor(ContextCompat.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_text_hv1));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The later setMode call replaces MODE_WRAP_CONTENT, so the line has a fixed width
                // of 32dp, set next.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_high));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes page swipes move this strip's selection and line.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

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
                // The pinned strip uses MyTitleView at 16sp instead of MyTitleHighView.
                SimplePagerTitleView titleView = new MyTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setNormalColor(ContextCompat.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_text_hv3));
                titleView.setSelectedColor(ContextCompat.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_text_hv1));
                titleView.setTextSize(16.f);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // No line width is set here, so in wrap-content mode the line follows each title's
                // text width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LiveCourseAlbumHighActivity.this, R.color.studentres_color_high));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        // Both strips are bound to the same pager, so the pinned copy always shows the same
        // selected tab as the in-scroll one.
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }

    private List<Fragment> getFragments() {
        // Index 0 is the contents page and 1 the introduction; both receive the same liveCode.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LiveCourseAlbumHighFragment.newInstance(liveCode));
        fragmentList.add(LiveAlbumInfoHighFragment.newInstance(liveCode));
        return fragmentList;
    }

    /**
     * Stores the status first so onClick sees it, and makes the sign area visible so a later
     * status can undo an earlier STATUS_NO_RANGE. Each status from 0 to 5 sets the text,
     * background and text color. STATUS_NO_RANGE only hides llSign.
     */
    private void setBtnStyle(@IntRange(from = 0, to = 6) int signBtnStatus) {
        this.signBtnStatus = signBtnStatus;
        llSign.setVisibility(View.VISIBLE);
        if (signBtnStatus == STATUS_SIGN) {
            tvSign.setText(TEXT_SIGN);
            tvSign.setBackgroundResource(R.drawable.live_selector_bg_btn_primary_large_high);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_white));
        } else if (signBtnStatus == STATUS_HAVE_SIGN) {
            tvSign.setText(TEXT_HAVE_SIGN);
            tvSign.setBackgroundResource(R.drawable.live_selector_bg_btn_gray_large_high);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv3));
        } else if (signBtnStatus == STATUS_SIGN_FULL) {
            tvSign.setText(TEXT_SIGN_FULL);
            tvSign.setBackgroundResource(R.drawable.live_shape_button_forbidden_high);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv4));
        } else if (signBtnStatus == STATUS_CANNOT_SIGN) {
            tvSign.setText(TEXT_CANNOT_SIGN);
            tvSign.setBackgroundResource(R.drawable.live_shape_button_forbidden_high);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv4));
        } else if (signBtnStatus == STATUS_HAVE_INVITE) {
            tvSign.setText(TEXT_HAVE_INVITE);
            tvSign.setBackgroundResource(R.drawable.live_shape_button_forbidden_high);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv4));
        } else if (signBtnStatus == STATUS_NOT_INVITE) {
            tvSign.setText(TEXT_NOT_INVITE);
            tvSign.setBackgroundResource(R.drawable.live_shape_button_forbidden_high);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv4));
        } else if (signBtnStatus == STATUS_NO_RANGE) {
            llSign.setVisibility(View.GONE);
        }
    }

    //设置报名按钮
    private void setSignBtnStatus() {
        // Called only from onGetLiveAlbumInfo after courseInfo is set. A joinType of 0 checks the
        // sign status first; otherwise, with applyRange 0 only capacity matters, and with any
        // other range existNum must be above 0 before capacity is checked. Example: signNum 50 and
        // maxApplyNum 50 gives STATUS_SIGN_FULL. A joinType of 1 shows invited or not invited; any
        // other joinType hides the button.
        if (courseInfo.getJoinType() == 0) { //普通招生
            if (courseInfo.getSignStatus() == LiveConstants.LIVE_SIGN_YES) { //已报名
                setBtnStyle(STATUS_HAVE_SIGN);
            } else if (courseInfo.getApplyRange() == 0) {
                if (courseInfo.getSignNum() < courseInfo.getMaxApplyNum()) {
                    setBtnStyle(STATUS_SIGN);
                } else {
                    setBtnStyle(STATUS_SIGN_FULL);
                }
            } else {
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
        } else if (courseInfo.getJoinType() == 1) { //邀请制
            if (courseInfo.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                setBtnStyle(STATUS_HAVE_INVITE);
            } else {
                setBtnStyle(STATUS_NOT_INVITE);
            }
        } else { //不在报名范围内,按钮消失
            setBtnStyle(STATUS_NO_RANGE);
        }
    }

    /**
     * Entry point for other screens; the live code travels as the LIVE_CODE extra.
     */
    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, LiveCourseAlbumHighActivity.class);
        intent.putExtra(LIVE_CODE, liveCode);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_activity_course_album_back) {
            finish();
        } else if (v.getId() == R.id.tv_activity_course_album_sign) {
            // Blocks sign and cancel when album info has not loaded or lacks a live code.
            if (courseInfo == null || TextUtils.isEmpty(courseInfo.getLiveCode())) {
                shortToast("专题信息有误");
                return;
            }
            // A signed user gets a confirmation dialog before cancelling, and an open course signs
            // at once; the other statuses do nothing. The loading dialog shown here is closed by
            // the sign or cancel callbacks.
            if (signBtnStatus == STATUS_HAVE_SIGN) {
                new MaterialDialog.Builder(mContext)
                        .content("确定要取消报名吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.studentres_color_high))
                        .negativeColor(getResources().getColor(R.color.studentres_color_high))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                showLoadingDialog();
                                liveCoursePresenter.cancelCourseLive(courseInfo.getLiveCode());
                            }
                        })
                        .show();
            } else if (signBtnStatus == STATUS_SIGN) {
                showLoadingDialog();
                liveCoursePresenter.signCourseLive(courseInfo.getLiveCode());
            }
        } else if (v.getId() == R.id.btn_enter_live) {
            // When the user leaves the room, the callback exits it first, then shows loading while
            // checkCanComment runs.
            LiveCourseEnterUtils.enterLiveFromAlbumPic(this, courseInfo, currentLiveInfoDetail, new LiveExitCallback() {
                @Override
                public void onExitLive(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback exitCallback) {
                    exitCallback.exit();
                    showLoadingDialog();
                    checkCanComment(dataBean);
                }
            });
        }
    }

    /**
     * An empty or missing course code ends with a toast. On success it opens CommentHighActivity
     * with the album's liveCode and the lesson's course code. Both fail paths only close the
     * loading dialog, with no message.
     */
    private void checkCanComment(final LiveCourseListEntity.DataBean dataBean) {
        if (null == dataBean || TextUtils.isEmpty(dataBean.getLiveCourseCode())) {
            dismissLoadingDialog();
            shortToast("直播课信息有误");
            return;
        }
        commentBiz.checkCanComment(dataBean.getLiveCourseCode(), new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                dismissLoadingDialog();
                CommentHighActivity.start(LiveCourseAlbumHighActivity.this, liveCode, dataBean.getLiveCourseCode());
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onGetLiveAlbumInfoFail(String msg) {
        // Stops the refresh spinner and shows the message only if it has non-blank text.
        swipeRefreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())) {
            shortToast(msg);
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean albumInfo) {
        // The spinner stops even for a null albumInfo, which leaves every earlier value and view
        // unchanged.
        swipeRefreshLayout.setRefreshing(false);
        if (null != albumInfo) {
            courseInfo = albumInfo;

            // An empty name keeps whatever title was shown before.
            if (!TextUtils.isEmpty(courseInfo.getLiveName())) {
                tvAlbumTitle.setText(courseInfo.getLiveName());
            }

            //适用年级科目
            String gradeName = albumInfo.getGradeName();
            String subjectName = albumInfo.getSubjectName();
            // Grade and subject are joined with no separator: grade A and subject B give 适用于AB,
            // and both empty gives just 适用于.
            String applyRange = "";
            if (!TextUtils.isEmpty(gradeName)) {
                applyRange += gradeName;
            }
            if (!TextUtils.isEmpty(subjectName)) {
                applyRange += subjectName;
            }
            tvApplyRange.setText(String.format(Locale.CHINA, "适用于%s", applyRange));

            tvTotalCount.setText(String.format(Locale.CHINA, "共%d课", albumInfo.getTotalNum()));

            int viewCount = albumInfo.getTotalPlayNum();
            // Counts of 10000 or more show in units of 万 with at most one decimal: 12345 becomes
            // 1.2345 and then "1.2万次观看", and 20000 gives "2万次观看"; 9999 shows as "9999次观看".
            if (viewCount >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String countFormat = decimalFormat.format((float) viewCount / 10000);
                tvViewCount.setText(String.format(Locale.CHINA, "%s万次观看", countFormat));
            } else {
                tvViewCount.setText(String.format(Locale.CHINA, "%d次观看", viewCount));
            }
            // Runs after courseInfo is assigned, which setSignBtnStatus needs.
            setSignBtnStatus();

            // The cover path is turned into a full URL; the same drawable serves as placeholder
            // and error image.
            String imgUrl = HandleUrlUtils.getHeadUrl(this, albumInfo.getCoverPath());
            BztImageLoader.Builder builder = new BztImageLoader.Builder(mContext)
                    .placeHolder(R.drawable.studentres_common_img_loading_small)
                    .error(R.drawable.studentres_common_img_loading_small)
                    .centerCrop();
            builder.into(ivLiveCover).build().load(imgUrl);
        }
    }

    /**
     * A failed current-lesson request does nothing, so the notice keeps its previous state.
     */
    @Override
    public void onGetCurrentLiveInfoFail(String msg) {
        //unused
    }

    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail liveInfoDetail) {
        // liveInfoDetail is dereferenced below with no null check, so the presenter must pass a
        // non-null value.
        this.currentLiveInfoDetail = liveInfoDetail;
        // Status 20 shows the notice with either the enter button (start within 60 minutes by
        // getMinuteDifferenceFromNow, any lower value included) or the start date. Statuses 25 and
        // 30 always show the enter button. Each response starts from a hidden notice, so other
        // statuses, and a status 20 begin time that fails to parse, leave it hidden.
        rlLiveNotice.setVisibility(View.GONE);
        shadeView.setVisibility(View.GONE);
        btnEnterLive.setVisibility(View.GONE);
        tvDate.setVisibility(View.GONE);
        switch (liveInfoDetail.getLiveCourseStatus()) {
            case 20:
                rlLiveNotice.setVisibility(View.VISIBLE);
                shadeView.setVisibility(View.VISIBLE);
                try {
                    // The difference is in minutes from now; a start 45 minutes away shows the
                    // enter button, and one 90 minutes away shows the date.
                    long minute = DateUtils.getMinuteDifferenceFromNow(liveInfoDetail.getBeginTime());
                    if (minute <= 60) {
                        tvLiveTitle.setText("即将开播：" + liveInfoDetail.getLiveCourseName());
                        btnEnterLive.setVisibility(View.VISIBLE);
                    } else {
                        tvLiveTitle.setText("下节直播：" + liveInfoDetail.getLiveCourseName());
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText(DateUtils.getTimeText(liveInfoDetail.getBeginTime()) + "开播");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    rlLiveNotice.setVisibility(View.GONE);
                    shadeView.setVisibility(View.GONE);
                }
                break;
            case 30:
                rlLiveNotice.setVisibility(View.VISIBLE);
                shadeView.setVisibility(View.VISIBLE);
                tvLiveTitle.setText("正在直播：" + liveInfoDetail.getLiveCourseName());
                btnEnterLive.setVisibility(View.VISIBLE);
                break;
            case 25:
                rlLiveNotice.setVisibility(View.VISIBLE);
                shadeView.setVisibility(View.VISIBLE);
                tvLiveTitle.setText("课间休息：" + liveInfoDetail.getLiveCourseName());
                btnEnterLive.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSignSuccess() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            // Runnable是java.lang包下定义的，收到定时器通知后执行的方法
            @Override
            public void run() {
                dismissLoadingDialog();
                shortToast("报名成功");
                liveCoursePresenter.getLiveCourseInfo(liveCode);
                EventBus.getDefault().post(new LiveAlbumRefreshEvent());
            }
        }, 1000);
    }

    @Override
    public void onSignFail(String msg) {
        // Closes the loading dialog and shows the message only when it is not empty.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    @Override
    public void onCancelSignSuccess() {
        // Unlike sign success, this closes the dialog and posts the refresh event at once, and
        // only the album re-fetch waits 500 ms.
        dismissLoadingDialog();
        shortToast("取消报名成功");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                liveCoursePresenter.getLiveCourseInfo(liveCode);
            }
        }, 500);
        EventBus.getDefault().post(new LiveAlbumRefreshEvent());
    }

    @Override
    public void onCancelSignFail(String msg) {
        // Same handling as onSignFail: close the loading dialog, then show the message only if it
        // is not empty.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }
}
