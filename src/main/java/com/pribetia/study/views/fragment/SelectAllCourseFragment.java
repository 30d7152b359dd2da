/*
 * Shows a paged list of selectable live courses with pull-to-refresh and load-more. onCreateView
 * inflates and binds the layout once, builds the list, then creates the presenter and requests
 * page 1. The presenter reports back through onGetSelectCourseSuc or onFailed. A refresh resets
 * mPageNo to 1 and reloads, while load-more raises mPageNo and passes the load-more flag so that
 * results are appended rather than replacing the list. dataBeanList is the same list the adapter
 * holds, so edits to it show after a notify.
 */
package com.pribetia.study.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.study.R;
import com.pribetia.study.R2;
import com.pribetia.study.adapter.SelectCourseListAdapter;
import com.pribetia.study.base.BaseFragment;
import com.pribetia.study.common.interfaceCall.IGetSelectCourseView;
import com.pribetia.study.common.util.MyDividerItemDecoration;
import com.pribetia.study.common.util.StatusBarUtil;
import com.pribetia.study.entity.CourseSelectPageEntity;
import com.pribetia.study.presenter.SelectCoursePresenter;
import com.pribetia.study.views.activity.CourseSearchActivity;
import com.pribetia.study.views.activity.LiveCourseAlbumActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAllCourseFragment extends BaseFragment implements IGetSelectCourseView {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.srl_activity_select_course)
    SwipeRefreshLayout srlActivitySelectCourse;
    private View rootView;
    /**
     * Number of items per request, sent to the presenter as a string along with mPageNo.
     */
    private final int PAGE_SIZE = 15;
    private SelectCourseListAdapter mSelectCourseListAdapter;
    private SelectCoursePresenter mSelectCoursePresenter;
    /**
     * 1-based page number of the last requested page; load-more raises it before each request, and
     * onFailed rolls it back when a load-more fails.
     */
    private int mPageNo = 1;
    /**
     * Backing list shared with the adapter from initRecyList onward; it is cleared on refresh and
     * on each first-page result.
     */
    private List<CourseSelectPageEntity.DataBean> dataBeanList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once and kept in rootView, so a later call returns
        // it without repeating the setup or the page-1 request.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.study_activity_select_course, null);
            ButterKnife.bind(this, rootView);
            StatusBarUtil.setPaddingSmart(mContext, llTitle);
            // Order matters: initViews creates the adapter that initEvent attaches its listeners
            // to, so initEvent must run after it.
            initViews();
            initPresenter();
            initEvent();
        }
        return rootView;
    }

    public void initViews() {
        srlActivitySelectCourse.setDistanceToTriggerSync(150);
        srlActivitySelectCourse.setColorSchemeResources(R.color.studentres_color_xtyk_main);
        initRecyList();
    }

    public static SelectAllCourseFragment newInstance() {
        SelectAllCourseFragment fragment = new SelectAllCourseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Creates the presenter on first use and requests the current mPageNo as a non-load-more call,
     * so the result replaces the list; both callers reach this with mPageNo at 1.
     */
    protected void initPresenter() {
        if (null == mSelectCoursePresenter) {
            mSelectCoursePresenter = new SelectCoursePresenter(this, mContext);
        }
        mSelectCoursePresenter.getSelectCourseList(false, "",
                mPageNo + "", PAGE_SIZE + "", "");
    }

    public void initEvent() {
        srlActivitySelectCourse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the screen at once, and
                // resetting mPageNo means later load-more pages count up from the start again.
                dataBeanList.clear();
                mSelectCourseListAdapter.notifyDataSetChanged();
                mPageNo = 1;
                initPresenter();
            }
        });
        mSelectCourseListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number moves forward before the call; if page 3 fails, onFailed sets it
                // back to 2, so the next load-more asks for page 3 again.
                mPageNo += 1;
                mSelectCoursePresenter.getSelectCourseList(true, "",
                        mPageNo + "", PAGE_SIZE + "", "");
            }
        }, recyclerView);

        mSelectCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is dataBeanList.
                LiveCourseAlbumActivity.start(getActivity(), mSelectCourseListAdapter.getData().get(position).getLiveCode(), true);
            }
        });
    }

    public void initRecyList() {
        mSelectCourseListAdapter = new SelectCourseListAdapter(dataBeanList);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_center_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
        // Text the empty view shows while the adapter has no items.
        textView.setText("暂无直播");
        mSelectCourseListAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, 0, 0, -1));
        recyclerView.setAdapter(mSelectCourseListAdapter);
        // With nested scrolling off, the list does not pass its scroll gestures to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * For a first-page or refresh result, the list is cleared and replaced. For load-more, an
     * empty page ends paging and returns early. Otherwise paging ends when the list already holds
     * at least the reported total; if it does not, the page is appended and the adapter is told
     * the load finished. Example: with 30 items shown and a total of 30, the next page is not
     * appended and load-more stops. A null result only hides the indicators before the notify.
     */
    @Override
    public void onGetSelectCourseSuc(boolean isLoadMore, CourseSelectPageEntity mCoursePPTEntity) {
        dismissLoadingDialog();
        dismissRefreshView();
        if (null != mCoursePPTEntity) {
            if (isLoadMore) {
                if (0 == mCoursePPTEntity.getData().size()) {
                    mSelectCourseListAdapter.loadMoreEnd(false);
                    return;
                }
                if (dataBeanList.size() >= mCoursePPTEntity.getPage().getTotal()) {
                    mSelectCourseListAdapter.loadMoreEnd(false);
                } else {
                    if (mCoursePPTEntity.getData().size() >= 0) {
                        dataBeanList.addAll(mCoursePPTEntity.getData());
                        mSelectCourseListAdapter.loadMoreComplete();
                    }
                }
            } else {
                dataBeanList.clear();
                dataBeanList.addAll(mCoursePPTEntity.getData());
                mSelectCourseListAdapter.setNewData(dataBeanList);
            }
        }
        mSelectCourseListAdapter.notifyDataSetChanged();
        // The adapter turns load-more off when the loaded items do not fill the screen, so a short
        // page does not keep triggering requests.
        mSelectCourseListAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Shows any non-empty message and stops the refresh spinner. Only when a load-more was in
     * progress does it undo the page increment and mark that load as failed.
     */
    @Override
    public void onFailed(String message) {
        if (!TextUtils.isEmpty(message))
            shortToast(message);
        dismissRefreshView();
        if (mSelectCourseListAdapter != null && mSelectCourseListAdapter.isLoading()) {
            mPageNo -= 1;
            mSelectCourseListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the refresh spinner only if one is showing; the null check covers a swipe layout that
     * is not bound.
     */
    public void dismissRefreshView() {
        if (srlActivitySelectCourse != null) {
            if (srlActivitySelectCourse.isRefreshing()) {
                srlActivitySelectCourse.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R2.id.iv_back, R2.id.iv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {

        } else if (id == R.id.iv_search) {
            // Opens the search screen, then replaces the default transition with the two custom
            // animations.
            Intent intent = new Intent();
            intent.setClass(mContext, CourseSearchActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.study_down_up_in, R.anim.study_down_up_style);
        }
    }
}
