/*
 * Shows live-course questions in two stacked, non-scrolling lists: teacher questions on top and a
 * paged student list below, with one shared empty view. Loading is chained. initPresenter and
 * onRefresh request the teacher list, and both onGetLiveTeacherList and
 * onGetTeacherLiveQuestionFail then request page 1 of the student list, whose result arrives in
 * onGetLiveQuestionList. onLoadMore pages only the student list, using pageNo and isLoadMoreEnd.
 * LiveDoubtEvents change answer counts, remove a question or trigger a refresh. Tapping a row in
 * either list calls goDetail.
 */
package com.pribetia.askquestions.views.fragment.middle;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.middle.LiveDoubtMiddleListAdapter;
import com.pribetia.askquestions.adapter.middle.LiveMiddleTeacherDoubtListAdapter;
import com.pribetia.askquestions.common.NoScrollLinearLayoutManager;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.listern.OnActionAnsListern;
import com.pribetia.askquestions.presenter.LiveDoubtPresenter;
import com.pribetia.askquestions.views.fragment.BaseFragment;
import com.pribetia.askquestions.views.iCallView.ILiveQuestionView;
import com.pribetia.xtyk.widget.MyDividerItemDecoration;
import com.pribetia.studentres.studentEvent.LiveRecordedEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveQuestionMiddleListFragment extends BaseFragment implements ILiveQuestionView, OnActionAnsListern {
    @BindView(R.id.in_emptyView)
    RelativeLayout mRlEmptyView;
    private LiveDoubtMiddleListAdapter mLiveDoubtMiddleListAdapter;
    private LiveMiddleTeacherDoubtListAdapter mLiveTeacherDoubtListAdapter;
    @BindView(R.id.asks_rcv_teacher_live_doubt_list)
    RecyclerView asksRcvTeacherLiveDoubtList;
    @BindView(R.id.asks_rcv_live_doubt_list)
    RecyclerView asksRcvLiveDoubtList;
    /**
     * 1-based student page last requested. It is rolled back on failure so a retry asks for the
     * same page.
     */
    private int pageNo = 1;
    /**
     * Student questions. The adapter holds this same instance, so it is edited in place and never
     * reassigned.
     */
    private List<LiveDoubtListEntity.DataBean> list;
    /**
     * Teacher questions. Each teacher result replaces them completely, and they are never paged.
     */
    private List<LiveDoubtListEntity.DataBean> teacherList;
    private static final int PAGE_SIZE = 10;
    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private static final String LIVE_SECTION_CODE = "section_code";
    private static final String LIVE_SPEAKER_CODE = "speaker_code";
    private String liveCourseCode;
    private String speakerCode;
    private LiveDoubtPresenter mLiveDoubtPresenter;
    private boolean isLoadMoreEnd;
    @BindView(R.id.tv_empty_info)
    TextView tvEmptyInfo;
    @BindView(R.id.iv_empty_view)
    ImageView ivEmptyView;
    /**
     * Kept because onLoadMore reads the student list's last visible position. Both managers have
     * scrolling turned off.
     */
    private NoScrollLinearLayoutManager studentRcvManger;
    private NoScrollLinearLayoutManager teacherRcvManger;

    @Override
    public int getLayoutId() {
        return R.layout.asks_live_doubt_middle_list;
    }

    @Override
    public void initViews(View rootView) {
        list = new ArrayList<>();
        studentRcvManger = new NoScrollLinearLayoutManager(mContext);
        studentRcvManger.setScrollEnabled(false);
        mLiveDoubtMiddleListAdapter = new LiveDoubtMiddleListAdapter(list, this);
        asksRcvLiveDoubtList.addItemDecoration(new MyDividerItemDecoration(mContext, 0,
                R.drawable.asks_shape_item_decoration_10));
        asksRcvLiveDoubtList.setLayoutManager(studentRcvManger);
        asksRcvLiveDoubtList.setAdapter(mLiveDoubtMiddleListAdapter);

        teacherList = new ArrayList<>();
        mLiveTeacherDoubtListAdapter = new LiveMiddleTeacherDoubtListAdapter(teacherList, this);
        asksRcvTeacherLiveDoubtList.addItemDecoration(new MyDividerItemDecoration(mContext, 0,
                R.drawable.asks_shape_item_decoration_10));
        asksRcvTeacherLiveDoubtList.setAdapter(mLiveTeacherDoubtListAdapter);
        teacherRcvManger = new NoScrollLinearLayoutManager(mContext);
        teacherRcvManger.setScrollEnabled(false);
        asksRcvTeacherLiveDoubtList.setLayoutManager(teacherRcvManger);
    }

    /**
     * The three codes are stored in the arguments Bundle, which Android keeps when it re-creates
     * the fragment.
     */
    public static LiveQuestionMiddleListFragment newInstance(String liveCourseCode, String sectionCode, String speakerCode) {
        LiveQuestionMiddleListFragment fragment = new LiveQuestionMiddleListFragment();
        Bundle args = new Bundle();
        args.putString(LIVE_COURSE_CODE, liveCourseCode);
        args.putString(LIVE_SECTION_CODE, sectionCode);
        args.putString(LIVE_SPEAKER_CODE, speakerCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The course code is read only when its key is present, so otherwise it stays null.
            // The speaker code is always read and falls back to "".
            if (bundle.containsKey(LIVE_COURSE_CODE)) {
                liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
            }
            speakerCode = bundle.getString(LIVE_SPEAKER_CODE, "");
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mLiveDoubtPresenter = new LiveDoubtPresenter(this, mContext);
        // Only the teacher list is requested here. The student list follows from the teacher
        // callback, so the two results arrive in that order.
        onGetTeacherQueList();
    }

    @Override
    public void onRefresh() {
        // pageNo is reset before the teacher reload, so the student request chained after it asks
        // for page 1.
        pageNo = 1;
        onGetTeacherQueList();
    }

    /**
     * 获取老师头部提问列表
     */
    private void onGetTeacherQueList() {
        mLiveDoubtPresenter.onGetTeacherLiveDoubt(liveCourseCode, speakerCode);
    }

    /**
     * isLoadMore passes through the presenter and comes back in onGetLiveQuestionList, which uses
     * it to decide between appending and replacing.
     */
    public void onGetMyQueList(boolean isLoadMore) {
        mLiveDoubtPresenter.onGetLiveDoubtList(liveCourseCode, pageNo, PAGE_SIZE, isLoadMore);
    }

    @Override
    public void onLoadMore() {
        if (isLoadMoreEnd) {
            return;
        }
        // Paging applies to the student list only. pageNo is rolled back in onGetLiveQuestionFail.
        if (studentRcvManger.findLastVisibleItemPosition() == list.size() - 1) {
            pageNo++;
            onGetMyQueList(true);
        }
    }

    @Override
    public void onGetLiveQuestionList(boolean isLoadMore, LiveDoubtListEntity entity) {
        // A non-empty page is appended for load-more, or replaces the student list for a refresh.
        if (entity.getData() != null && entity.getData().size() > 0) {
            if (isLoadMore) {
                if (list.size() >= entity.getPage().getTotal())
                    isLoadMoreEnd = true;
                else
                    mLiveDoubtMiddleListAdapter.loadMoreComplete();
            } else {
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                isLoadMoreEnd = false;
            }
            list.addAll(entity.getData());
            mLiveDoubtMiddleListAdapter.notifyDataSetChanged();
        } else if (isLoadMore) {
            isLoadMoreEnd = true;
            mLiveDoubtMiddleListAdapter.loadMoreEnd();
        } else {
            list.clear();
            mLiveDoubtMiddleListAdapter.notifyDataSetChanged();
        }
        // The shared empty view hides when either list has items and shows otherwise.
        if ((list != null && list.size() > 0) || (teacherList != null && teacherList.size() > 0)) {
            mRlEmptyView.setVisibility(View.GONE);
        } else {
            mRlEmptyView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetLiveTeacherList(LiveDoubtListEntity entity) {
        // A null entity leaves the teacher list as it was. If data is null, the list is cleared
        // and nothing is added.
        if (entity != null) {
            if (teacherList != null && teacherList.size() > 0) {
                teacherList.clear();
            }
            if (entity.getData() != null) {
                teacherList.addAll(entity.getData());
            }
            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
        }
        // Called whether or not the entity was null, so the student list always follows the
        // teacher list.
        onGetMyQueList(false);
    }

    @Override
    public void onGetLiveQuestionFail(String error) {
        if (pageNo > 1) {
            pageNo--;
        }
        mLiveDoubtMiddleListAdapter.loadMoreFail();
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetTeacherLiveQuestionFail() {
        // A teacher-list failure still triggers the student load. The teacher rows keep their
        // previous contents.
        onGetMyQueList(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // These listeners need the adapters that initViews creates, so initViews must run before
        // initEvent.
        mLiveDoubtMiddleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDoubtListEntity.DataBean dataBean = (LiveDoubtListEntity.DataBean) adapter.getItem(position);
                //点击进入详情
                goDetail(dataBean, false, false);
            }
        });

        // goDetail's second argument is true for teacher rows here and false for student rows
        // above.
        mLiveTeacherDoubtListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDoubtListEntity.DataBean dataBean = (LiveDoubtListEntity.DataBean) adapter.getItem(position);
                //点击进入详情
                goDetail(dataBean, true, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initEvent, so no events reach views that are being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 回答问题
     */
    @Override
    public void onAnswerIt(Object object) {
        // The adapters pass a row item here, which must be a LiveDoubtListEntity.DataBean or the
        // cast throws ClassCastException.
        onActionAnswer((LiveDoubtListEntity.DataBean) object);
    }

    /**
     * Type 0 adds one answer, 2 removes one, 1 reloads both lists and 3 deletes the question. Any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        int type = event.getType();
        switch (type) {
            case 0:
                // answerNum is a String, so it is parsed, changed and written back; for example
                // "4" becomes "5". Integer.valueOf throws NumberFormatException on text that is
                // not a number. Each loop stops at the first matching id, and both loops run, so a
                // question shown in both lists is updated in both.
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int mCommentCount = Integer.valueOf(teacherList.get(i).getAnswerNum()) + 1;
                        teacherList.get(i).setAnswerNum(String.valueOf(mCommentCount));
                        if (mLiveTeacherDoubtListAdapter != null) {
                            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int mCommentCount = Integer.valueOf(list.get(i).getAnswerNum()) + 1;
                        list.get(i).setAnswerNum(String.valueOf(mCommentCount));
                        if (mLiveDoubtMiddleListAdapter != null) {
                            mLiveDoubtMiddleListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        // The count is clamped, so "0" stays "0" rather than becoming "-1".
                        int mCommentCount = Integer.valueOf(teacherList.get(i).getAnswerNum()) - 1;
                        if (mCommentCount < 0) {
                            mCommentCount = 0;
                        }
                        teacherList.get(i).setAnswerNum(String.valueOf(mCommentCount));
                        if (mLiveTeacherDoubtListAdapter != null) {
                            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int mCommentCount = Integer.valueOf(list.get(i).getAnswerNum()) - 1;
                        if (mCommentCount < 0)
                            mCommentCount = 0;
                        list.get(i).setAnswerNum(String.valueOf(mCommentCount));
                        if (mLiveDoubtMiddleListAdapter != null) {
                            mLiveDoubtMiddleListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            case 1:
                onRefresh();
                break;
            case 3:
                // The first match is removed from each list. The break matters because removal
                // shifts the remaining indexes.
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        teacherList.remove(i);
                        if (mLiveTeacherDoubtListAdapter != null) {
                            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        list.remove(i);
                        if (mLiveDoubtMiddleListAdapter != null) {
                            mLiveDoubtMiddleListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                // This only ever shows the empty view. A removal cannot make a list non-empty, so
                // no hide branch is needed.
                if (list.isEmpty() && teacherList.isEmpty()) {
                    mRlEmptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sets the shared empty view's image and text for this fragment. The view's visibility is left
     * unchanged.
     */
    public void updateEmptyView(boolean isEmpty) {
        ivEmptyView.setImageResource(R.drawable.noproblem_img_middle);
        tvEmptyInfo.setText("一个聪明人，永远会发问");
    }
}
