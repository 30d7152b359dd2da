/*
 * Shows two lists for one live course, with one shared empty view: a top list fetched with the
 * speaker code and, below it, a paged list of question entries. Loading is chained. initPresenter
 * and onRefresh request only the top list, and then onGetLiveTeacherList or
 * onGetTeacherLiveQuestionFail requests page 1 of the lower list, whose pages arrive in
 * onGetLiveQuestionList. onLoadMore appends later pages while isLoadMoreEnd is false.
 * LiveDoubtEvent messages keep both lists current: type 1 reloads, types 0 and 2 raise or lower an
 * answer count, and type 3 removes a question.
 */
package com.pribetia.askquestions.views.fragment.primary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.primary.LiveDoubtListAdapter;
import com.pribetia.askquestions.adapter.primary.LiveTeacherDoubtListAdapter;
import com.pribetia.askquestions.common.NoScrollLinearLayoutManager;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.listern.OnActionAnsListern;
import com.pribetia.askquestions.presenter.LiveDoubtPresenter;
import com.pribetia.askquestions.views.fragment.BaseFragment;
import com.pribetia.askquestions.views.iCallView.ILiveQuestionView;
import com.pribetia.studentres.studentEvent.LiveRecordedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播提问列表：老师的提问在上，其余提问分页加载在下
 */

public class LiveQuestionListFragment extends BaseFragment implements ILiveQuestionView, OnActionAnsListern {
    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private static final String LIVE_SPEAKER_CODE = "speaker_code";
    private static final String LIVE_SECTION_CODE = "section_code";
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.asks_rcv_live_doubt_list)
    RecyclerView mAsksRcvFragmentLiveList;
    @BindView(R.id.in_doubt_emptyView)
    RelativeLayout mRlEmptyView;
    @BindView(R.id.asks_rcv_teacher_live_doubt_list)
    RecyclerView asksRcvTeacherLiveDoubtList;
    private String liveCourseCode;
    private String speakerCode;
    /**
     * Lower paged list; pages are appended here in the order they arrive.
     */
    private List<LiveDoubtListEntity.DataBean> list;
    /**
     * Top list, replaced whole on every reload and never paged.
     */
    private List<LiveDoubtListEntity.DataBean> teacherList;
    private LiveDoubtListAdapter mLiveDoubtListAdapter;
    private LiveTeacherDoubtListAdapter mLiveTeacherDoubtListAdapter;
    private LiveDoubtPresenter mLiveDoubtPresenter;
    /**
     * Set when a load-more page arrives while the held count already reaches the total, or when a
     * load-more page is empty. It is cleared only by a non-empty first page.
     */
    private boolean isLoadMoreEnd;
    /**
     * Page number last requested for the lower list, counted from 1.
     */
    private int pageNo = 1;
    @BindView(R.id.tv_empty_info)
    TextView tvEmptyInfo;
    @BindView(R.id.iv_empty_view)
    ImageView ivEmptyView;
    /**
     * Kept in a field because onLoadMore checks the last visible position of the lower list
     * through it.
     */
    private NoScrollLinearLayoutManager studentRcvManger;

    @Override
    public int getLayoutId() {
        return R.layout.asks_live_doubt_list;
    }

    @Override
    public void initViews(View view) {
        list = new ArrayList<>();
        studentRcvManger = new NoScrollLinearLayoutManager(mContext);
        studentRcvManger.setScrollEnabled(false);
        // Passing this as the listener routes item actions from both adapters to onAnswerIt.
        mLiveDoubtListAdapter = new LiveDoubtListAdapter(list, this);
        mAsksRcvFragmentLiveList.setLayoutManager(studentRcvManger);
        mAsksRcvFragmentLiveList.setAdapter(mLiveDoubtListAdapter);
        teacherList = new ArrayList<>();
        mLiveTeacherDoubtListAdapter = new LiveTeacherDoubtListAdapter(teacherList, this);
        asksRcvTeacherLiveDoubtList.setAdapter(mLiveTeacherDoubtListAdapter);
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(mContext);
        manager.setScrollEnabled(false);
        asksRcvTeacherLiveDoubtList.setLayoutManager(manager);
    }

    public static LiveQuestionListFragment newInstance(String liveCourseCode, String sectionCode, String speakerCode) {
        LiveQuestionListFragment fragment = new LiveQuestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_COURSE_CODE, liveCourseCode);
        bundle.putString(LIVE_SECTION_CODE, sectionCode);
        bundle.putString(LIVE_SPEAKER_CODE, speakerCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(LIVE_COURSE_CODE)) {
            liveCourseCode = arguments.getString(LIVE_COURSE_CODE, "");
        }
        // The speaker code is read whenever arguments exist, with an empty-string fallback, while
        // the course code stays null when its key is absent.
        if (arguments != null) {
            speakerCode = arguments.getString(LIVE_SPEAKER_CODE, "");
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mLiveDoubtPresenter = new LiveDoubtPresenter(this, mContext);
        // Only the top list is requested here; the lower list is loaded from its callback, so the
        // two arrive in that order.
        onGetTeacherQueList();

    }

    @Override
    public void onRefresh() {
        // Restarts the whole chain. Page 1 is set before the top list is fetched so that the
        // follow-up request for the lower list asks for page 1.
        pageNo = 1;
        onGetTeacherQueList();

    }

    private void onGetTeacherQueList() {
        mLiveDoubtPresenter.onGetTeacherLiveDoubt(liveCourseCode, speakerCode);
    }

    /**
     * Sends whatever pageNo holds, so callers must set or raise it first.
     */
    public void onGetMyQueList(boolean isLoadMore) {
        mLiveDoubtPresenter.onGetLiveDoubtList(liveCourseCode, pageNo, PAGE_SIZE, isLoadMore);
    }

    @Override
    public void onLoadMore() {
        if (!isLoadMoreEnd) {
            // Fires only when the last held row is visible. For example, with 10 rows and last
            // visible position 9 it raises pageNo to 2 and asks for more.
            if (studentRcvManger.findLastVisibleItemPosition() == list.size() - 1) {
                pageNo++;
                onGetMyQueList(true);
            }
        }
    }

    @Override
    public void onGetLiveQuestionList(boolean isLoadMore, LiveDoubtListEntity entity) {
        if (entity.getData() != null && entity.getData().size() > 0) {
            if (isLoadMore) {
                // The end test uses only the count held before this page is appended. With total
                // 20, 10 held and 10 new, it does not set the flag, and a later load-more sets it
                // only if that page comes back empty.
                if (list.size() >= entity.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                } else {
                    mLiveDoubtListAdapter.loadMoreComplete();
                }
            } else {
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                isLoadMoreEnd = false;
            }

            list.addAll(entity.getData());
            mLiveDoubtListAdapter.notifyDataSetChanged();
        } else if (isLoadMore) {
            isLoadMoreEnd = true;
            // An empty load-more page sets the end flag but reports completion to the adapter
            // rather than an end.
            mLiveDoubtListAdapter.loadMoreComplete();
        } else {
            list.clear();
            mLiveDoubtListAdapter.notifyDataSetChanged();
        }
        // The shared empty view stays hidden while either list holds an item, so a non-empty top
        // list alone keeps it hidden.
        if ((list != null && list.size() > 0) || (teacherList != null && teacherList.size() > 0)) {
            mRlEmptyView.setVisibility(View.GONE);
        } else {
            mRlEmptyView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetLiveTeacherList(LiveDoubtListEntity entity) {
        // A null entity leaves the top list as it was, while a non-null entity with null data
        // empties it.
        if (entity != null) {
            if (teacherList != null && teacherList.size() > 0) {
                teacherList.clear();
            }
            if (entity.getData() != null) {
                teacherList.addAll(entity.getData());
            }
            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
        }
        // The lower list is requested whether or not the top one changed, which continues the
        // chain started by initPresenter or onRefresh.
        onGetMyQueList(false);
    }

    @Override
    public void onGetLiveQuestionFail(String error) {
        // Rolls back the raise made by onLoadMore so that a retry asks for the same page; the
        // value never goes below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        mLiveDoubtListAdapter.loadMoreFail();
        EventBus.getDefault().post(new LiveRecordedEvent());

    }

    @Override
    public void onGetTeacherLiveQuestionFail() {

        // If the top list fails, the lower list is still fetched.
        onGetMyQueList(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initEvent so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onAnswerIt(Object item) {
        // The cast requires the adapters to pass a LiveDoubtListEntity.DataBean; any other type
        // throws ClassCastException.
        onActionAnswer((LiveDoubtListEntity.DataBean) item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        int type = event.getType();
        switch (type) {
            case 1:
                onRefresh();
                break;
            case 0:
                // Types 0, 2 and 3 search both lists, because the same id may be held in the top
                // list and in the lower one. In each list only the first match is changed before
                // the loop breaks.
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        // Answer counts are held as strings, so the value is parsed, changed and
                        // written back; for example "4" becomes "5".
                        int answerNum = Integer.valueOf(teacherList.get(i).getAnswerNum()) + 1;
                        teacherList.get(i).setAnswerNum(String.valueOf(answerNum));
                        if (mLiveTeacherDoubtListAdapter != null) {
                            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int answerNum = Integer.valueOf(list.get(i).getAnswerNum()) + 1;
                        list.get(i).setAnswerNum(String.valueOf(answerNum));
                        if (mLiveDoubtListAdapter != null) {
                            mLiveDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int answerNum = Integer.valueOf(teacherList.get(i).getAnswerNum()) - 1;
                        // Decrements are clamped so a count never goes negative; for example "0"
                        // stays "0".
                        if (answerNum < 0) {
                            answerNum = 0;
                        }
                        teacherList.get(i).setAnswerNum(String.valueOf(answerNum));
                        if (mLiveTeacherDoubtListAdapter != null) {
                            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int answerNum = Integer.valueOf(list.get(i).getAnswerNum()) - 1;
                        if (answerNum < 0) {
                            answerNum = 0;
                        }
                        list.get(i).setAnswerNum(String.valueOf(answerNum));
                        if (mLiveDoubtListAdapter != null) {
                            mLiveDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        // The loop breaks right after the removal, so the index shift caused by
                        // remove never affects a later step.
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
                        if (mLiveDoubtListAdapter != null) {
                            mLiveDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                // The empty view is shown here once both lists are empty; this path never hides
                // it.
                if (list.isEmpty() && teacherList.isEmpty()) {
                    mRlEmptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Switches the empty view to the image and message text used by this list.
     */
    public void updateEmptyView(boolean isSuccessData) {
        ivEmptyView.setImageResource(R.drawable.noproblem_img_primary);
        tvEmptyInfo.setText("一个聪明人，永远会发问");
    }
}
