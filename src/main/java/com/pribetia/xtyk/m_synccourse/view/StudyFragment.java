/*
 * Hosts three switchable panels (course, homework and evaluation), each with its own ViewPager,
 * TabLayout and filter config, and keeps the panel buttons and visibility in step through
 * switchStateBar. On the first view creation it fills the three configs from stored preferences,
 * starts the grade-then-subject list loads, wires the listeners and builds the pager adapters
 * around those same config objects. Filter changes come from a filter dialog, a search activity or
 * a filter activity result, and each is written into the matching config. Course changes are
 * announced by posting mCourseFilterConfig on EventBus, while homework and evaluation changes go
 * through their adapters' setters. A sticky StudyTopTabBus event or the application's jump flag
 * picks which panel shows.
 */
package com.pribetia.xtyk.m_synccourse.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.EvaluatePageAdapter;
import com.pribetia.xtyk.adapter.HomeworkFragmentPagerAdapter;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.StudyFilterConfig;
import com.pribetia.xtyk.bean.eventbus.StudyTopTabBus;
import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.biz.retrofit.bizImpl.CourseListBiz;
import com.pribetia.xtyk.common.TermUtils;
import com.pribetia.xtyk.common.enums.StateBar;
import com.pribetia.xtyk.m_synccourse.OnGradeListListener;
import com.pribetia.xtyk.m_synccourse.OnSubjectListListener;
import com.pribetia.xtyk.m_synccourse.adapter.CourseFragmentPagerAdapter;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;
import com.pribetia.xtyk.presenter.TeachPresenter;
import com.pribetia.xtyk.view.activity.ResourceSearchActivity;
import com.pribetia.xtyk.view.activity.TeachFilterActivity;
import com.pribetia.xtyk.view.fragment.BaseFragment;
import com.pribetia.xtyk.view.interface4view.ITeachView;
import com.pribetia.xtyk.widget.FilterNavigationDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements TeachPresenter's view callbacks, the click handler for every bound control, and the
 * two list callbacks fed by CourseListBiz. The subject callback reads gradeList, which is set
 * first because getSubjectList is only requested from onGradeListSuccess.
 */
public class StudyFragment extends BaseFragment implements ITeachView,View.OnClickListener,OnGradeListListener<ArrayList<GradeEntity.DataBean>>,OnSubjectListListener<ArrayList<SubjectEntity.DataBean>> {
    @BindView(R.id.btn_teach_homework)
    Button btnHomework;
    @BindView(R.id.btn_teach_course)
    Button btnCourse;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;


    @BindView(R.id.ll_teach_homework)
    LinearLayout llTeachHomework;
    @BindView(R.id.ll_teach_course)
    LinearLayout llTeachCourse;
    @BindView(R.id.ll_teach_evaluate)
    LinearLayout llEvaluate;

    @BindView(R.id.ll_teach_filter)
    LinearLayout llFilter;

    @BindView(R.id.ll_homework_searchView)
    LinearLayout mLlSearchBar;
    @BindView(R.id.ll_course_searchView)
    LinearLayout mCourseSearchBar;
    @BindView(R.id.tv_course_search_keyword)
    TextView mCourseKeyword;

    @BindView(R.id.tv_homework_search_keyword)
    TextView mTvCurrentKeyword;
    @BindView(R.id.rl_homework_clear_keyword)
    RelativeLayout mRlClearKeywordBtn;
    @BindView(R.id.rl_course_clear_keyword)
    RelativeLayout CourseClearBtn;

    /**
     * Each panel has one pager and one tab strip; initTab ties each strip to its pager, so the tab
     * titles come from that pager's adapter.
     */
    @BindView(R.id.vp_course) ViewPager vpCourse;
    @BindView(R.id.vp_homework) ViewPager vpHomework;
    @BindView(R.id.vp_evaluate) ViewPager vpEvaluate;
    @BindView(R.id.tl_course) TabLayout tlCourse;
    @BindView(R.id.tl_evaluate) TabLayout tlEvaluate;
    @BindView(R.id.tl_homework) TabLayout tlHomework;
    /**
     * Homework filter state. The same instance is handed to HomeworkFragmentPagerAdapter and
     * changed in place, then passed again through setmHomeworkFilterConfig to apply the changes.
     */
    private HomeworkFilterConfig mHomeworkFilterConfig = new HomeworkFilterConfig();
    /**
     * Course filter state. It is given to CourseFragmentPagerAdapter at construction; every later
     * change is made on this same object and then posted as an EventBus event instead of being set
     * on the adapter.
     */
    private HomeworkFilterConfig mCourseFilterConfig = new HomeworkFilterConfig();

    private HomeworkFragmentPagerAdapter homeworkAdapter;
    /**
     * One lazily built dialog per panel, reused on every later filter tap for that panel until it
     * is set back to null.
     */
    private FilterNavigationDialog homeworkFilterDialog;
    private CourseFragmentPagerAdapter courseAdapter;
    private FilterNavigationDialog courseFilterDialog;
    private EvaluatePageAdapter evaluatePageAdapter;
    private FilterNavigationDialog evaluateFilterDialog;
    /**
     * Evaluation filter state, shared with EvaluatePageAdapter and reapplied through
     * setmEvaluateFilterConfig; unlike the other two configs, nothing here sets its test name.
     */
    private HomeworkFilterConfig evaluateFilterConfig = new HomeworkFilterConfig();

    /**
     * Both lists are null until onGradeListSuccess and onSubjectListSuccess run. The course branch
     * of onActivityResult and onSubjectListSuccess index into them directly, and each dialog is
     * built with whatever references these hold when it is first opened.
     */
    private ArrayList<GradeEntity.DataBean> gradeList;
    private ArrayList<SubjectEntity.DataBean> subjectList;

    CourseListBiz courseListBiz;
    private TeachPresenter teachPresenter;
    private View rootView;
    public static final String KEY_NAME = "name";
    public static final String KEY_GRADECODE = "grade_code";
    public static final String KEY_SUBJECTCODE = "subject_code";
    public static final String KEY_TERMCODE = "term_code";
    public static final String GRADE_LIST = "grade_list";
    public static final String SUBJECT_LIST = "subject_list";

    /**
     * Request codes that onActivityResult uses to tell the two search launches and the filter
     * screen apart, so they must stay distinct from one another.
     */
    public static final int HOMEWORK_SEARCH_REQUEST_CODE = 5;
    public static final int COURSE_SEARCH_REQUEST_CODE = 6;

    public static final int RESOURCE_FILTER_REQUEST_CODE = 2;
    /**筛选页面返回的Results类型*/
    public static final String TYPE = "type";
    /**
     * Application instance read for the jump flag in jumpToWhere; the page listeners fetch the
     * instance again instead of using this field.
     */
    private LoginUserMsgApplication app = LoginUserMsgApplication.getInstance();
    /**
     * Log tag used by the list dumps in onSubjectListSuccess.
     */
    private String TAG = "===";
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned as is on later calls. The biz,
        // presenter, binding, EventBus registration and every init step therefore run once per
        // fragment instance, not once per view creation.
        if(rootView!=null)
        return rootView;
        else {
            courseListBiz = new CourseListBiz(getContext());
            teachPresenter = new TeachPresenter(this);
            rootView = inflater.inflate(R.layout.fragment_teach, container, false);
            // Binding has to come before the register call below. As a sticky subscriber, this
            // fragment receives the last StudyTopTabBus during register, and that handler reaches
            // switchStateBar, which touches the bound buttons and panels.
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            // The configs are filled before initTab so each adapter is built around configs that
            // already hold the stored grade and the default term; initCourseFilterConfig also
            // starts the grade list request.
            initHomeworkFilterConfig();
            initCourseFilterConfig();
            initEvaluateFilterConfig();
            initListener();
            initTab();
            return rootView;
        }
    }
    /**
     * Being sticky, this also fires on registration with the last event posted, so a tab chosen
     * before this fragment existed is still applied. Types 0, 1 and 2 map through jumpByType's
     * codes 10, 20 and 30 to course, homework and evaluation; any other type changes nothing.
     */
    @Subscribe(sticky = true)
    public void onSubmitEvent(StudyTopTabBus studyTopTabBus) {
        switch (studyTopTabBus.getType()) {
            case 0:
                jumpByType(10);
                break;
            case 1:
                jumpByType(20);
                break;
            case 2:
                jumpByType(30);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == HOMEWORK_SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String keyword = bundle.getString("keyword");
            // An empty or missing keyword leaves the panel as it was. The text view shows the
            // trimmed keyword while the config keeps it untrimmed: a result of " fractions "
            // displays "fractions" but sets the test name to " fractions ".
            if(keyword != null && !keyword.equals("")){
                mTvCurrentKeyword.setText(keyword.trim());
                mRlClearKeywordBtn.setVisibility(View.VISIBLE);
                mHomeworkFilterConfig.setTestName(keyword);
                homeworkAdapter.setmHomeworkFilterConfig(mHomeworkFilterConfig);
            }
        } else if (requestCode == COURSE_SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            Bundle bundle = data.getExtras();
            String keyword = bundle.getString("keyword");
            if(keyword != null && !keyword.equals("")){
                mCourseKeyword.setText(keyword.trim());
                CourseClearBtn.setVisibility(View.VISIBLE);
                // Course changes reach the course pages through the posted event, not through
                // courseAdapter.
                mCourseFilterConfig.setTestName(keyword);
                EventBus.getDefault().post(mCourseFilterConfig);
            }
        } else if (requestCode == RESOURCE_FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String resultsStr = bundle.getString(TeachFilterActivity.RESULT_KEY);
            String typeStr = bundle.getString(TYPE);

            // The JSON result is parsed for every type, though the course branch below reads list
            // indices from the bundle instead.
            StudyFilterConfig studyFilterConfig = new Gson().fromJson(resultsStr, StudyFilterConfig.class);
            if (typeStr != null && typeStr.equals("homework")) {
                setStudyFilterConfig(studyFilterConfig, typeStr);
                homeworkAdapter.setmHomeworkFilterConfig(mHomeworkFilterConfig);
            }else if (typeStr != null && typeStr.equals("course")) {
                // Bundle.getInt returns 0 for a missing key, so an absent index selects the first
                // grade or subject. Grade code and term code come from the same grade entry, which
                // keeps them paired. Both lists must already be loaded here.
                mCourseFilterConfig.setGradeCode(gradeList.get(bundle.getInt("grade_index")).gradeCode);
                mCourseFilterConfig.setTermCode(gradeList.get(bundle.getInt("grade_index")).termCode);
                mCourseFilterConfig.setSubjectCode(subjectList.get(bundle.getInt("subject_index")).code);
                mCourseFilterConfig.setLessonName(subjectList.get(bundle.getInt("subject_index")).name);
                EventBus.getDefault().post(mCourseFilterConfig);
            }else if (typeStr != null && typeStr.equals("evaluate")) {
                setStudyFilterConfig(studyFilterConfig, typeStr);
                evaluatePageAdapter.setmEvaluateFilterConfig(evaluateFilterConfig);
            }
        }
    }

    /**
     * Copies a parsed filter result into the config named by typeStr; callers pass only non-null
     * strings, which the String switch needs, and an unknown type changes nothing. For homework
     * and evaluation, the incoming grade code carries grade and term together. The first three
     * characters become the grade code and the rest the term code, so "ABC2" yields grade "ABC"
     * and term "2". A non-empty value shorter than three characters makes substring throw. An
     * empty or null grade falls back to the stored grade and the default term.
     */
    private void setStudyFilterConfig(StudyFilterConfig studyFilterConfig, String typeStr) {
        switch (typeStr) {
            case "homework":
                if (studyFilterConfig.getGradeCode()!=null && !studyFilterConfig.getGradeCode().equals("")) {
                    mHomeworkFilterConfig.setGradeCode(studyFilterConfig.getGradeCode().substring(0,3));
                    mHomeworkFilterConfig.setTermCode(studyFilterConfig.getGradeCode().substring(3));
                }else {
                    mHomeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
                    mHomeworkFilterConfig.setTermCode(TermUtils.getDefaultTermCode(getActivity()));
                }

                // An empty or null subject is stored here as null, not the "" the init methods
                // set.
                if (studyFilterConfig.getSubjectCode()!=null && !studyFilterConfig.getSubjectCode().equals("")) {
                    mHomeworkFilterConfig.setSubjectCode(studyFilterConfig.getSubjectCode());
                }else {
                    mHomeworkFilterConfig.setSubjectCode(null);
                }
                break;
            case "course":
                // The course case keeps the whole grade code without splitting it and never
                // touches the term code. An empty value falls back to the stored grade only.
                if (studyFilterConfig.getGradeCode()!=null && !studyFilterConfig.getGradeCode().equals("")) {
                    mCourseFilterConfig.setGradeCode(studyFilterConfig.getGradeCode());
                }else {
                    mCourseFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
                }

                if (studyFilterConfig.getSubjectCode()!=null && !studyFilterConfig.getSubjectCode().equals("")) {
                    mCourseFilterConfig.setSubjectCode(studyFilterConfig.getSubjectCode());
                }else {
                    mCourseFilterConfig.setSubjectCode(null);
                }
                break;
            case "evaluate":
                if (studyFilterConfig.getGradeCode()!=null && !studyFilterConfig.getGradeCode().equals("")) {
                    evaluateFilterConfig.setGradeCode(studyFilterConfig.getGradeCode().substring(0,3));
                    evaluateFilterConfig.setTermCode(studyFilterConfig.getGradeCode().substring(3));
                }else {
                    evaluateFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
                    evaluateFilterConfig.setTermCode(TermUtils.getDefaultTermCode(getActivity()));
                }

                if (studyFilterConfig.getSubjectCode()!=null && !studyFilterConfig.getSubjectCode().equals("")) {
                    evaluateFilterConfig.setSubjectCode(studyFilterConfig.getSubjectCode());
                }else {
                    evaluateFilterConfig.setSubjectCode(null);
                }
                break;
        }
    }

    /**
     * Reads the application's jump flag and shows course for 0, homework for 1 or evaluation for
     * 2; any other value leaves the current panel as it is.
     */
    public void jumpToWhere(){
        if (app.getJumpToHomeworkFlag()==0){
            switchStateBar(StateBar.GO_COURSE);
        }
        if (app.getJumpToHomeworkFlag()==1){
            switchStateBar(StateBar.GO_HOMEWORK);
        }
        if (app.getJumpToHomeworkFlag()==2){
            switchStateBar(StateBar.GO_EVALUATE);
        }
    }



    /**
     * Maps the codes 10, 20 and 30 to course, homework and evaluation. Every other value,
     * including a raw StudyTopTabBus type of 0 to 2, lands on course.
     */
    public void jumpByType(int data) {
        switch (data) {
            case 10:
                switchStateBar(StateBar.GO_COURSE);
                break;
            case 20:
                switchStateBar(StateBar.GO_HOMEWORK);
                break;
            case 30:
                switchStateBar(StateBar.GO_EVALUATE);
                break;
            default:
                switchStateBar(StateBar.GO_COURSE);
                break;
        }
    }


    /**
     * All eight clickable views route to onClick, which tells them apart by view id.
     */
    private void initListener() {
        btnCourse.setOnClickListener(this);
        btnHomework.setOnClickListener(this);
        btnEvaluate.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        mLlSearchBar.setOnClickListener(this);
        mRlClearKeywordBtn.setOnClickListener(this);
        mCourseSearchBar.setOnClickListener(this);
        CourseClearBtn.setOnClickListener(this);

        vpCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is refreshed only while the application's course-finished flag is set,
                // and the flag is cleared at once. Each time the flag is set, it triggers at most
                // one refresh, however often the page is selected afterwards.
                if(position == 1){
                    if (LoginUserMsgApplication.getInstance().isCourseFinished()){
                        courseAdapter.doRefresh();
                        LoginUserMsgApplication.getInstance().setCourseFinished(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpHomework.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 1){
                    if (LoginUserMsgApplication.getInstance().isHomeworkFinished()){
                        // Homework calls refreshUnRead rather than doRefresh, with the same
                        // one-shot flag handling as the course pager.
                        homeworkAdapter.refreshUnRead();
                        LoginUserMsgApplication.getInstance().setHomeworkFinished(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpEvaluate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 1){
                    if (LoginUserMsgApplication.getInstance().isEvaluateFinished()){
                        // The same one-shot flag pattern, applied to the evaluation pager's page
                        // 1.
                        evaluatePageAdapter.doRefresh();
                        LoginUserMsgApplication.getInstance().setEvaluateFinished(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initTab(){

        // Each adapter uses the child fragment manager, so its pages are nested in this fragment.
        // It also receives the config object itself, which later filter changes modify.
        courseAdapter = new CourseFragmentPagerAdapter(getChildFragmentManager(), getActivity(), mCourseFilterConfig);
        vpCourse.setAdapter(courseAdapter);
        tlCourse.setupWithViewPager(vpCourse);


        homeworkAdapter = new HomeworkFragmentPagerAdapter(getChildFragmentManager(),getActivity(), mHomeworkFilterConfig);
        // Keeps up to two pages on each side of the current homework page alive, so swiping back
        // does not rebuild them.
        vpHomework.setOffscreenPageLimit(2);
        vpHomework.setAdapter(homeworkAdapter);
        tlHomework.setupWithViewPager(vpHomework);

        evaluatePageAdapter = new EvaluatePageAdapter(getChildFragmentManager(), getActivity(), evaluateFilterConfig);
        vpEvaluate.setAdapter(evaluatePageAdapter);
        tlEvaluate.setupWithViewPager(vpEvaluate);

    }

    private void initHomeworkFilterConfig(){
        // Starting values are the stored grade, the default term, an empty subject and an empty
        // test name.
        mHomeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
        mHomeworkFilterConfig.setTermCode(TermUtils.getDefaultTermCode(getActivity()));
        mHomeworkFilterConfig.setSubjectCode("");
        mHomeworkFilterConfig.setTestName("");
    }

    private void initCourseFilterConfig(){
        mCourseFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
        mCourseFilterConfig.setTermCode(TermUtils.getDefaultTermCode(getActivity()));
        mCourseFilterConfig.setSubjectCode("");
        mCourseFilterConfig.setTestName("");

        // Starts the chain onGradeListSuccess, then getSubjectList, then onSubjectListSuccess,
        // which replaces the course subject with the first loaded subject and posts the config.
        courseListBiz.getGradeList(getContext(), this);
    }

    private void initEvaluateFilterConfig(){
        evaluateFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
        evaluateFilterConfig.setTermCode(TermUtils.getDefaultTermCode(getActivity()));
        evaluateFilterConfig.setSubjectCode("");
    }


    @Override
    public void switchStateBar(StateBar stateBar) {
        switch (stateBar) {
            case GO_HOMEWORK:
                btnHomework.setBackgroundResource(R.color.col_white);
                btnCourse.setBackgroundResource(R.drawable.shape_teach_state);
                btnEvaluate.setBackgroundResource(R.drawable.shape_zice_unselected_state);
                btnCourse.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_white));
                btnHomework.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_green));
                btnEvaluate.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_white));
                llTeachCourse.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                llTeachHomework.setVisibility(View.VISIBLE);
                break;
            case GO_COURSE:
                btnCourse.setBackgroundResource(R.drawable.shape_teach_state_select);
                btnHomework.setBackgroundResource(R.drawable.shape_homework_state);
                btnEvaluate.setBackgroundResource(R.drawable.shape_zice_unselected_state);
                btnCourse.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_green));
                btnHomework.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_white));
                btnEvaluate.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_white));
                llTeachHomework.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.GONE);
                llTeachCourse.setVisibility(View.VISIBLE);
                break;
            case GO_EVALUATE:
                btnEvaluate.setBackgroundResource(R.drawable.shape_zice_selected_state);
                btnCourse.setBackgroundResource(R.drawable.shape_teach_state);
                btnHomework.setBackgroundResource(R.drawable.shape_homework_state);
                btnCourse.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_white));
                btnEvaluate.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_green));
                btnHomework.setTextColor(getResources().getColor(com.pribetia.xtyk.R.color.col_white));
                llTeachHomework.setVisibility(View.GONE);
                llTeachCourse.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void goUnPublishCourse() {

    }

    @Override
    public void backCoursePage() {
        // Pops the host activity's fragment back stack, not this fragment's child manager.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_teach_course:
                switchStateBar(StateBar.GO_COURSE);
                break;
            case R.id.btn_teach_homework:
                switchStateBar(StateBar.GO_HOMEWORK);
                break;
            case R.id.btn_evaluate:
                switchStateBar(StateBar.GO_EVALUATE);
                break;
            case R.id.ll_teach_filter:
                onFilterClick();
                break;
            case R.id.ll_homework_searchView:
                // Both search bars open the same ResourceSearchActivity; only the request code
                // tells which panel the returned keyword belongs to.
                Intent intent = new Intent(getContext(), ResourceSearchActivity.class);
                startActivityForResult(intent, HOMEWORK_SEARCH_REQUEST_CODE);
                break;
            case R.id.rl_homework_clear_keyword:
                // Clearing stores null as the test name, where init used "", and reapplies the
                // config so the homework pages drop the keyword.
                mTvCurrentKeyword.setText("");
                mRlClearKeywordBtn.setVisibility(View.GONE);
                mHomeworkFilterConfig.setTestName(null);
                homeworkAdapter.setmHomeworkFilterConfig(mHomeworkFilterConfig);
                break;
            case R.id.ll_course_searchView:
                Intent courseIntent = new Intent(getContext(), ResourceSearchActivity.class);
                startActivityForResult(courseIntent, COURSE_SEARCH_REQUEST_CODE);
                break;
            case R.id.rl_course_clear_keyword:
                mCourseKeyword.setText("");
                CourseClearBtn.setVisibility(View.GONE);
                mCourseFilterConfig.setTestName(null);
                // The course clear is announced through EventBus like every other course change.
                EventBus.getDefault().post(mCourseFilterConfig);
                break;

        }
    }

    @Override
    public void onGradeListSuccess(ArrayList<GradeEntity.DataBean> gradeList) {
        // Subjects are requested only after grades arrive, so onSubjectListSuccess can read
        // gradeList.
        this.gradeList = gradeList;

        courseListBiz.getSubjectList(getContext(), this);

    }

    @Override
    public void onGradeFail() {

        // A failed grade load shows a short toast and never asks for subjects, so both lists stay
        // null.
        ToastUtil.shortToast(getContext(),"加载失败");

    }

    @Override
    public void onSubjectListSuccess(ArrayList<SubjectEntity.DataBean> subjectList) {
        this.subjectList = subjectList;
        courseFilterDialog = null;
        homeworkFilterDialog = null;
        evaluateFilterDialog = null;

        // Dumps both lists to the error log under TAG: one line per grade (term code then name)
        // and one per subject name.
        Log.e(TAG, "onSubjectListSuccess:gradelist "+gradeList.size() );
        for (int a=0;a<gradeList.size();a++)
        {
            Log.e(TAG, "onSubjectListSuccess: "+gradeList.get(a).termCode+gradeList.get(a).gradeName );
        }
        Log.e(TAG, "onSubjectListSuccess:subjectlist "+this.subjectList.size() );
        for (int a=0;a<this.subjectList.size();a++)
        {
            Log.e(TAG, "onSubjectListSuccess: "+this.subjectList.get(a).name );
        }

        // Resets the course config to the stored grade, the default term and the first loaded
        // subject, then posts it; the test name is left alone. An empty subject list makes get(0)
        // throw.
        mCourseFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
        mCourseFilterConfig.setSubjectCode(this.subjectList.get(0).code);
        mCourseFilterConfig.setLessonName(this.subjectList.get(0).name);
        mCourseFilterConfig.setTermCode(TermUtils.getDefaultTermCode(getActivity()));
        EventBus.getDefault().post(mCourseFilterConfig);
    }

    @Override
    public void onSubjectListFail() {
        // After a subject failure, gradeList is set but subjectList stays null, and the course
        // config never receives a loaded subject.
        ToastUtil.shortToast(getContext(),"加载失败");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register in onCreateView; because the view is cached, register is
        // never repeated for this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Chooses the dialog for whichever panel is visible, checking course, then homework, then
     * evaluation; if none is visible, nothing opens.
     */
    private void onFilterClick() {
        if (llTeachCourse.getVisibility() == View.VISIBLE) {
            if (courseFilterDialog == null) {
                // The dialog is built on an open when none is cached, with the list references held
                // at that moment. Each dialog is dropped once the subject list arrives, so one
                // opened before the lists came is built again with them.
                courseFilterDialog = new FilterNavigationDialog(getContext(), R.style.NavigationFilterDialog, subjectList, gradeList, new FilterNavigationDialog.onBtnClickListener() {
                    @Override
                    public void onDataSelected(SubjectEntity.DataBean subjectDataBean, GradeEntity.DataBean gradeDataBean) {

                        // The course callback copies the chosen grade, term, subject code and name
                        // without any empty checks, unlike the homework and evaluation callbacks.
                        mCourseFilterConfig.setGradeCode(gradeDataBean.getGradeCode());
                        mCourseFilterConfig.setTermCode(gradeDataBean.getTermCode());
                        mCourseFilterConfig.setSubjectCode(subjectDataBean.getCode());
                        mCourseFilterConfig.setLessonName(subjectDataBean.getName());
                        EventBus.getDefault().post(mCourseFilterConfig);

                    }
                });
            }
            courseFilterDialog.show();
        } else if (llTeachHomework.getVisibility() == View.VISIBLE) {
            if (homeworkFilterDialog == null) {
                homeworkFilterDialog = new FilterNavigationDialog(getContext(), R.style.NavigationFilterDialog, subjectList, gradeList, new FilterNavigationDialog.onBtnClickListener() {
                    @Override
                    public void onDataSelected(SubjectEntity.DataBean subjectDataBean, GradeEntity.DataBean gradeDataBean) {
                        // An empty grade choice falls back to the stored grade and the default
                        // term, and an empty subject becomes null. The chosen grade code is stored
                        // whole, without the three-character split applied to activity results.
                        if (gradeDataBean.getGradeCode()!=null && !gradeDataBean.getGradeCode().equals("")) {
                            mHomeworkFilterConfig.setGradeCode(gradeDataBean.getGradeCode());
                            mHomeworkFilterConfig.setTermCode(gradeDataBean.getTermCode());
                        }else {
                            mHomeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
                            mHomeworkFilterConfig.setTermCode(TermUtils.getDefaultTermCode(getActivity()));
                        }

                        if (subjectDataBean.getCode()!= null && !subjectDataBean.getCode().equals("")) {
                            mHomeworkFilterConfig.setSubjectCode(subjectDataBean.getCode());
                        }else {
                            mHomeworkFilterConfig.setSubjectCode(null);
                        }

                        homeworkAdapter.setmHomeworkFilterConfig(mHomeworkFilterConfig);
                    }
                });
            }
            homeworkFilterDialog.show();
        } else if(llEvaluate.getVisibility() == View.VISIBLE){

                if (evaluateFilterDialog == null) {
                    evaluateFilterDialog = new FilterNavigationDialog(getContext(), R.style.NavigationFilterDialog, subjectList, gradeList, new FilterNavigationDialog.onBtnClickListener() {
                        @Override
                        public void onDataSelected(SubjectEntity.DataBean subjectDataBean, GradeEntity.DataBean gradeDataBean) {
                            // The same fallbacks as the homework dialog, applied to the evaluation
                            // config and pushed through its adapter.
                            if (gradeDataBean.getGradeCode()!=null && !gradeDataBean.getGradeCode().equals("")) {
                                evaluateFilterConfig.setGradeCode(gradeDataBean.getGradeCode());
                                evaluateFilterConfig.setTermCode(gradeDataBean.getTermCode());
                            }else {
                                evaluateFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(getActivity()));
                                evaluateFilterConfig.setTermCode(TermUtils.getDefaultTermCode(getActivity()));
                            }

                            if (subjectDataBean.getCode()!= null && !subjectDataBean.getCode().equals("")) {
                                evaluateFilterConfig.setSubjectCode(subjectDataBean.getCode());
                            }else {
                                evaluateFilterConfig.setSubjectCode(null);
                            }

                            evaluatePageAdapter.setmEvaluateFilterConfig(evaluateFilterConfig);
                        }


                    });
                }
                evaluateFilterDialog.show();

        }
    }

}
