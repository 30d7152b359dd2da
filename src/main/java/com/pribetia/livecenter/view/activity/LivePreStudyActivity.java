/*
 * Shows a four-tab pre-class study screen for one live course and tracks how far the student has
 * got through it. The course code from the launch extras goes to the presenter, and
 * onGetPrevStudyInfo turns the four sections' view times into red dots on the tabs and a
 * percentage in steps of 25. Each tab the user lands on sends a status save. A successful save
 * waits one second, posts two EventBus events and fetches the info again, which refreshes the dots
 * and the percentage. The back key and the back icon both go through checkExit, which asks for
 * confirmation until all four sections have been viewed.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.livecenter.bean.event.LiveExerciseFinishEvent;
import com.pribetia.livecenter.network.interface4view.IPrevStudyView;
import com.pribetia.livecenter.network.presenter.LivePrevStudyPresenter;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.dialog.LiveSharePrimaryDialog;
import com.pribetia.livecenter.view.fragment.LivePreStudyFragment;
import com.pribetia.livecenter.view.widget.PrimaryTitleViewWithPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe：课前预习详情界面
 */
public class LivePreStudyActivity extends BaseActivity implements View.OnClickListener, IPrevStudyView {

    /**
     * Intent extra keys: start writes them, and initData reads the course code, live code and
     * course name back.
     */
    protected static final String LIVE_COURSE_CODE = "live_course_code";
    protected static final String LIVE_CODE = "live_code";
    protected static final String LIVE_FLAG_DONE = "live_flag_done";
    protected static final String LIVE_COURSE_NAME = "live_course_name";
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private RelativeLayout toolbar;
    private ImageView ivShare;
    private ImageView ivBack;
    private TextView tvCount;
    private String liveCourseCode;
    private String liveCode;
    private LivePrevStudyPresenter livePrevStudyPresenter;
    /**
     * Tab titles in page order; the count of four matches the fragments from getFragments and the
     * four cases in onPageSelected, so index n means the same page in all three.
     */
    private String[] mTitles = {"学习目标", "要点梳理", "典型例题", "巩固练习"};
    /**
     * Fixed-size list backed by mTitles that feeds the navigator's getCount and getTitleView.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    /**
     * Latest info from the presenter; it is null until the first onGetPrevStudyInfo call, and
     * hasFinishStudy reads it.
     */
    private LivePreStudyInfoEntity.LivePreStudyInfo mLivePreStudyInfo;
    /**
     * Kept as a field so showPoint and hidePoint can reach the title views it builds.
     */
    private CommonNavigator commonNavigator;
    private String liveCourseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_live_pre_study);
        // Views are bound before init because initView and initEvent use the fields that bindView
        // fills.
        bindView();
        init();
    }

    //初始化
    private void init() {
        // initData runs first because getFragments, called from initView, reads liveCourseCode,
        // which initData takes from the extras.
        initData();
        initView();
        initEvent();
    }

    //初始化数据
    private void initData() {
        // The activity is passed both as the context and as the IPrevStudyView that receives the
        // results.
        livePrevStudyPresenter = new LivePrevStudyPresenter(this, this);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            // Each value is read only when its key is present; otherwise the field stays null, and
            // the fetch below uses whatever liveCourseCode holds.
            if (null != bundle && bundle.containsKey(LIVE_COURSE_CODE)) {
                liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
            }
            if (null != bundle && bundle.containsKey(LIVE_CODE)) {
                liveCode = bundle.getString(LIVE_CODE, "");
            }
            if (null != bundle && bundle.containsKey(LIVE_COURSE_NAME)) {
                liveCourseName = bundle.getString(LIVE_COURSE_NAME, "");
            }
        }
        // The first fetch passes init true, so the callback may also save the first section's
        // status and jump to the most recently viewed tab.
        livePrevStudyPresenter.getPrevStudyInfo(true, liveCourseCode);

    }

    //绑定View对象
    private void bindView() {
        toolbar = (RelativeLayout) findViewById(R.id.toolbar_activity_live_pre_study);
        ivBack = (ImageView) findViewById(R.id.iv_activity_live_pre_study_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_activity_live_pre_study);
        viewPager = (ViewPager) findViewById(R.id.vp_activity_live_pre_study);
        tvCount = (TextView) findViewById(R.id.tv_count);
        ivShare =findViewById(R.id.iv_activity_live_pre_study_share);
        StatusBarUtil.setPaddingSmart(this, toolbar);
    }

    //初始化View
    private void initView() {
        LiveCenterPageAdapter pagerAdapter = new LiveCenterPageAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 10 is more than the four pages, so every fragment stays alive instead of
        // being rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();
    }

    //初始化事件
    private void initEvent() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        //滑动 分页 保存状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected tab reports a status code of (position + 1) * 10; for example,
                // landing on page 2 sends 30. A successful save then starts the delayed refresh in
                // onSaveStatusSuccess. ViewPager does not call onPageSelected for the page shown
                // at start-up, so onGetPrevStudyInfo saves 10 itself.
                switch (position){
                    case 0:
                        livePrevStudyPresenter.savePrevStudyStatus(10,liveCourseCode);
                        break;
                    case 1:
                        livePrevStudyPresenter.savePrevStudyStatus(20,liveCourseCode);
                        break;

                    case 2:
                        livePrevStudyPresenter.savePrevStudyStatus(30,liveCourseCode);
                        break;
                    case 3:
                        livePrevStudyPresenter.savePrevStudyStatus(40,liveCourseCode);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //初始化MagicIndicator
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full width; the pivot sets where the
        // selected title settles when the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList ==null?0:mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PrimaryTitleViewWithPoint titleView = new PrimaryTitleViewWithPoint(context);
                // index is the tab position, so titles, pages and dots all use the same numbering.
                titleView.setText(mDataList.get(index));
                titleView.setNormalColor(ContextCompat.getColor(LivePreStudyActivity.this, R.color.studentres_color_text_lv2));
                titleView.setSelectedColor(ContextCompat.getColor(LivePreStudyActivity.this, R.color.studentres_color_text_lv1));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps without the slide animation; changing the page still
                        // fires onPageSelected and so saves that tab's status.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the line to the title text; the 4dp height and 3dp
                // radius are converted to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LivePreStudyActivity.this, R.color.studentres_color_primary));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes move the highlighted title and its line.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    //判断学习是否都已完成？
    private boolean hasFinishStudy() {
        // Study counts as finished only when all four sections have a non-empty view time. Reads
        // mLivePreStudyInfo, so it reports unfinished until onGetPrevStudyInfo has set it.
        return mLivePreStudyInfo != null && !(TextUtils.isEmpty(mLivePreStudyInfo.getTargetRichtext().getViewTime())
                    || TextUtils.isEmpty(mLivePreStudyInfo.getPointRichtext().getViewTime())
                    || TextUtils.isEmpty(mLivePreStudyInfo.getExampleRichtext().getViewTime())
                    || TextUtils.isEmpty(mLivePreStudyInfo.getPracticeRichtext().getViewTime()));

    }

    //检查退出
    private void checkExit() {
        // While mLivePreStudyInfo is still null, hasFinishStudy returns false, so leaving before
        // the first fetch returns also asks for confirmation.
        if (!hasFinishStudy()) {
            new MaterialDialog.Builder(mContext).content("课前导学还未学习完，确定返回吗？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.studentres_color_primary))
                    .negativeColor(getResources().getColor(R.color.studentres_color_primary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                           // Only the positive button finishes the screen; the negative button
                           // just closes the dialog and the user stays.
                           finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    //展示分享对话框
    private void showShareDialog(){
        new LiveSharePrimaryDialog(this,liveCode,liveCourseCode,liveCourseName,0).show();
    }

    //获取Fragments
    protected List<Fragment> getFragments() {
        List<Fragment> framgents = new ArrayList<>();
        // Every fragment gets the same course code plus its tab index, 0 to 3, in the same order
        // as mTitles.
        framgents.add(LivePreStudyFragment.newInstance(liveCourseCode, 0));
        framgents.add(LivePreStudyFragment.newInstance(liveCourseCode, 1));
        framgents.add(LivePreStudyFragment.newInstance(liveCourseCode, 2));
        framgents.add(LivePreStudyFragment.newInstance(liveCourseCode, 3));

        return framgents;
    }

    @Override
    public void onClick(View v) {
         if(v.getId() == R.id.iv_activity_live_pre_study_back ){
            //返回上一页
              checkExit();
        }else if(v.getId() == R.id.iv_activity_live_pre_study_share){
            //分享
               showShareDialog();
         }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; closing always
        // goes through checkExit.
        checkExit();
    }

    //启动LivePreStudyActivity
    public static void start(Context context, String liveCourseCode, int flagDone, String liveCode, String liveCourseName) {
        // The extras use the same keys that initData reads; flagDone is stored under
        // LIVE_FLAG_DONE.
        Intent i = new Intent(context, LivePreStudyActivity.class);
        i.putExtra(LIVE_COURSE_CODE, liveCourseCode);
        i.putExtra(LIVE_FLAG_DONE, flagDone);
        i.putExtra(LIVE_CODE, liveCode);
        i.putExtra(LIVE_COURSE_NAME, liveCourseName);
        context.startActivity(i);
    }

    //保存分页状态的网络请求回调
    @Override
    public void onSaveStatusSuccess() {
        //保存状态成功
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //发送相册刷新消息
                EventBus.getDefault().post(new LiveAlbumRefreshEvent());
                // Runs one second after the save succeeds, on the thread whose Looper the Handler
                // was created with; the two events reach whatever EventBus subscribers are
                // registered.
                EventBus.getDefault().post(new LiveExerciseFinishEvent());
                // With init false the refetch only redraws the dots and the percentage: it makes
                // no save and no tab jump, so it cannot start another save cycle on its own.
                livePrevStudyPresenter.getPrevStudyInfo(false,liveCourseCode);
            }
        },1000);

    }


    //获取课前预习的网络请求回调
    @Override
    public void onGetPrevStudyInfo(boolean init,LivePreStudyInfoEntity.LivePreStudyInfo mLivePreStudyInfo) {
        // Stored before counting, so a later hasFinishStudy call sees the same data that drew the
        // dots.
        this.mLivePreStudyInfo = mLivePreStudyInfo;
        //更新学习进度
        int count = 0;
        // Each section with an empty view time gets a dot and adds nothing; each viewed section
        // hides its dot and adds 25. For example, if target and point are viewed but example and
        // practice are not, tabs 2 and 3 show dots and the text reads 50%.
        if (TextUtils.isEmpty(mLivePreStudyInfo.getTargetRichtext().getViewTime())) {
            showPoint(0);
        } else {
            count += 25;
            hidePoint(0);
        }

        if (TextUtils.isEmpty(mLivePreStudyInfo.getPointRichtext().getViewTime())) {
            showPoint(1);
        } else {
            hidePoint(1);
            count += 25;
        }

        if (TextUtils.isEmpty(mLivePreStudyInfo.getExampleRichtext().getViewTime())) {
            showPoint(2);
        } else {
            count += 25;
            hidePoint(2);
        }

        if (TextUtils.isEmpty(mLivePreStudyInfo.getPracticeRichtext().getViewTime())) {
            showPoint(3);
        } else {
            count += 25;
            hidePoint(3);
        }

        tvCount.setText(count + "%");
        // Only a full 100% switches the text to the primary colour.
        if (count == 100) {
            tvCount.setTextColor(getResources().getColor(R.color.studentres_color_primary));
        }


        if (init) {
            // The first tab is shown at start-up without onPageSelected firing, so its status is
            // saved here when the target section has not been viewed yet.
            if (TextUtils.isEmpty(mLivePreStudyInfo.getTargetRichtext().getViewTime())) {
               livePrevStudyPresenter.savePrevStudyStatus(10,liveCourseCode);
            }

            //初始化跳转到最近浏览的Tab
            if (mLivePreStudyInfo.getTargetRichtext().isFlagRecent()) {

            } else if (mLivePreStudyInfo.getPointRichtext().isFlagRecent()) {
                // The checks run in tab order and the first flagged section wins; if the target
                // section is flagged, or none is, the pager stays on tab 0. Moving to another tab
                // fires onPageSelected, which saves that tab's status.
                viewPager.setCurrentItem(1);
            } else if (mLivePreStudyInfo.getExampleRichtext().isFlagRecent()) {
                viewPager.setCurrentItem(2);
            } else if (mLivePreStudyInfo.getPracticeRichtext().isFlagRecent()) {
                viewPager.setCurrentItem(3);
            }

        }
    }

    //网络请求失败时的回调
    @Override
    public void onFail(String message) {
        Toast.makeText(LivePreStudyActivity.this,message,Toast.LENGTH_SHORT).show();
    }

    //保存状态失败
    @Override
    public void onSaveStatusFail(String message) {
        // A null or empty message shows nothing.
        if(!TextUtils.isEmpty(message)){
            shortToast(message);
        }
    }


    //分页展示红点
    private void showPoint(int index) {
        // The cast holds because getTitleView builds every title as a PrimaryTitleViewWithPoint;
        // index must be between 0 and 3.
        PrimaryTitleViewWithPoint primaryTitleViewWithPoint = (PrimaryTitleViewWithPoint) commonNavigator.getPagerTitleView(index);
        primaryTitleViewWithPoint.showPoint();
    }

    //分页隐藏红点
    private void hidePoint(int index) {
        PrimaryTitleViewWithPoint primaryTitleViewWithPoint = (PrimaryTitleViewWithPoint) commonNavigator.getPagerTitleView(index);
        primaryTitleViewWithPoint.hidePoint();
    }

}
