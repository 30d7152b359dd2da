/*
 * Lists the user's unfinished live, lesson and exercise tasks in one vertical list, with a
 * horizontal strip of category tabs kept in step with it. TaskPresenter delivers the data to
 * onGetAllTaskList, which flattens it into one title row plus item rows per non-empty group, and
 * tags every row with the index of its tab. Tapping a tab turns that index into the row position
 * of the section title and scrolls there. Scrolling the list reads the tag of the top row and
 * checks the matching tab. The flags isMoved and move and the target row mIndex are shared between
 * the tap path and the scroll listener.
 */
package com.pribetia.xtyk.m_index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.m_homework.view.FileHomeworkDetailActivity;
import com.pribetia.xtyk.m_homework.view.HomeWorkDetailActivity;
import com.pribetia.xtyk.m_homework.view.SingleHomeworkActivity;
import com.pribetia.xtyk.m_index.adapter.AllTaskAdapter;
import com.pribetia.xtyk.m_index.adapter.TaskClassifyAdapter;
import com.pribetia.xtyk.m_index.bean.MultipleAllTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyAllNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.TaskClassifyEntity;
import com.pribetia.xtyk.m_index.presenter.TaskPresenter;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.view.activity.CourseDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AllTaskActivity extends BaseActivity implements View.OnClickListener, IAllTaskView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_all_task_classify)
    RecyclerView rcvClassify;
    @BindView(R.id.rcv_all_task_content)
    RecyclerView rcvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.empty)
    ViewGroup emptyView;

    /**
     * One tab per non-empty group, always in the order live, lesson, exercise; a tab's index in
     * this list is the tag string carried by its rows.
     */
    private List<TaskClassifyEntity> classifyList;
    /**
     * Flat rows shown by the content list; it is handed to AllTaskAdapter in initView, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<MultipleAllTaskEntity> allTaskEntityList;
    private TaskClassifyAdapter taskClassifyAdapter;
    private LinearLayoutManager classifyLinearLayoutManager;

    private AllTaskAdapter allTaskAdapter;
    private LinearLayoutManager allTaskLinearLayoutManager;
    /**
     * Tag of the section whose row is at the top of the content list; null until the first
     * onScrolled call.
     */
    private String currentTag;
    /**
     * Set by a tab tap when the jump will bring a different section to the top; the next
     * setChecked call made from scrolling consumes it.
     */
    private boolean isMoved;
    private TaskPresenter taskPresenter;
    /**
     * Item counts per group, not counting title rows; setChecked adds them up to find where a
     * section starts.
     */
    private int liveTaskSize;
    private int lessonTaskSize;
    private int exerciseTaskSize;

    public static void start(Context context) {
        Intent intent = new Intent(context, AllTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_task);
        ButterKnife.bind(this);
        // Order matters: initData creates the presenter and lists that initView hands to the
        // adapters, and initEvent attaches listeners to adapters that initView creates.
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, including from the detail screens opened
        // below, so finished tasks drop out; on first start this is a second request after the one
        // in initView.
        taskPresenter.getAllNeedFinishTask();
    }

    private void initData() {
        liveTaskSize = 0;
        lessonTaskSize = 0;
        exerciseTaskSize = 0;
        taskPresenter = new TaskPresenter(this);
        classifyList = new ArrayList<>();
        allTaskEntityList = new ArrayList<>();
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        taskClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Lets the scroll listener skip the first tab change caused by this jump, so the
                // tapped tab stays checked. A tap on the section already at the top causes none.
                isMoved = !TextUtils.equals(String.valueOf(position), currentTag);
                setChecked(position, true);
            }
        });

        rcvContent.addOnScrollListener(new RecyclerViewScrollListener());
        allTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleAllTaskEntity multipleAllTaskEntity = allTaskAdapter.getItem(position);
                if (multipleAllTaskEntity != null) {
                    // Live rows have no action; lesson rows open the course detail, and exercise
                    // rows open one of three homework screens.
                    if (multipleAllTaskEntity.getItemType() == MultipleAllTaskEntity.LIVE) {
                        // 直播
                    } else if (multipleAllTaskEntity.getItemType() == MultipleAllTaskEntity.LESSON) {
                        MyAllNeedFinishTaskEntity.DataBean.LessonTaskVosBean lessonTaskVos = multipleAllTaskEntity.getLessonTaskVosBean();
                        CourseEntity courseEntity = getCourseEntity(lessonTaskVos);
                        Intent intent2 = new Intent(AllTaskActivity.this, CourseDetailActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("course", courseEntity);
                        bundle2.putInt("type", 1);
                        intent2.putExtras(bundle2);
                        startActivityForResult(intent2, 1);
                    } else if (multipleAllTaskEntity.getItemType() == MultipleAllTaskEntity.EXERCISE) {
                        MyAllNeedFinishTaskEntity.DataBean.ExerciseTaskVosBean exerciseTaskVos = multipleAllTaskEntity.getExerciseTaskVosBean();
                        HomeWorkEntity homeWorkEntity = getHomeworkEntity(exerciseTaskVos);
                        // The screen is chosen in this order: file homework first, then submit
                        // type "20", otherwise the general detail screen with request code 10.
                        if (homeWorkEntity.isFileHomework()) {
                            FileHomeworkDetailActivity.start(AllTaskActivity.this, homeWorkEntity);
                        } else { // 非文件类型
                            if (TextUtils.equals(homeWorkEntity.getSubmitType(), "20")) {
                                SingleHomeworkActivity.start(AllTaskActivity.this, homeWorkEntity);
                            } else {
                                Intent intent = new Intent(AllTaskActivity.this, HomeWorkDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("homework", homeWorkEntity);
                                bundle.putInt("type", 1);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 10);
                            }
                        }
                    }
                }
            }
        });

    }

    @NonNull
    private HomeWorkEntity getHomeworkEntity(MyAllNeedFinishTaskEntity.DataBean.ExerciseTaskVosBean exerciseTaskVos) {
        HomeWorkEntity homeWorkEntity = new HomeWorkEntity();
        homeWorkEntity.setSubmitType(String.valueOf(exerciseTaskVos.getSubmitType()));
        homeWorkEntity.setHomeworkName(exerciseTaskVos.getTaskName());
        homeWorkEntity.setTestCode(exerciseTaskVos.getTaskCode());
        homeWorkEntity.setExerciseStudentId(exerciseTaskVos.getExerciseStudentId());
        homeWorkEntity.setGradeCode(exerciseTaskVos.getGradeCode());
        homeWorkEntity.setSubjectCode(exerciseTaskVos.getSubjectCode());
        homeWorkEntity.setFlagRepeat(exerciseTaskVos.getFlagRepeat());
        homeWorkEntity.setAllowLookAnswerMinutes(exerciseTaskVos.getAllowLookAnswerMinutes());
        homeWorkEntity.setScenarioType(exerciseTaskVos.getScenarioType());
        homeWorkEntity.setRemainTime(exerciseTaskVos.getRemainTime());
        homeWorkEntity.setAllowAnswerAfterDeadline(exerciseTaskVos.getAllowAnswerAfterDeadline());
        homeWorkEntity.setFileHomework(exerciseTaskVos.getExerciseType() == 1);
        return homeWorkEntity;
    }

    @NonNull
    private CourseEntity getCourseEntity(MyAllNeedFinishTaskEntity.DataBean.LessonTaskVosBean lessonTaskVos) {
        CourseEntity courseEntity = new CourseEntity();
        courseEntity.setLessonName(lessonTaskVos.getTaskName());
        courseEntity.setLessonId(lessonTaskVos.getTaskId());
        courseEntity.setClassLessonId(lessonTaskVos.getClassLessonId());
        return courseEntity;
    }

    private void initView() {
        // The "%s" format leaves the text unchanged.
        tvTitle.setText(String.format(Locale.CHINA, "%s", "全部待完成任务"));
        classifyLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        allTaskLinearLayoutManager = new LinearLayoutManager(this);
        rcvClassify.setLayoutManager(classifyLinearLayoutManager);
        rcvContent.setLayoutManager(allTaskLinearLayoutManager);
        taskClassifyAdapter = new TaskClassifyAdapter(R.layout.item_task_classify, classifyList);
        allTaskAdapter = new AllTaskAdapter(this, allTaskEntityList);
        rcvClassify.setAdapter(taskClassifyAdapter);
        rcvContent.setAdapter(allTaskAdapter);
        // First load; onResume requests again right after onCreate.
        taskPresenter.getAllNeedFinishTask();
    }

    /**
     * 居中
     * @param position 点击的position
     * 把选中的item尽量显示到中间位置
     */
    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上的项
        View childAt = rcvClassify.getChildAt(position - classifyLinearLayoutManager.findFirstVisibleItemPosition());
        if (null != childAt) {
            // Scrolls so the tab's left edge lands at the middle of the strip: with a 1000px wide
            // strip and a tab whose left is 700, x is 200.
            int x = childAt.getLeft() - rcvClassify.getWidth() / 2;
            //平滑移动到指定位置
            rcvClassify.smoothScrollBy(x, 0);
        }
    }

    /**
     * Set when the target row lay below the screen and was only brought into view; the scroll
     * listener then clears it and aligns the row to the top.
     */
    private boolean move = false;
    /**
     * Row position of the last requested section title.
     */
    private int mIndex = 0;

    /**
     * isScrolled true means a tab tap: the tab is checked at once and the list jumps. False means
     * the list scrolled into another section: the tab is checked unless that scroll came from a
     * tap. Either way the tab is centred.
     */
    private void setChecked(int position, boolean isScrolled) {
        if (isScrolled) {
            taskClassifyAdapter.setCheckedPosition(position);
            //利用setData定位到要展示分类的第一条数据
            int num = 0;
            // Rows before the chosen section are the items of every earlier tab plus one title row
            // per earlier tab, hence num + position. With 3 live, 2 lesson and 4 exercise tasks,
            // tapping tab 2 gives num 5 and row 7, the exercise title after rows 0-3 for live and
            // 4-6 for lesson.
            for (int i = 0; i < position; i++) {
                switch (classifyList.get(i).getTaskType()) {
                    case 1:
                        num = num + liveTaskSize;
                        break;
                    case 2:
                        num = num + lessonTaskSize;
                        break;
                    case 3:
                        num = num + exerciseTaskSize;
                        break;
                    default:
                        break;
                }
            }
            setData(num + position);
        } else {
            if (isMoved) {
                isMoved = false;
            } else {
                taskClassifyAdapter.setCheckedPosition(position);
            }
        }
        moveToCenter(position);
    }

    public void setData(int index) {
        mIndex = index;
        // Stops any fling first so it does not carry the list past the target after the jump.
        rcvContent.stopScroll();
        smoothMoveToPosition(mIndex);
    }

    /**
     * Brings row n to the top of the content list, using one of three cases based on the visible
     * range.
     */
    private void smoothMoveToPosition(int n) {
        int firstItem = allTaskLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = allTaskLinearLayoutManager.findLastVisibleItemPosition();
        // Target at or above the first visible row: scrollToPosition alone leaves it at the top.
        if (n <= firstItem) {
            rcvContent.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Target already visible: scrolling by its offset from the top puts it at the top.
            int top = rcvContent.getChildAt(n - firstItem).getTop();
            rcvContent.scrollBy(0, top);
        } else {
            // Target below the screen: scrollToPosition only brings it in at the bottom, so move
            // is set and the listener finishes the alignment once the row is laid out.
            rcvContent.scrollToPosition(n);
            move = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetAllTaskList(MyAllNeedFinishTaskEntity.DataBean dataBean) {
        // No data: show the empty view and leave the current lists as they are.
        if (dataBean == null) {
            showContent(false);
            return;
        }
        // Both lists are rebuilt from scratch on each load.
        classifyList.clear();
        allTaskEntityList.clear();
        List<MyAllNeedFinishTaskEntity.DataBean.LiveTaskVosBean> liveTaskVos = dataBean.getLiveTaskVos();
        List<MyAllNeedFinishTaskEntity.DataBean.LessonTaskVosBean> lessonTaskVos = dataBean.getLessonTaskVos();
        List<MyAllNeedFinishTaskEntity.DataBean.ExerciseTaskVosBean> exerciseTaskVos = dataBean.getExerciseTaskVos();
        if (liveTaskVos != null && liveTaskVos.size() > 0) {
            liveTaskSize = liveTaskVos.size();
            // Tab type 1, 2 or 3 is what setChecked switches on to pick this group's count.
            classifyList.add(new TaskClassifyEntity("待直播课", 1));
            // 直播
            MultipleAllTaskEntity live = new MultipleAllTaskEntity();
            live.setItemType(MultipleAllTaskEntity.TITLE);
            MultipleAllTaskEntity.TaskTitleBean taskTitleBean = new MultipleAllTaskEntity.TaskTitleBean("待直播课", String.format(Locale.CHINA, "共%d课", liveTaskVos.size()));
            live.setTaskTitleBean(taskTitleBean);
            // The tag is the index of the tab just added, so the title and items of a group carry
            // the same tag, which onScrolled parses back into a tab position.
            live.setTag(String.valueOf(classifyList.size() - 1));
            live.setSectionLast(false);
            allTaskEntityList.add(live);
            int size = liveTaskVos.size();
            for (int i = 0; i < size; i++) {
                MyAllNeedFinishTaskEntity.DataBean.LiveTaskVosBean liveTaskVosBean = liveTaskVos.get(i);
                MultipleAllTaskEntity liveData = new MultipleAllTaskEntity();
                liveData.setItemType(MultipleAllTaskEntity.LIVE);
                liveData.setLiveTaskVosBean(liveTaskVosBean);
                liveData.setTag(String.valueOf(classifyList.size() - 1));
                // Only the last item of a section is marked; title rows never are.
                liveData.setSectionLast(i == size - 1);
                allTaskEntityList.add(liveData);
            }
        }
        if (lessonTaskVos != null && lessonTaskVos.size() > 0) {
            lessonTaskSize = lessonTaskVos.size();
            // 课时
            classifyList.add(new TaskClassifyEntity("待完成课时", 2));
            MultipleAllTaskEntity lesson = new MultipleAllTaskEntity();
            lesson.setItemType(MultipleAllTaskEntity.TITLE);
            MultipleAllTaskEntity.TaskTitleBean lessonTaskTitleBean = new MultipleAllTaskEntity.TaskTitleBean("待完成课时", String.format(Locale.CHINA, "共%d课", lessonTaskVos.size()));
            lesson.setTaskTitleBean(lessonTaskTitleBean);
            lesson.setTag(String.valueOf(classifyList.size() - 1));
            lesson.setSectionLast(false);
            allTaskEntityList.add(lesson);
            int size = lessonTaskVos.size();
            for (int i = 0; i < size; i++) {
                MyAllNeedFinishTaskEntity.DataBean.LessonTaskVosBean lessonTaskVosBean = lessonTaskVos.get(i);
                MultipleAllTaskEntity lessonData = new MultipleAllTaskEntity();
                lessonData.setItemType(MultipleAllTaskEntity.LESSON);
                lessonData.setLessonTaskVosBean(lessonTaskVosBean);
                lessonData.setTag(String.valueOf(classifyList.size() - 1));
                lessonData.setSectionLast(i == size - 1);
                allTaskEntityList.add(lessonData);
            }
        }
        if (exerciseTaskVos != null && exerciseTaskVos.size() > 0) {
            exerciseTaskSize = exerciseTaskVos.size();
            classifyList.add(new TaskClassifyEntity("待完成作业", 3));
            MultipleAllTaskEntity homework = new MultipleAllTaskEntity();
            homework.setItemType(MultipleAllTaskEntity.TITLE);
            MultipleAllTaskEntity.TaskTitleBean homeworkTaskTitleBean = new MultipleAllTaskEntity.TaskTitleBean("待完成作业", String.format(Locale.CHINA, "共%d份", exerciseTaskVos.size()));
            homework.setTaskTitleBean(homeworkTaskTitleBean);
            homework.setTag(String.valueOf(classifyList.size() - 1));
            homework.setSectionLast(false);
            allTaskEntityList.add(homework);
            // 作业
            int size = exerciseTaskVos.size();
            for (int i = 0; i < size; i++) {
                MyAllNeedFinishTaskEntity.DataBean.ExerciseTaskVosBean exerciseTaskVosBean = exerciseTaskVos.get(i);
                MultipleAllTaskEntity exerciseData = new MultipleAllTaskEntity();
                exerciseData.setItemType(MultipleAllTaskEntity.EXERCISE);
                exerciseData.setExerciseTaskVosBean(exerciseTaskVosBean);
                exerciseData.setTag(String.valueOf(classifyList.size() - 1));
                exerciseData.setSectionLast(i == size -1);
                allTaskEntityList.add(exerciseData);
            }
        }
        taskClassifyAdapter.notifyDataSetChanged();
        allTaskAdapter.notifyDataSetChanged();
        // Groups that are null or empty add nothing, so having no tabs means there is nothing to
        // show.
        if (classifyList.size() > 0) {
            showContent(true);
        } else {
            // 显示空布局
            showContent(false);
        }
    }

    @Override
    public void onFail(String msg) {
        // Falls back to a fixed message when the presenter gives none.
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        } else {
            shortToast("获取数据失败，请重试");
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * Content and empty view are always opposite: one is visible and the other gone.
     */
    private void showContent(boolean isShow) {
        if (isShow) {
            llContent.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the tabs in step with the list, and finishes the two-step jumps started by
     * smoothMoveToPosition.
     */
    private class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs when the scroll that brought the target in comes to rest.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止后再把目标项对齐到顶部
                move = false;
                int n = mIndex - allTaskLinearLayoutManager.findFirstVisibleItemPosition();
                // The target is aligned only if it is one of the attached children; otherwise the
                // flag is just dropped.
                if (0 <= n && n < rcvContent.getChildCount()) {
                    int top = rcvContent.getChildAt(n).getTop();
                    rcvContent.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //滑动时获取最上层的item,赋予对应tag
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The top row's tag names its section; a change of tag means a new section has reached
            // the top.
            int position = layoutManager.findFirstVisibleItemPosition();
            MultipleAllTaskEntity entity = allTaskEntityList.get(position);
            String tag = entity.getTag();
            if (!TextUtils.equals(tag, currentTag)) {
                currentTag = tag;
                // Passes false so that a section change caused by a tab tap is ignored once, via
                // isMoved.
                setChecked(Integer.valueOf(tag), false);
            }
            if (move) {
                // 目标项已进入屏幕，将其对齐到顶部
                move = false;
                // Same alignment as on idle, but instant, done on the first scroll callback after
                // the jump.
                int n = mIndex - allTaskLinearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < rcvContent.getChildCount()) {
                    int top = rcvContent.getChildAt(n).getTop();
                    rcvContent.scrollBy(0, top);
                }
            }
        }
    }

}
