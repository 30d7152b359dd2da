/*
 * Hosts a two-page question screen for a live course. Page 0 submits a new question and page 1
 * lists earlier ones, and both are built from the same course, section, subject and grade codes.
 * onCreate reads the user's stored section and the launch extras, then builds the pager, picks the
 * close icon and tab colours by section, and wires the close button. A LiveAskQuestionSuccessEvent
 * received over EventBus switches the pager to the list page. The activity stays registered with
 * EventBus from onCreate until onDestroy.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.bean.event.LiveAskQuestionSuccessEvent;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.fragment.LiveAskQuestionFragment;
import com.pribetia.livecenter.view.fragment.LiveDoubtListFragment;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播提问
 */
public class LiveDoubtActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three values are compared with the parsed stored section code; any other number falls
     * through to the default branches below.
     */
    public static final int SECTION_PRIMARY_SCHOOL = 2;//小学
    public static final int SECTION_MIDDLE_SCHOOL = 3;//初中
    public static final int SECTION_HIGH_SCHOOL = 4;//高中
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView ivClose;
    private FrameLayout flContent;

    /**
     * Set once in init and read by initView and initMagicIndicator to choose the close icon and
     * the tab colours.
     */
    private int mySectionCode;//我的学段（影响布局）
    private String[] mTitles = {"我要提问", "提问记录"};
    /**
     * The tab titles are in the same order as the fragments from getFragments, so index 0 is the
     * ask page and index 1 is the record page.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    /**
     * Extra keys shared by start, which writes them, and init, which reads them.
     */
    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "live_course_code";
    private static final String EXTRA_KEY_SECTION_CODE = "section_code";
    private static final String EXTRA_KEY_SUBJECT_CODE = "subject_code";
    private static final String EXTRA_KEY_GRADE_CODE = "grade_code";

    /**
     * The four codes are filled by init before getFragments hands them to the two pages; each is
     * an empty string when no source supplies it.
     */
    private String liveCourseCode;
    private String sectionCode;
    private String subjectCode;
    private String gradeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_doubt);
        setStatusBarFontIconDark(true);
        // Registering before the views exist is harmless because the only subscriber runs on the
        // main thread, and onCreate finishes before any queued delivery can run there.
        EventBus.getDefault().register(this);
        bindView();
        // init must run before initView because getFragments and initMagicIndicator read the codes
        // and mySectionCode that it sets.
        init();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Index 1 is LiveDoubtListFragment, so after a successful question the user is scrolled to the
     * question record with animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskQuestionSuccess(LiveAskQuestionSuccessEvent event) {
        viewPager.setCurrentItem(1, true);
    }

    private void bindView() {
        flContent = (FrameLayout) findViewById(R.id.fl_activity_live_doubt_content);
        ivClose = (ImageView) findViewById(R.id.iv_activity_live_doubt_close);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_activity_live_doubt);
        viewPager = (ViewPager) findViewById(R.id.vp_activity_live_doubt);
    }

    private void init(){
        //获取学段
        try {
            // A missing or non-numeric stored value throws, and the catch falls back to the
            // middle-school layout; for example a stored "4" selects the high-school styling.
            mySectionCode = Integer.parseInt(PreferencesUtils.getSectionCode(this));
        } catch (Exception e) {
            // 默认初中
            e.printStackTrace();
            mySectionCode = SECTION_MIDDLE_SCHOOL;
        }

        liveCourseCode = "";
        sectionCode = "";
        subjectCode = "";
        gradeCode = "";
        Intent intent = getIntent();
        // Only when the intent carries no extras at all are the codes taken from the static fields
        // on BJLiveRoomEnterUtils. A launch through start always carries extras, so that path uses
        // the bundle instead.
        if (intent == null || intent.getExtras() == null) {
            liveCourseCode = BJLiveRoomEnterUtils.liveCourseCode;
            sectionCode = BJLiveRoomEnterUtils.sectionCode;
            subjectCode = BJLiveRoomEnterUtils.subjectCode;
            gradeCode = BJLiveRoomEnterUtils.gradeCode;
        } else {
            Bundle mBundle = intent.getExtras();
            // The two-argument getString returns "" when the key is absent or was put with a null
            // value, so each code stays non-null.
            if (mBundle != null && mBundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE))
                liveCourseCode = mBundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
            if (mBundle != null && mBundle.containsKey(EXTRA_KEY_SECTION_CODE))
                sectionCode = mBundle.getString(EXTRA_KEY_SECTION_CODE, "");
            if (mBundle != null && mBundle.containsKey(EXTRA_KEY_SUBJECT_CODE))
                subjectCode = mBundle.getString(EXTRA_KEY_SUBJECT_CODE, "");
            if (mBundle != null && mBundle.containsKey(EXTRA_KEY_GRADE_CODE))
                gradeCode = mBundle.getString(EXTRA_KEY_GRADE_CODE, "");
        }
    }

    private void initView() {
        //适配沉浸式状态栏
        StatusBarUtil.setPaddingSmart(this, flContent);

        // The adapter receives both fragments at once, in the order getFragments returns them.
        LiveCenterPageAdapter adapter = new LiveCenterPageAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(adapter);
        // A limit of 10 is well above the two pages, so neither fragment is torn down when the
        // user switches tabs. A half-typed question on page 0 therefore survives a trip to page 1.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs on every scroll state change, whether dragging, settling or idle, and
                // passes the pager's window token to hideSoftInput.
                hideSoftInput(viewPager.getWindowToken());
            }
        });

        // Primary and high school share one close drawable and middle school has its own. Any
        // other section code keeps whatever image the layout set.
        if(mySectionCode == SECTION_PRIMARY_SCHOOL){
            ivClose.setImageResource(R.drawable.studentres_btn_dialog_close);
        }else if(mySectionCode == SECTION_MIDDLE_SCHOOL){
            ivClose.setImageResource(R.drawable.studentres_btn_question_dialog_close_middle);
        }else if(mySectionCode == SECTION_HIGH_SCHOOL){
            ivClose.setImageResource(R.drawable.studentres_btn_dialog_close);
        }

        // Uses the same section value as the close icon, so the tab colours match the icon's
        // styling.
        initMagicIndicator(mySectionCode);
    }

    private void initEvent() {
        ivClose.setOnClickListener(this);
    }

    /**
     * Unlike the close icon, the final else here catches every section that is not primary or
     * middle school, including high school.
     */
    private void initMagicIndicator(int section) {
        int tabNormalColorResId;
        int tabSelectedColorResId;
        int indicatorColorResId;
        if(section == SECTION_PRIMARY_SCHOOL){
            tabNormalColorResId = R.color.studentres_color_text_lv1;
            tabSelectedColorResId = R.color.studentres_color_text_lv1;
            indicatorColorResId = R.color.studentres_color_primary;
        }else if(section == SECTION_MIDDLE_SCHOOL){
            tabNormalColorResId = R.color.studentres_color_text_mv3;
            tabSelectedColorResId = R.color.studentres_color_text_mv1;
            indicatorColorResId = R.color.studentres_color_middle;
        }else{
            tabNormalColorResId = R.color.studentres_color_text_hv2;
            tabSelectedColorResId = R.color.studentres_color_text_hv1;
            indicatorColorResId = R.color.studentres_color_high;
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly, and the 0.65 pivot only matters if the strip ever
        // scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);// 该方法让每个tab等分

        // The anonymous adapter captures the three colour ids chosen above, which is why they are
        // assigned exactly once in each branch.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when mDataList is null; with the two fixed titles it always reports 2
                // tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is made per index. Its text comes from mDataList and its
                // colours fade between the section's normal and selected colours as the pager
                // scrolls.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(LiveDoubtActivity.this, tabNormalColorResId));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(LiveDoubtActivity.this, tabSelectedColorResId));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap jumps without animation, unlike the smooth scroll after a
                        // successful question.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(LiveDoubtActivity.this, indicatorColorResId));
                return linePagerIndicator;
            }
        });
        // The navigator must be set before bind so the indicator has views to update as the pager
        // moves.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The order here fixes the page indices used elsewhere: 0 is the ask page, which gets all four
     * codes, and 1 is the record page, which needs only the course code.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(LiveAskQuestionFragment.newInstance(liveCourseCode, sectionCode, subjectCode, gradeCode));
        list.add(LiveDoubtListFragment.newInstance(liveCourseCode));
        return list;
    }

    /**
     * Puts all four extras even when a value is null, which makes the extras bundle non-null and
     * so sends init down its bundle path.
     */
    public static void start(Context context, String courseCode, String sectionCode, String subjectCode, String gradeCode) {
        Intent intent = new Intent(context, LiveDoubtActivity.class);
        intent.putExtra(EXTRA_KEY_LIVE_COURSE_CODE, courseCode);
        intent.putExtra(EXTRA_KEY_SECTION_CODE, sectionCode);
        intent.putExtra(EXTRA_KEY_SUBJECT_CODE, subjectCode);
        intent.putExtra(EXTRA_KEY_GRADE_CODE, gradeCode);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, and tapping it ends the activity.
        if (v.getId() == R.id.iv_activity_live_doubt_close) {
            finish();
        }
    }
}
