/*
 * Shows unfinished homework in a pull-to-refresh list that loads further pages as the user scrolls
 * to its end. Data is requested through FileHomeworkPresenter with the filter config from the
 * arguments, and arrives through the IHomeworkAllView callbacks: reloadList replaces the list and
 * loadMore appends to it. The page, isLoading and noMore fields are shared by the scroll listener,
 * the refresh handler and these callbacks. Refresh and resume reset them to page 1, a scroll to
 * the end advances the page, and a failed page load steps it back. Tapping an item opens a screen
 * chosen from the entry's fields.
 */
package com.pribetia.xtyk.m_homework.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.HomeWorkUnFinishAdapter;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.common.DividerItemDecoration;
import com.pribetia.xtyk.m_homework.presenter.FileHomeworkPresenter;
import com.pribetia.xtyk.presenter.HomeWorkListPresenter;
import com.pribetia.xtyk.view.fragment.BaseFragment;
import com.pribetia.xtyk.view.interface4view.IHomeworkAllView;
import com.pribetia.xtyk.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class UnFinishedHomeWorkFragment extends BaseFragment implements IHomeworkAllView, View.OnClickListener {
    @BindView(R.id.unfinished_homework_list_frame)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.unfinished_homework_list)
    RecyclerView recyclerView;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.image_empty)
    ImageView ivEmpty;
    private View  rootView;
    /**
     * Page number of the most recent request: 1 after resetFlag, raised by one per
     * scroll-triggered load and lowered by one when that load fails.
     */
    private int page = 1;
    /**
     * True from sending a next-page request until loadMore or onLoadMoreComplete handles it;
     * blocks further scroll loads and makes those callbacks ignore results when no load is
     * pending.
     */
    private boolean isLoading = false;
    /**
     * Set once the last page has been appended, which stops the scroll listener from requesting
     * more.
     */
    private boolean noMore = false;
    private HomeworkFilterConfig                     homeworkFilterConfig = new HomeworkFilterConfig();
    private HomeWorkListPresenter  homeWorkListPresenter;
    private FileHomeworkPresenter fileHomeworkPresenter;
    private HomeWorkUnFinishAdapter adapter;
    private int     lastVisibleItem;
    public static final int DO_HOMEWORK_IN_HOMEWORK = 0x0a;

    /**
     * The config must be Serializable to travel in the arguments bundle; onCreateView reads it
     * back under the same key, so the fragment has to be created through this method.
     */
    public static Fragment newInstance(HomeworkFilterConfig config) {
        UnFinishedHomeWorkFragment fragment = new UnFinishedHomeWorkFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Presenters and the filter config are set up before the views, because initRcv already
        // requests data with them.
        homeWorkListPresenter = new HomeWorkListPresenter(getContext(), this);
        fileHomeworkPresenter = new FileHomeworkPresenter(getContext(), this);
        homeworkFilterConfig = (HomeworkFilterConfig) getArguments().getSerializable("search_config");
        rootView = inflater.inflate(R.layout.fragment_need_finish_home_work, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initRcv();
        initEvent();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen opened in onClick triggers a refresh of
        // the list.
        if (requestCode == DO_HOMEWORK_IN_HOMEWORK) {
            if (resultCode == Activity.RESULT_OK) {
                startLoadingView();
                frameLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground clears paging state and reloads page 1.
        resetFlag();
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //刷新
        frameLayout.autoRefresh();
    }


    private void pageNumAdd() {
        page++;
    }

    private void initEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A next page is requested only when more may exist, the list already holds at
                // least 10 rows, no load is running, scrolling has stopped and the last row is
                // visible; with 20 rows the call fires when lastVisibleItem is 19.
                if (!noMore) {
                    if (adapter.getItemCount() >= 10) {
                        if (!isLoading) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                                // The flag is set before the request so that further idle events
                                // cannot send a second request for the same page.
                                isLoading = true;
                                pageNumAdd();
                                fileHomeworkPresenter.getFileHomeWorkList(true,getActivity(),Integer.parseInt(homeworkFilterConfig.getTermCode()),
                                        Integer.parseInt(homeworkFilterConfig.getGradeCode()), homeworkFilterConfig.getTestName(),homeworkFilterConfig.getSubjectCode(), 10,null,null, page, 20);
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    private void initView() {
        frameLayout.setLastUpdateTimeRelateObject(this);
        frameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posting queues the reset and reload on the view's message queue instead of
                // running them inside the refresh callback.
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        resetFlag();
                        getData();
                    }
                });
            }
        });
    }


    private void getData() {
        // Always requests page 1; the term and grade codes must be numeric strings or
        // Integer.parseInt throws NumberFormatException.
        fileHomeworkPresenter.getFileHomeWorkList(false, getActivity(), Integer.parseInt(homeworkFilterConfig.getTermCode()), Integer.parseInt(homeworkFilterConfig.getGradeCode()),
                homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(),10,null,null, 1, 20);
    }

    /**
     * 初始化recycleview
     */
    private void initRcv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeWorkUnFinishAdapter(getActivity(), new ArrayList<HomeWorkEntity>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        frameLayout.autoRefresh();
        startLoadingView();
        getData();
    }

    private void resetFlag() {
        page = 1;
        noMore = false;
        isLoading = false;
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
    public void reloadList(ArrayList<HomeWorkEntity> list, int totalPage) {
        // A total of 0 pages means no homework, so the empty image is shown.
        if (totalPage == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }

        adapter.setList(list);
        // A footer row marks that more pages follow; with totalPage 3 after a refresh, page is 1
        // and the footer is added.
        if (totalPage > page) {
            adapter.addFoot();
        }

        recyclerView.scrollToPosition(0);
    }

    @Override
    public void isEmptyView() {
    }

    @Override
    public void loadMore(ArrayList<HomeWorkEntity> list, int totalPage) {
        // Results that arrive without a pending scroll load, for example after a refresh reset
        // isLoading, are dropped.
        if (!isLoading) {
            return;
        }
        // Trace with totalPage 3: for page 2 the old footer goes, the rows are added and a new
        // footer follows; for page 3 the footer goes, noMore becomes true and no footer is added
        // back.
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

    //刷新成功
    @Override
    public void onRefreshComplete() {
        frameLayout.refreshComplete();
    }

    //加载下一页失败时的处理
    @Override
    public void onLoadMoreComplete() {
        if (!isLoading) {
            return;
        }
        ToastUtil.shortToast(getActivity(), "加载失败！");
        isLoading = false;
        // Stepping the page back lets the next scroll retry the same page: a failed page 2 leaves
        // page at 1, and the next trigger raises it to 2 again.
        page--;
    }

    //刷新失败
    @Override
    public void onRefreshFail() {
        frameLayout.refreshComplete();
        ToastUtil.shortToast(getActivity(), "加载失败！");
    }

    @Override
    public void onClick(View v) {
        // The adapter is given this fragment as listener, and v is treated as a row of this list
        // whose layout position indexes the adapter data.
        int position = recyclerView.getChildLayoutPosition(v);
        HomeWorkEntity entity = adapter.getItemData(position);
        // Checks run in order and the first match wins, so file homework opens its own detail page
        // before publish mode, start time or submit type are looked at.
        if (entity.isFileHomework()) {
            FileHomeworkDetailActivity.start(getActivity(),entity);
            return;
        }
        if (entity.getPublishMode()==20){
            ToastUtil.shortToast(getActivity(), "线下作业，功能开发中");
            return;
        }
        //判断可否答题
        if (entity.getStartDealLine() < 0) {
            ToastUtil.shortToast(getActivity(), "还未到作业开始时间");
            return;
        }
        //判断是否是修正作业 是: 打开修正作业页面 否：打开普通作业页面
        if (TextUtils.equals(entity.getSubmitType(), "20")) {
            SingleHomeworkActivity.start(getActivity(), entity);
        } else {//作业
            Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("homework", entity);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            // Started for a result so that onActivityResult can refresh the list when the detail
            // screen reports RESULT_OK.
            startActivityForResult(intent, DO_HOMEWORK_IN_HOMEWORK);
        }
    }

    @Override
    public void DoClick(CheckEvaluatingEntity response, int flag) {
    }
}
