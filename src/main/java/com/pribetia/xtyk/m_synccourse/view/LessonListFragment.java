/*
 * Shows a pull-to-refresh, paged list of lessons for the filter passed to newInstance, and opens
 * CourseDetailActivity for a tapped lesson. Every request goes through
 * LessonListPresenter.getLessonList, which answers through the IAllCourseView callbacks:
 * reloadList for page 1, loadMore for later pages, and the refresh and failure hooks. The fields
 * page, isLoading and noMore are shared by the scroll listener and these callbacks, and resetFlag
 * clears them before each page-1 request. The fragment is registered on EventBus from onCreate to
 * onDestroy, so posted filters and course events reach it. A RESULT_OK return for DO_COURSE
 * triggers a fresh pull-to-refresh.
 */
package com.pribetia.xtyk.m_synccourse.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.common.DividerItemDecoration;
import com.pribetia.xtyk.m_synccourse.adapter.AllCourseAdapter;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;
import com.pribetia.xtyk.m_synccourse.event.CourseEntityEvent;
import com.pribetia.xtyk.m_synccourse.presenter.LessonListPresenter;
import com.pribetia.xtyk.view.activity.CourseDetailActivity;
import com.pribetia.xtyk.view.fragment.BaseFragment;
import com.pribetia.xtyk.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonListFragment extends BaseFragment implements IAllCourseView, View.OnClickListener {
    /**
     * Request code used by both startActivityForResult calls and matched in onActivityResult.
     */
    public static final int DO_COURSE = 1;
    @BindView(R.id.unfinished_course_list)
    RecyclerView recyclerView;
    @BindView(R.id.unfinished_course_list_frame)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.tv_total_size)
    TextView tvTotalSize;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.ll_empty_view)
    LinearLayout ivEmpty;
    @BindView(R.id.cb_unfinished_only)
    CheckBox cbUnfinishedOnly;

    /**
     * Last requested 1-based page; incremented before a load-more request and stepped back in
     * onLoadMoreComplete.
     */
    private int page = 1;
    /**
     * Set true only when a load-more request is sent; loadMore and onLoadMoreComplete ignore
     * callbacks while it is false, so a reset by resetFlag drops late page results.
     */
    private boolean isLoading = false;
    /**
     * Set once loadMore receives the page equal to totalPage; it blocks further scroll paging
     * until resetFlag.
     */
    private boolean noMore = false;
    private LessonListPresenter courseListPresenter;
    private LinearLayoutManager manager;
    private View rootView;
    private AllCourseAdapter adapter;
    private int lastVisibleItem;
    private View emptyView;
    private TextView tvEmpty;
    private boolean isVisible;
    /**
     * Last argument of every getLessonList call: "0" by default and "2" while cbUnfinishedOnly is
     * checked; it persists across refreshes and paging.
     */
    private String showAll = "0";

    /**
     * Replaced in onCreateView from the arguments and later by reload with each posted filter.
     */
    private HomeworkFilterConfig courseFilterConfig = new HomeworkFilterConfig();

    /**
     * Stores the filter under "search_config", the key onCreateView reads back.
     */
    public static LessonListFragment newInstance(HomeworkFilterConfig homeworkFilterConfig) {
        LessonListFragment fragment = new LessonListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_config", homeworkFilterConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and filter must exist before initRcv, which sends the first request.
        courseListPresenter = new LessonListPresenter(getContext(), this);
        courseFilterConfig = (HomeworkFilterConfig) getArguments().getSerializable("search_config");

        rootView = inflater.inflate(R.layout.fragment_unfinished_course, container, false);
        // Binding has to precede initView, initRcv and initEvent, which all use the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        initRcv();
        initEvent();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads; autoRefresh ends up in
        // onRefreshBegin, which requests page 1.
        if (requestCode == DO_COURSE && resultCode == Activity.RESULT_OK) {
            frameLayout.autoRefresh();
        }
    }

    private void initView() {
        frameLayout.setLastUpdateTimeRelateObject(this);
        frameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posted to the frame, then resets the paging state and asks for page 1 with the
                // current filter and showAll.
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        resetFlag();
                        courseListPresenter.getLessonList(false, getActivity(),
                                courseFilterConfig.getTermCode(),
                                courseFilterConfig.getGradeCode(),
                                courseFilterConfig.getSubjectCode(),
                                1, 10, 3, courseFilterConfig.getTestName(),
                                showAll);
                    }
                });
            }
        });
        cbUnfinishedOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box switches showAll to "2" and re-requests page 1; unchecking sets
                // "0" and reloads with the same filter.
                if (isChecked) {
                    showAll = "2";
                    resetFlag();
                    courseListPresenter.getLessonList(false, getActivity(),
                            courseFilterConfig.getTermCode(),
                            courseFilterConfig.getGradeCode(),
                            courseFilterConfig.getSubjectCode(),
                            1, 10, 3, courseFilterConfig.getTestName(),
                            showAll);
                } else {
                    showAll = "0";
                    reload(courseFilterConfig);
                }
            }
        });
    }

    /**
     * Left empty; the empty view is driven by totalPage in reloadList instead.
     */
    @Override
    public void isEmptyView() {

    }

    private void initRcv() {
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        // Starts with an empty list; onClick later finds the tapped row from the clicked view's
        // layout position.
        adapter = new AllCourseAdapter(getActivity(), new ArrayList<LessonListEntity.LessonBean>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // Shows the pull header and the loading animation, then requests page 1 directly.
        frameLayout.autoRefresh();
        startLoadingView();
        courseListPresenter.getLessonList(false, getActivity(),
                courseFilterConfig.getTermCode(),
                courseFilterConfig.getGradeCode(),
                courseFilterConfig.getSubjectCode(),
                1, 10, 3, courseFilterConfig.getTestName(),
                showAll);
    }

    private void initEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pages only when more pages remain, at least 10 items are shown, no load is in
                // flight, scrolling has just stopped, and the last item is visible; for example,
                // with 10 items and lastVisibleItem 9, 9 + 1 == 10 fires a request.
                if (!noMore && adapter.getItemCount() >= 10 && !isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == adapter.getItemCount())) {
                    isLoading = true;
                    courseListPresenter.getLessonList(true, getActivity(),
                            courseFilterConfig.getTermCode(),
                            courseFilterConfig.getGradeCode(),
                            courseFilterConfig.getSubjectCode(),
                            ++page, 10, 3, courseFilterConfig.getTestName(),
                            showAll);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager m = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = m.findLastVisibleItemPosition();
                // The parameter shadows the field; this reads the top of the first attached child
                // view.
                int firstVisibleTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstVisibleTop = recyclerView.getChildAt(0).getTop();
                }
                // Pull-to-refresh stays enabled only while the first child's top is at or below
                // the list's top edge.
                frameLayout.setEnabled(firstVisibleTop >= 0);

            }
        });

    }

    /**
     * Called before every page-1 request; clearing isLoading makes any pending load-more answer be
     * ignored.
     */
    private void resetFlag() {
        page = 1;
        noMore = false;
        isLoading = false;
    }

    /**
     * Opens the detail screen for the posted entity, started through the host activity, so the
     * platform delivers the result to the activity's onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CourseEntityEvent event) {
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("course", event.entity);
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, DO_COURSE);
    }


    /**
     * Any posted HomeworkFilterConfig replaces the current filter and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilter(HomeworkFilterConfig courseFilterConfig) {
        reload(courseFilterConfig);
    }

    /**
     * Started from the fragment, so this fragment's onActivityResult receives DO_COURSE.
     */
    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildLayoutPosition(v);
        LessonListEntity.LessonBean lessonBean = adapter.getItemData(position);

        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        Bundle bundle = new Bundle();
        CourseEntity course = new CourseEntity();
        convertToCourseEntity(lessonBean, course);
        bundle.putSerializable("course", course);
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, DO_COURSE);
    }

    /**
     * Copies five fields; Integer.parseInt throws NumberFormatException if the subject code is
     * null or not numeric.
     */
    private void convertToCourseEntity(LessonListEntity.LessonBean lessonBean, CourseEntity course) {
        course.setLessonId(lessonBean.getLessonId());
        course.setLessonName(lessonBean.getLessonName());
        course.setClassLessonId(lessonBean.getClassLessonId());
        course.setSubjectCode(Integer.parseInt(lessonBean.getSubjectCode()));
        course.setSubjectName(lessonBean.getSubjectName());
    }

    @Override
    public void startLoadingView() {
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadingView() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void reloadList(ArrayList<LessonListEntity.LessonBean> lessonList, int totalPage) {
        // A totalPage of 0 shows the empty view; otherwise it is hidden.
        if (0 == totalPage) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.setList(lessonList);
        // A footer is added when more pages exist, e.g. totalPage 3 with page 1.
        if (totalPage > page) {
            adapter.addFoot();
        }
    }

    @Override
    public void loadMore(ArrayList<LessonListEntity.LessonBean> list, int totalPage) {
        if (!isLoading) {
            return;
        }
        // With totalPage 3: on page 2 the footer is removed, rows are added, and a footer is
        // re-added since 3 > 2; on page 3 it is removed, noMore is set, and no footer follows.
        if (totalPage >= page) {
            adapter.removeFoot();
        }
        if (totalPage == page) {
            noMore = true;
        }
        adapter.addList(list);
        if (totalPage > page) {
            adapter.addFoot();
        }
        isLoading = false;
    }

    @Override
    public void onRefreshComplete() {
        frameLayout.refreshComplete();
    }

    /**
     * Runs only while a load-more is pending: it shows a fixed toast, clears isLoading and steps
     * page back, so the next scroll to the end asks for the same page again.
     */
    @Override
    public void onLoadMoreComplete() {
        if (!isLoading) {
            return;
        }
        ToastUtil.shortToast(getActivity(), "加载失败！");
        isLoading = false;
        page--;
    }

    @Override
    public void onRefreshFail() {
        // Stops the pull header and shows the load-failure string resource.
        frameLayout.refreshComplete();
        ToastUtil.shortToast(getActivity(), getResources().getString(R.string.str_res_load_fail));
    }

    @Override
    public void setAllCourseNum(int size) {
        // Writes the given count into the total label's fixed text.
        tvTotalSize.setText("共" + size + "课时");
    }

    /**
     * The parameter shadows the field and is stored first, so later pages and refreshes use the
     * new filter.
     */
    private void reload(HomeworkFilterConfig courseFilterConfig) {
        this.courseFilterConfig = courseFilterConfig;
        resetFlag();
        courseListPresenter.getLessonList(false, getActivity(),
                courseFilterConfig.getTermCode(),
                courseFilterConfig.getGradeCode(),
                courseFilterConfig.getSubjectCode(),
                1, 10, 3, courseFilterConfig.getTestName(),
                showAll);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
