/*
 * Shows a pull-to-refresh, paged list of homework for the filter config passed in the fragment
 * arguments. Pages are requested through FileHomeworkPresenter, and results come back through the
 * IHomeworkAllView callbacks. A refresh resets paging and asks for page 1, and reloadList replaces
 * the list. Scrolling to the bottom while idle asks for the next page, and loadMore appends it.
 * The fields page, isLoading and noMore are shared by the scroll listener and these callbacks, so
 * a late or failed load-more never corrupts the page count. Tapping a row opens either a web
 * preview for file homework or the detail activity.
 */
package com.pribetia.xtyk.m_homework.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.HomeWorkReadAdapter;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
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

public class ReadHomeWorkFragment extends BaseFragment implements IHomeworkAllView, View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreateView, so they are null before the view is created.
     */
    @BindView(R.id.image_empty)
    ImageView ivEmpty;
    @BindView(R.id.read_homework_list_frame)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.read_homework_list)
    RecyclerView recyclerView;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;

    private HomeWorkReadAdapter adapter;

    /**
     * 作业筛选条件
     */
    private HomeworkFilterConfig homeworkFilterConfig = new HomeworkFilterConfig();
    /**
     * 1-based number of the last page requested; the scroll listener pre-increments it before a
     * load-more, and onLoadMoreComplete decrements it again on failure so the same page is asked
     * for next time.
     */
    private int page = 1;
    /**
     * True only while a load-more request is outstanding; it blocks a second scroll request, and
     * once cleared by resetFlag it makes loadMore and onLoadMoreComplete drop results that arrive
     * late.
     */
    private boolean isLoading = false;
    /**
     * Set by loadMore when the last page has arrived; stops further scroll-triggered requests
     * until resetFlag clears it.
     */
    private boolean noMore = false;
    /**
     * Request code for the detail activity started in onClick, matched in onActivityResult.
     */
    private static final int TO_READ_HOMEWORK = 1;

    private View rootView;
    private HomeWorkListPresenter homeWorkListPresenter;
    private FileHomeworkPresenter fileHomeworkPresenter;

    /**
     * The fragment must be created here, because onCreateView reads the filter back from the
     * "search_config" argument without a null check.
     */
    public static Fragment newInstance(HomeworkFilterConfig config) {
        ReadHomeWorkFragment fragment = new ReadHomeWorkFragment();
        Bundle b = new Bundle();
        b.putSerializable("search_config", config);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Reloads page 1 on every resume; on first display this follows the page-1 request already
     * made by initRcv.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetFlag();
        getData();
    }

    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the last adapter row
     * is on screen.
     */
    private int lastVisibleItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeWorkListPresenter = new HomeWorkListPresenter(getContext(), this);
        fileHomeworkPresenter = new FileHomeworkPresenter(getContext(), this);
        // Replaces the default config from the field initializer; term and grade codes are later
        // passed through Integer.parseInt on every request, so they must be numeric strings.
        homeworkFilterConfig = (HomeworkFilterConfig) getArguments().getSerializable("search_config");
        rootView = inflater.inflate(R.layout.fragment_read_home_work, container, false);
        // Binding has to come before initView, initRcv and initEvent, which all use the bound
        // views.
        ButterKnife.bind(this, rootView);
        initView();
        initRcv();
        initEvent();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail activity triggers a refresh; other results
        // leave the list as it is.
        if (requestCode == TO_READ_HOMEWORK && resultCode == Activity.RESULT_OK) {
            //返回成功，刷新一次列表
            frameLayout.autoRefresh();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes on both hide and show, since the hidden flag is not checked.
        frameLayout.autoRefresh();
    }

    /**
     * 初始化滚动加载更多
     */
    private void initEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows, the last visible position 19 gives 19 + 1 == 20, so the
                // next page is requested; lists under 10 rows never load more. The row count
                // includes any footer added by addFoot.
                if (!noMore && adapter.getItemCount() >= 10 && !isLoading &&
                        newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    isLoading = true;
                    // The leading true marks a load-more, as opposed to the false in getData; the
                    // pre-increment leaves page equal to the page being requested, which loadMore
                    // compares with totalPage.
                    fileHomeworkPresenter.getFileHomeWorkList(true, getActivity(), Integer.parseInt(homeworkFilterConfig.getTermCode()),
                            Integer.parseInt(homeworkFilterConfig.getGradeCode()), homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(),
                            30, null, null, ++page, 20);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager installed in initRcv.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /*
     * 初始化view
     */
    private void initView() {
        frameLayout.setLastUpdateTimeRelateObject(this);
        frameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows pulling only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting and reloading run from the view's message queue rather than inside the
                // header callback; the results end in reloadList and onRefreshComplete.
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

    /**
     * Always asks for page 1 with the non-load-more flag, so the result replaces the list through
     * reloadList.
     */
    private void getData() {
        fileHomeworkPresenter.getFileHomeWorkList(false, getActivity(), Integer.parseInt(homeworkFilterConfig.getTermCode()),
                Integer.parseInt(homeworkFilterConfig.getGradeCode()), homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(),
                30, null, null, 1, 20);
    }

    private void initRcv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Starts with an empty list; passing the fragment as listener routes row taps to onClick.
        adapter = new HomeWorkReadAdapter(getActivity(), new ArrayList<HomeWorkEntity>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        startLoadingView();
        getData();
    }

    /**
     * Clearing isLoading here also makes a load-more result that arrives after the refresh be
     * ignored by loadMore and onLoadMoreComplete.
     */
    private void resetFlag() {
        page = 1;
        noMore = false;
        isLoading = false;
    }

    public void doRefresh() {
        frameLayout.autoRefresh();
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
    public void reloadList(ArrayList<HomeWorkEntity> bean, int totalPage) {
        // A totalPage of 0 shows the empty image over the list.
        if (totalPage == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.setList(bean);
        // After a reset page is 1, so with totalPage 3 a footer is added to signal more pages.
        if (totalPage > page) {
            adapter.addFoot();
        }
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadMore(ArrayList<HomeWorkEntity> bean, int totalPage) {
        if (!isLoading) {
            return;
        }
        // Example with totalPage 3: for page 2 the old footer is removed, rows appended and a
        // footer added back; for page 3 the footer is removed, noMore is set and no footer
        // follows.
        if (totalPage >= page) {
            adapter.removeFoot();
        }
        if (totalPage == page) {
            noMore = true;
        }
        adapter.addList(bean);
        if (totalPage > page) {
            adapter.addFoot();
        }
        isLoading = false;
    }

    @Override
    public void DoClick(CheckEvaluatingEntity test, int pos) {
    }

    @Override
    public void onRefreshComplete() {
        frameLayout.refreshComplete();
    }

    /**
     * Only acts while a load-more is still pending, so it does nothing after loadMore has already
     * cleared isLoading.
     */
    @Override
    public void onLoadMoreComplete() {
        if (!isLoading) {
            return;
        }
        ToastUtil.shortToast(getActivity(), "加载失败！");
        isLoading = false;
        // Undoes the pre-increment from the scroll listener so the failed page is requested again.
        page--;
    }

    @Override
    public void onRefreshFail() {
        frameLayout.refreshComplete();
        ToastUtil.shortToast(getActivity(), getResources().getString(R.string.str_res_load_fail));
    }

    @Override
    public void isEmptyView() {

    }

    @Override
    public void onClick(View v) {
        // The clicked view is a row of this RecyclerView, so its layout position indexes the
        // adapter data.
        int position = recyclerView.getChildLayoutPosition(v);
        HomeWorkEntity data = adapter.getItemData(position);
        // File homework opens a web preview whose URL carries the publish and student ids plus the
        // user code and account read from preferences; browsing is allowed only when the flag
        // equals 1.
        if (data.isFileHomework()) {
            String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                    + "/homework/checkUpload.html?isSelf=true&testPublishId="
                    + data.getTestPublishId() + "&studentTestId="
                    + data.getExerciseStudentId() + "&orderType=1&studentCode="
                    + PreferencesUtils.getUserCode(mContext) + "&_sessionid4pad_="
                    + PreferencesUtils.getAccount(mContext);
            FileHomeworkPreviewActivity.startActivity(getActivity(), url, data.getHomeworkName(), data.getTestPublishId(), data.getFlagAllowStudentBrowse() == 1);
        } else {
            Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("homework_check", data);
            bundle.putInt("type", 4);
            intent.putExtras(bundle);
            // Started for a result so that onActivityResult can refresh the list when the detail
            // screen returns RESULT_OK.
            startActivityForResult(intent, TO_READ_HOMEWORK);
        }
    }
}
