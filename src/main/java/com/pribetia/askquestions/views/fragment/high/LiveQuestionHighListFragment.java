/*
 * Shows a live course's questions as two stacked lists with scrolling turned off: the speaker's
 * questions above, the students' paged questions below. A refresh asks the presenter for the
 * speaker's questions. Whichever callback answers, success or failure, then requests the students'
 * first page, so the two loads always run in that order. onLoadMore requests further student
 * pages, and a failed page rolls the page counter back. LiveDoubtEvents from the bus change answer
 * counts, remove questions or force a refresh in both lists, and each student result posts a
 * LiveRecordedEvent.
 */
package com.pribetia.askquestions.views.fragment.high;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.askquestions.adapter.high.LiveDoubtHighListAdapter;
import com.pribetia.askquestions.adapter.high.LiveTeacherDoubtHighAdapter;
import com.pribetia.askquestions.common.NoScrollLinearLayoutManager;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.listern.OnActionAnsListern;
import com.pribetia.askquestions.presenter.LiveDoubtPresenter;
import com.pribetia.askquestions.views.fragment.BaseFragment;
import com.pribetia.askquestions.views.iCallView.ILiveQuestionView;
import com.pribetia.studentres.studentEvent.LiveRecordedEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view callback and as the adapters' answer listener, which passes
 * a row on to onActionAnswer.
 */
public class LiveQuestionHighListFragment extends BaseFragment implements OnActionAnsListern, ILiveQuestionView {
    /**
     * Argument keys written by newInstance.
     */
    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private static final String LIVE_SECTION_CODE = "section_code";
    private static final String LIVE_SPEAKER_CODE = "speaker_code";

    /**
     * Rows requested per student page.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R2.id.asks_rcv_teacher_live_doubt_list)
    RecyclerView mAsksRcvTeacherLiveDoubtList;
    @BindView(R2.id.asks_rcv_live_doubt_list)
    RecyclerView mAsksRcvLiveDoubtList;
    @BindView(R2.id.tv_empty_info)
    TextView tvEmptyInfo;
    @BindView(R2.id.iv_empty_view)
    ImageView ivEmptyView;
    @BindView(R2.id.in_emptyView)
    RelativeLayout mRlEmptyView;
    /**
     * One-based page of the student list. It is reset to 1 on refresh, raised by onLoadMore and
     * lowered again when that page fails.
     */
    private int pageNo = 1;
    /**
     * Shared with the student adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<LiveDoubtListEntity.DataBean> list;
    /**
     * Set after each student result, once no further page should be requested.
     */
    private boolean isLoadMoreEnd;
    private LiveDoubtHighListAdapter mLiveDoubtHighListAdapter;
    /**
     * Shared with the speaker adapter, so it is likewise cleared and refilled in place.
     */
    private List<LiveDoubtListEntity.DataBean> teacherList;
    private LiveTeacherDoubtHighAdapter mLiveTeacherDoubtListAdapter;
    private String liveCourseCode;
    private String speakerCode;
    private LiveDoubtPresenter mLiveDoubtPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.asks_fragment_asks_high_list;
    }

    @Override
    public void initViews(View mRootView) {
        list = new ArrayList<>();
        // Kept in a field because onLoadMore asks this manager for the last visible row.
        studentRcvManger = new NoScrollLinearLayoutManager(mContext);
        studentRcvManger.setScrollEnabled(false);
        mLiveDoubtHighListAdapter = new LiveDoubtHighListAdapter(list, this);
        mAsksRcvLiveDoubtList.setLayoutManager(studentRcvManger);
        mAsksRcvLiveDoubtList.setAdapter(mLiveDoubtHighListAdapter);

        teacherList = new ArrayList<>();
        mLiveTeacherDoubtListAdapter = new LiveTeacherDoubtHighAdapter(teacherList,this);
        mAsksRcvTeacherLiveDoubtList.setAdapter(mLiveTeacherDoubtListAdapter);
        teacherRcvManger = new NoScrollLinearLayoutManager(mContext);
        teacherRcvManger.setScrollEnabled(false);
        mAsksRcvTeacherLiveDoubtList.setLayoutManager(teacherRcvManger);
    }

    private NoScrollLinearLayoutManager studentRcvManger;
    private NoScrollLinearLayoutManager teacherRcvManger;

    /**
     * Packs the three codes into the arguments so they travel with the fragment.
     */
    public static LiveQuestionHighListFragment newInstance(String liveCourseCode, String sectionCode, String speakerCode) {
        LiveQuestionHighListFragment fragment = new LiveQuestionHighListFragment();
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
        // liveCourseCode stays null when its key is absent, while speakerCode falls back to an
        // empty string. Both are read before any view is created.
        if (arguments != null && arguments.containsKey(LIVE_COURSE_CODE)) {
            liveCourseCode = arguments.getString(LIVE_COURSE_CODE, "");
        }
        if (arguments != null) {
            speakerCode = arguments.getString(LIVE_SPEAKER_CODE, "");
        }
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The presenter must exist before onRefresh runs. BaseFragment calls this on every view
        // creation, so each new view gets a new presenter and reloads both lists.
        mLiveDoubtPresenter = new LiveDoubtPresenter(this, mContext);
        onRefresh();
    }

    /**
     * The speaker's questions first; their answer, or its failure, asks for the students' page.
     */
    @Override
    public void onRefresh() {
        // Resetting first makes the chained student request fetch page 1 and replace the list
        // instead of appending.
        pageNo = 1;
        mLiveDoubtPresenter.onGetTeacherLiveDoubt(liveCourseCode, speakerCode);
    }

    @Override
    public void onGetLiveTeacherList(LiveDoubtListEntity entity) {
        teacherList.clear();
        if (entity.getData() != null) {
            teacherList.addAll(entity.getData());
        }
        mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
        // Success reuses the failure path so the student request follows either way. A null data
        // field leaves the speaker list empty.
        onGetTeacherLiveQuestionFail();
    }

    @Override
    public void onGetTeacherLiveQuestionFail() {
        // Passing isLoadMore false makes onGetLiveQuestionList clear the student list before
        // adding this page.
        mLiveDoubtPresenter.onGetLiveDoubtList(liveCourseCode, pageNo, PAGE_SIZE, false);
    }

    @Override
    public void onGetLiveQuestionList(boolean isLoadMore, LiveDoubtListEntity entity) {
        // Expects non-null data and page info. Example with a total of 23: pages of 10 bring the
        // list to 10, then 20, then 23, and 23 >= 23 ends loading. An empty page ends it too.
        if (!isLoadMore) {
            list.clear();
        }
        list.addAll(entity.getData());
        isLoadMoreEnd = list.size() >= entity.getPage().getTotal() || entity.getData().isEmpty();
        mLiveDoubtHighListAdapter.notifyDataSetChanged();
        // The empty state shows only when both lists are empty, so speaker questions alone hide
        // it.
        mRlEmptyView.setVisibility(list.isEmpty() && teacherList.isEmpty() ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetLiveQuestionFail(String error) {
        // Undoes onLoadMore's increment so the next attempt asks for the same page. Example: page
        // 3 fails, pageNo returns to 2, and the next load asks for 3 again. After a refresh
        // failure it stays at 1.
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        mLiveDoubtHighListAdapter.loadMoreFail();
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onLoadMore() {
        // Needs more pages and the last student row on screen. Example: with 10 rows and index 9
        // visible, page 2 is requested with isLoadMore true, so it is appended.
        if (!isLoadMoreEnd && studentRcvManger.findLastVisibleItemPosition() == list.size() -1){
            pageNo = pageNo + 1;
            mLiveDoubtPresenter.onGetLiveDoubtList(liveCourseCode, pageNo, PAGE_SIZE, true);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // initEvent runs on every view creation, so the check avoids registering twice.
        // onDestroyView unregisters again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Student rows open the detail screen as non-speaker questions and speaker rows as speaker
        // questions. Neither asks for the record view.
        mLiveDoubtHighListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDoubtListEntity.DataBean dataBean = (LiveDoubtListEntity.DataBean) adapter.getItem(position);
                goDetail(dataBean,false, false);

            }
        });
        mLiveTeacherDoubtListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDoubtListEntity.DataBean dataBean = (LiveDoubtListEntity.DataBean) adapter.getItem(position);
                goDetail(dataBean,true, false);

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in initEvent, so no events reach the lists while the view
        // is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onAnswerIt(Object item) {
        // The item comes from one of the two adapters and must be a LiveDoubtListEntity.DataBean.
        LiveDoubtListEntity.DataBean dataBean = (LiveDoubtListEntity.DataBean) item;
        onActionAnswer(dataBean);
    }

    /**
     * Runs on the main thread. The event's doubt id is converted with Integer.valueOf and compared
     * with each row's id. In each list only the first matching row changes, and a question present
     * in both lists changes in both. Types other than 0, 1, 2 and 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        switch (event.getType()) {
            // 回答数加一
            case 0:
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        // The count is kept as text, so it is parsed, raised and written back; for
                        // example "4" becomes "5".
                        int num = Integer.valueOf(teacherList.get(i).getAnswerNum());
                        int changeNum = num + 1;
                        teacherList.get(i).setAnswerNum(String.valueOf(changeNum));
                        if (mLiveTeacherDoubtListAdapter != null){
                            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int num = Integer.valueOf(list.get(i).getAnswerNum());
                        int changeNum = num + 1;
                        list.get(i).setAnswerNum(String.valueOf(changeNum));
                        if (mLiveDoubtHighListAdapter != null){
                            mLiveDoubtHighListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            // 回答数减一，不小于零
            case 2:
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int num = Integer.valueOf(teacherList.get(i).getAnswerNum());
                        int changeNum = num - 1;
                        // Example: a count of "0" gives -1, which is clamped back to "0".
                        changeNum = changeNum < 0 ? 0 : changeNum;
                        teacherList.get(i).setAnswerNum(String.valueOf(changeNum));
                        if (mLiveTeacherDoubtListAdapter != null){
                            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    } }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        int num = Integer.valueOf(list.get(i).getAnswerNum());
                        int changeNum = num - 1;
                        changeNum = changeNum < 0 ? 0 : changeNum;
                        list.get(i).setAnswerNum(String.valueOf(changeNum));
                        if (mLiveDoubtHighListAdapter != null){
                            mLiveDoubtHighListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            // 移除该问题
            case 3:
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        // The loop stops right after the removal, so the shifted indexes are never
                        // visited.
                        teacherList.remove(i);
                        if (mLiveTeacherDoubtListAdapter != null){
                            mLiveTeacherDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDoubtId() == Integer.valueOf(event.getDoubtId())) {
                        list.remove(i);
                        if (mLiveDoubtHighListAdapter != null){
                            mLiveDoubtHighListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                // This only shows the empty view. The next student result hides it again when
                // either list still has rows.
                if (list.isEmpty() && teacherList.isEmpty()) {
                    mRlEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Reloads both lists from page 1.
                onRefresh();
                break;
        }
    }

    /**
     * Sets the empty-state image and prompt text.
     */
    public void updateEmptyView(boolean empty) {
        ivEmptyView.setImageResource(R.drawable.noproblem_img_high);
        tvEmptyInfo.setText("一个聪明人，永远会发问");
    }
}
