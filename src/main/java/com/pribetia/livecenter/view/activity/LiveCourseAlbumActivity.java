/*
 * Shows a live-course album screen for the live code passed in the launching intent. It builds a
 * header, a sign-up button, a live notice and a two-page ViewPager with a table-of-contents
 * fragment and an introduction fragment. Two MagicIndicator tab bars drive the same pager: one
 * scrolls with the content, and a copy in the title bar appears once the scrolling one passes
 * above the toolbar. LiveCoursePresenter fetches the album info and the current live info and
 * reports back through the ILiveAlbumInfoView and ILiveAlbumSignView callbacks, which fill the
 * views and the sign-button state. Sign-up, cancel and pull-to-refresh all trigger a fresh fetch
 * and post a LiveAlbumRefreshEvent on the default EventBus.
 */
package com.pribetia.livecenter.view.activity;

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
import com.pribetia.livecenter.view.activity.primary.CommentPrimaryActivity;
import com.pribetia.livecenter.view.fragment.LiveAlbumInfoFragment;
import com.pribetia.livecenter.view.fragment.LiveCourseAlbumFragment;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.MyTitlePrimaryView;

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

public class LiveCourseAlbumActivity extends BaseActivity implements View.OnClickListener,ILiveAlbumInfoView,ILiveAlbumSignView {
    /**
     * Intent extra key read by initData and written by start; it carries the album's live code.
     */
    public static final String LIVE_CODE = "live_code";

    //页面索引
    public static final int PAGE_CONTENTS = 0;
    /**
     * Pager indices; getFragments and mTitles place their pages and labels in this same order.
     */
    public static final int PAGE_INTRODUCE = 1;
    //页面状态
    private String liveCode;
    /**
     * Set to the toolbar's height once the toolbar is laid out, and 0 before that; the scroll and
     * page listeners compare the tab bar's on-screen Y against it to decide when to pin the title
     * copy.
     */
    int toolBarPositionY = 0;
    private RelativeLayout toolbar;
    private ImageView ivBack;
    private RelativeLayout rlContent;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MagicIndicator magicIndicator;
    private MagicIndicator magicIndicatorTitle;
    private ViewPager viewPager;
    private JudgeNestedScrollView scrollView;
    private LinearLayout llTitle;
    private LinearLayout llSign;
    private TextView tvAlbumTitle;
    private TextView tvApplyRange;
    private TextView tvTotalCount;
    private TextView tvViewCount;
    private ImageView ivLiveCover;
    private TextView tvSign;
    private View shadeView;
    private TextView tvLiveTitle;
    private Button btnEnterLive;
    private TextView tvDate;
    private RelativeLayout rlLiveNotice;
    //接口
    private LiveCoursePresenter liveCoursePresenter;
    private CommentBiz commentBiz;
    //报名按钮状态
    public static final int STATUS_SIGN = 0; //立即报名
    public static final String TEXT_SIGN = "立即报名";
    public static final int STATUS_HAVE_SIGN = 1; //已报名
    public static final String TEXT_HAVE_SIGN = "已报名";
    public static final int STATUS_SIGN_FULL = 2; //已报满
    public static final String TEXT_SIGN_FULL = "已报满";
    public static final int STATUS_CANNOT_SIGN = 3; //你不在直播范围内，无法报名
    public static final String TEXT_CANNOT_SIGN = "你不在直播范围内，无法报名";
    public static final int STATUS_HAVE_INVITE = 4; //已被邀请
    public static final String TEXT_HAVE_INVITE = "已被邀请";
    public static final int STATUS_NOT_INVITE = 5; //未被邀请
    public static final String TEXT_NOT_INVITE = "未被邀请";
    public static final int STATUS_NO_RANGE = 6; //没有范围,以上信息均不需要显示
    /**
     * Last value passed to setBtnStyle, which onClick reads; only STATUS_HAVE_SIGN and STATUS_SIGN
     * lead to a request, and every other status makes a tap do nothing.
     */
    private int signBtnStatus;

    //tab
    private String[] mTitles = {"目录", "简介"};
    /**
     * Tab labels, shared by both indicator adapters; their order must match the fragment order in
     * getFragments.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    //接口参数
    private LiveCourseInfoEntity.DataBean courseInfo;
    /**
     * Replaced on each onGetCurrentLiveInfo and passed to the enter-live helper; it is null before
     * the first response.
     */
    private CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfoDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_course_album);
        // initData must run first, because initView uses liveCode and the presenter, and bindView
        // must run before initView, which uses every bound view.
        initData();
        bindView();
        initView();
        initEvent();
    }

    /**
     * Reads the live code with an empty-string default, so later requests never receive null from
     * here.
     */
    private void initData(){
        liveCode = "";
        Intent intent = getIntent();
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null&&bundle.containsKey(LIVE_CODE)){
                liveCode = bundle.getString(LIVE_CODE,"");
            }
        }
        // The activity is passed three times, presumably as context and as both callback
        // interfaces it implements.
        liveCoursePresenter =  new LiveCoursePresenter(this,this,this);
    }
    private void bindView(){
        toolbar=(RelativeLayout) findViewById(R.id.toolbar_activity_course_album);
        rlContent=(RelativeLayout) findViewById(R.id.rl_activity_course_album_content);
        swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.srl_activity_course_album);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_activity_course_album);
        magicIndicatorTitle = (MagicIndicator) findViewById(R.id.magic_indicator_activity_course_album_title);
        llTitle=(LinearLayout) findViewById(R.id.ll_activity_course_album_title);
        ivBack=(ImageView) findViewById(R.id.iv_activity_course_album_back);
        viewPager=(ViewPager) findViewById(R.id.vp_activity_course_album_pager);
        scrollView=(JudgeNestedScrollView) findViewById(R.id.scroll_view_activity_course_album);
        tvAlbumTitle=(TextView) findViewById(R.id.tv_activity_course_album_title);
        tvApplyRange=(TextView) findViewById(R.id.tv_activity_course_album_apply_range);
        tvTotalCount=(TextView) findViewById(R.id.tv_activity_course_album_total_count);
        tvViewCount=(TextView) findViewById(R.id.tv_activity_course_album_view_count);
        ivLiveCover=(ImageView) findViewById(R.id.iv_activity_course_album_live_cover);
        llSign=(LinearLayout)  findViewById(R.id.ll_activity_course_album_sign);
        tvSign=(TextView) findViewById(R.id.tv_activity_course_album_sign);
        shadeView=findViewById(R.id.v_activity_course_album_view);
        tvLiveTitle=(TextView) findViewById(R.id.tv_activity_course_album_live_title);
        btnEnterLive=(Button) findViewById(R.id.btn_enter_live);
        tvDate=(TextView) findViewById(R.id.tv_activity_course_album_date);
        rlLiveNotice=(RelativeLayout) findViewById(R.id.rl_activity_course_album_notice);
    }
    private void initView(){
        //状态栏的处理
        StatusBarUtil.setPaddingSmart(this, toolbar);
        commentBiz = new CommentBiz(this);
        //swipeRefresh
        swipeRefreshLayout.setDistanceToTriggerSync(150);
        swipeRefreshLayout.setColorSchemeResources(R.color.studentres_color_primary);
        //计算rlContent的高度，并设置
        rlContent.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                params.height=rlContent.getWidth()/16*9;
                rlContent.setLayoutParams(params);
            }
        });
        //计算ViewPager高度，TabLayout需要置顶
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        //设置滚动监听事件
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                if(location[1]<toolBarPositionY){
                    llTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                }else{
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
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageSelected(int position) {
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                if(location[1]<toolBarPositionY){
                    llTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                }else{
                    llTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
            }
        });
        //绑定适配器
        viewPager.setAdapter(new LiveCenterPageAdapter(getSupportFragmentManager(), getFragments()));
        // With only two pages, a limit of 10 keeps both fragments alive instead of destroying the
        // one off screen.
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();
        initMagicIndicatorTitle();
        // Both requests go out in parallel; their results arrive in onGetLiveAlbumInfo or
        // onGetCurrentLiveInfo, or in the matching fail callbacks.
        liveCoursePresenter.getLiveCourseInfo(liveCode);
        liveCoursePresenter.getCurrentLiveInfo(liveCode);
    }

    private void initEvent(){
        //设置swipeRefresh刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(liveCoursePresenter!=null){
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

    /**
     * 计算ViewPager高度，TabLayout需要置顶
     */
    private void dealWithViewPager(){
        // Stored for the scroll comparisons; until this runs the value stays 0, so the title copy
        // stays hidden.
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams =viewPager.getLayoutParams();
        //屏幕的高度减掉通栏的高度减掉tab的高度
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext())-toolBarPositionY-magicIndicator.getHeight()+1;
        viewPager.setLayoutParams(layoutParams);
    }


    //初始化MagicIndicator
    private void initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check guards getCount, although mDataList is assigned when the field is
                // declared.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitlePrimaryView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_text_lv2));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_text_lv1));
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
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_primary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds a second tab bar identical to the first and binds it to the same pager, so both
     * always show the same selected tab; it is the one shown in the title bar while pinned.
     */
    private void initMagicIndicatorTitle(){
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
                SimplePagerTitleView simplePagerTitleView = new MyTitlePrimaryView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_text_lv2));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_text_lv1));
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
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_primary));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }

    /**
     * Both fragments receive the same album live code; the list order defines the page indices.
     */
    private List<Fragment> getFragments(){
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(LiveCourseAlbumFragment.newInstance(liveCode));
        mFragments.add(LiveAlbumInfoFragment.newInstance(liveCode));
        return mFragments;
    }
    /**
     * Stores the status for onClick and restyles the sign text; the row is made visible first, so
     * only STATUS_NO_RANGE leaves it hidden, and a later call with any other status shows it
     * again.
     */
    private void setBtnStyle(@IntRange(from = STATUS_SIGN,to = STATUS_NO_RANGE) int code){
        signBtnStatus=code;
        llSign.setVisibility(View.VISIBLE);
        // Only the sign-up status uses the primary background; the already-signed status is grey,
        // and the full, cannot-sign and invite statuses share the forbidden style.
        if(code==STATUS_SIGN){
            tvSign.setText(TEXT_SIGN);
            tvSign.setBackgroundResource(R.drawable.live_selector_bg_btn_primary_large);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_white));
        }else if(code==STATUS_HAVE_SIGN){
            tvSign.setText(TEXT_HAVE_SIGN);
            tvSign.setBackgroundResource(R.drawable.live_selector_bg_btn_gray_large);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv2));
        }else if(code==STATUS_SIGN_FULL){
            tvSign.setText(TEXT_SIGN_FULL);
            tvSign.setBackgroundResource(R.drawable.studentres_btn_forbidden_1);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv3));
        }else if(code==STATUS_CANNOT_SIGN){
            tvSign.setText(TEXT_CANNOT_SIGN);
            tvSign.setBackgroundResource(R.drawable.studentres_btn_forbidden_1);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv3));
        }else if(code==STATUS_HAVE_INVITE){
            tvSign.setText(TEXT_HAVE_INVITE);
            tvSign.setBackgroundResource(R.drawable.studentres_btn_forbidden_1);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv3));
        }else if(code==STATUS_NOT_INVITE){
            tvSign.setText(TEXT_NOT_INVITE);
            tvSign.setBackgroundResource(R.drawable.studentres_btn_forbidden_1);
            tvSign.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv3));
        }else if(code==STATUS_NO_RANGE){
            llSign.setVisibility(View.GONE);
        }
    }

    /**
     * Maps course info to a button status and expects courseInfo to be non-null, which its only
     * caller checks first; joinType 0 means self sign-up, 1 means invite-only, and any other value
     * hides the row.
     */
    private void setSignBtnStatus(){
        if(courseInfo.getJoinType()==0){//是否可主动报名
            if(courseInfo.getSignStatus()==LiveConstants.LIVE_SIGN_YES){
                setBtnStyle(STATUS_HAVE_SIGN);
            }else {
                // applyRange 0 lets everyone sign up; otherwise sign-up is open only when existNum
                // is above zero, and both paths apply the same capacity check.
                if(courseInfo.getApplyRange()==0){//全部人都能看
                    // Capacity uses a strict less-than, e.g. signNum 29 with maxApplyNum 30 allows
                    // sign-up, while 30 with 30 shows the full state.
                    if(courseInfo.getSignNum()<courseInfo.getMaxApplyNum()){//当前报名人数小于可最大报名人数
                        setBtnStyle(STATUS_SIGN);
                    }else {
                        setBtnStyle(STATUS_SIGN_FULL);
                    }
                }else if(courseInfo.getExistNum()>0){
                    if(courseInfo.getSignNum()<courseInfo.getMaxApplyNum()){
                        setBtnStyle(STATUS_SIGN);
                    }else {
                        setBtnStyle(STATUS_SIGN_FULL);
                    }
                }else {
                    setBtnStyle(STATUS_CANNOT_SIGN);
                }
            }
        }else if(courseInfo.getJoinType()==1) {
            if(courseInfo.getSignStatus()==LiveConstants.LIVE_SIGN_YES){
                setBtnStyle(STATUS_HAVE_INVITE);
            }else {
                setBtnStyle(STATUS_NOT_INVITE);
            }
        }else {
            setBtnStyle(STATUS_NO_RANGE);
        }
    }
    /**
     * Launches this screen with the given live code as the LIVE_CODE extra.
     */
    public static void start(Context context, String liveCode){
        Intent intent=new Intent(context,LiveCourseAlbumActivity.class);
        intent.putExtra(LIVE_CODE,liveCode);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_activity_course_album_back){
            finish();
        }else if(v.getId()==R.id.tv_activity_course_album_sign){
            // Rejects taps before album info has loaded or when it lacks a live code, so the
            // presenter never receives a missing code from here.
            if(courseInfo==null||TextUtils.isEmpty(courseInfo.getLiveCode())){
                shortToast("专题信息有误");
                return;
            }
            // Cancelling asks for confirmation first, while signing up goes straight to the
            // request; in both cases the loading dialog opens before the request and the sign or
            // cancel callbacks dismiss it.
            if(signBtnStatus==STATUS_HAVE_SIGN){
                new MaterialDialog.Builder(mContext)
                        .content("确定要取消报名吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.studentres_color_primary))
                        .negativeColor(getResources().getColor(R.color.studentres_color_primary))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                showLoadingDialog();
                                liveCoursePresenter.cancelCourseLive(courseInfo.getLiveCode());
                            }
                        })
                        .show();
            }else if(signBtnStatus==STATUS_SIGN){
                showLoadingDialog();
                liveCoursePresenter.signCourseLive(courseInfo.getLiveCode());
            }
        }else if(v.getId()==R.id.btn_enter_live){
            // The helper receives courseInfo and currentLiveInfoDetail as they stand, either of
            // which may still be null if their responses have not arrived.
            LiveCourseEnterUtils.enterLiveFromAlbumPic(this, courseInfo, currentLiveInfoDetail, new LiveExitCallback() {
                @Override
                public void onExitLive(final LiveCourseListEntity.DataBean data,LiveSDKWithUI.LPRoomExitCallback callback) {
                    // Leaves the room first, then shows the loading dialog and runs the comment
                    // check for the course that was just watched.
                    callback.exit();//退出房间
                    showLoadingDialog();
                    checkCanComment(data);
                }
            });
        }
    }

    /**
     * Opens the comment screen only when the comment check succeeds; a missing course code ends
     * early with a toast, and a failed check only dismisses the dialog without a message.
     */
    private void checkCanComment(final LiveCourseListEntity.DataBean dataBean){
        if(dataBean==null|| TextUtils.isEmpty(dataBean.getLiveCourseCode())){
            dismissLoadingDialog();
            shortToast("直播课信息有误");
            return;
        }
        commentBiz.checkCanComment(dataBean.getLiveCourseCode(),new OnCommonRetrofitListener<CommonEntity>(){
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                dismissLoadingDialog();
                // Passes both the album code and the course code to the comment screen.
                CommentPrimaryActivity.start(LiveCourseAlbumActivity.this,liveCode,dataBean.getLiveCourseCode());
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
    public void onGetCurrentLiveInfoFail(String message) {

    }

    @Override
    public void onGetLiveAlbumInfoFail(String message) {
        swipeRefreshLayout.setRefreshing(false);
        // Shows the message only when it has non-whitespace content; the first isEmpty also guards
        // against null before trim is called.
        if(!TextUtils.isEmpty(message)&&!TextUtils.isEmpty(message.trim())){
            shortToast(message);
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean data) {
        // Stops the refresh spinner even when data is null, and in that case the previous
        // courseInfo and views are kept.
        swipeRefreshLayout.setRefreshing(false);
        if(data!=null){
            this.courseInfo=data;
            // A missing name keeps whatever title was shown before rather than clearing it.
            if(!TextUtils.isEmpty(courseInfo.getLiveName())){
                tvAlbumTitle.setText(courseInfo.getLiveName());
            }
            String grade = data.getGradeName();
            String subject = data.getSubjectName();
            // Grade and subject are joined with no separator, and when both are empty the label
            // shows only its prefix.
            String applyRangeText="";
            if(!TextUtils.isEmpty(grade)){
                applyRangeText+=grade;
            }
            if(!TextUtils.isEmpty(subject)){
                applyRangeText+=subject;
            }
            tvApplyRange.setText(String.format(Locale.CHINA, "适用于%s", applyRangeText));
            tvTotalCount.setText(String.format(Locale.CHINA, "共%d课",data.getTotalNum()));
            int playNum = data.getTotalPlayNum();
            // Counts of 10000 or more are shown in units of ten thousand with at most one decimal,
            // e.g. 12345 gives 1.2345, formatted as 1.2; 10000 gives 1, and 9999 is shown as is.
            if(playNum>=10000){
                DecimalFormat decimalFormat=new DecimalFormat("#.#");
                String playNumText = decimalFormat.format((float) playNum/10000);
                tvViewCount.setText(String.format(Locale.CHINA,"%s万次观看",playNumText));
            }else {
                tvViewCount.setText(String.format(Locale.CHINA, "%d次观看",playNum));
            }
            // Recomputes the sign button from the new data, which is how sign and cancel requests
            // update the button after their refetch.
            setSignBtnStatus();
            String url = HandleUrlUtils.getHeadUrl(this,data.getCoverPath());
            new BztImageLoader.Builder(mContext)
                    .placeHolder(R.drawable.studentres_common_img_loading_small)
                    .error(R.drawable.studentres_common_img_loading_small)
                    .centerCrop()
                    .into(ivLiveCover)
                    .build().load(url);
        }
    }

    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail detail) {
        // Runs on each refresh, so every notice element is reset to hidden first and a status
        // change cannot leave stale views visible.
        this.currentLiveInfoDetail=detail;
        // Statuses other than 30, 25 and 20, and a status 20 begin time that fails to parse, hide the
        // notice.
        rlLiveNotice.setVisibility(View.GONE);
        shadeView.setVisibility(View.GONE);
        btnEnterLive.setVisibility(View.GONE);
        tvDate.setVisibility(View.GONE);
        int status = detail.getLiveCourseStatus();
        switch (status) {
            case 30: // 直播中 30
                rlLiveNotice.setVisibility(View.VISIBLE);
                shadeView.setVisibility(View.VISIBLE);
                tvLiveTitle.setText("正在直播：" + detail.getLiveCourseName());
                btnEnterLive.setVisibility(View.VISIBLE);
                break;
            case 25: // 课间休息 25
                rlLiveNotice.setVisibility(View.VISIBLE);
                shadeView.setVisibility(View.VISIBLE);
                tvLiveTitle.setText("课间休息：" + detail.getLiveCourseName());
                btnEnterLive.setVisibility(View.VISIBLE);
                break;
            case 20: // 未直播 20
                rlLiveNotice.setVisibility(View.VISIBLE);
                shadeView.setVisibility(View.VISIBLE);
                try {
                    // Uses the minutes until the begin time: 60 or fewer shows the about-to-start
                    // title with the enter button, e.g. 45; more, e.g. 90, shows the next-live
                    // title with a start-time label and no button.
                    long minute = DateUtils.getMinuteDifferenceFromNow(detail.getBeginTime());//距离开始时间分钟数差
                    if(minute<=60){//临近上课
                        tvLiveTitle.setText("即将开播：" + detail.getLiveCourseName());
                        btnEnterLive.setVisibility(View.VISIBLE);
                    }else {
                        tvLiveTitle.setText("下节直播：" + detail.getLiveCourseName());
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText(DateUtils.getTimeText(detail.getBeginTime())+"开播");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure the notice and shade are hidden again after being shown
                    // above.
                    rlLiveNotice.setVisibility(View.GONE);
                    shadeView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onSignSuccess() {
        // Keeps the loading dialog up for one second, then reports success, refetches album info
        // so setSignBtnStatus shows the new state, and posts a refresh event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                shortToast("报名成功");
                liveCoursePresenter.getLiveCourseInfo(liveCode);
                EventBus.getDefault().post(new LiveAlbumRefreshEvent());
            }
        },1000);
    }

    @Override
    public void onSignFail(String message) {
        dismissLoadingDialog();
        // An empty or null message dismisses the dialog without any toast.
        if(!TextUtils.isEmpty(message)){
            shortToast(message);
        }
    }

    @Override
    public void onCancelSignSuccess() {
        // Unlike sign-up, the dialog closes and the toast shows at once, and the refresh event is
        // posted before the refetch, which is delayed by 500 ms.
        dismissLoadingDialog();
        shortToast("取消报名成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                liveCoursePresenter.getLiveCourseInfo(liveCode);
            }
        },500);
        EventBus.getDefault().post(new LiveAlbumRefreshEvent());
    }

    @Override
    public void onCancelSignFail(String message) {
        dismissLoadingDialog();
        if(!TextUtils.isEmpty(message)){
            shortToast(message);
        }

    }



}
