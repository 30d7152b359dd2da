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
import com.pribetia.xtyk.adapter.HomeWorkUnReadAdapter;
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

public class UnReadHomeWorkFragment extends BaseFragment implements IHomeworkAllView, View.OnClickListener {


    @BindView(R.id.unread_homework_list_frame)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.unread_homework_list)
    RecyclerView recyclerView;
    private View rootView;
    private HomeWorkUnReadAdapter adapter;
    private int lastVisibleItem;
    private int page = 1;

    private static final int TO_UNREAD_HOMEWORK = 1;

    private boolean isLoading = false;
    private boolean noMore = false;
    @BindView(R.id.image_empty)
    ImageView ivEmpty;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;

    private HomeWorkListPresenter homeWorkListPresenter;

    private HomeworkFilterConfig homeworkFilterConfig = new HomeworkFilterConfig();

    private FileHomeworkPresenter fileHomeworkPresenter;

    public static Fragment newInstance(HomeworkFilterConfig config) {
        Fragment fragment = new UnReadHomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        homeWorkListPresenter = new HomeWorkListPresenter(getContext(), this);
        fileHomeworkPresenter = new FileHomeworkPresenter(getContext(), this);
        homeworkFilterConfig = (HomeworkFilterConfig) getArguments().getSerializable("search_config");
        rootView = inflater.inflate(R.layout.fragment_un_read_home_work, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initRcv();
        initEvent();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        frameLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        resetFlag();
        getData();
    }

    private void initEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!noMore && adapter.getItemCount() >= 10 && !isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    isLoading = true;
                    fileHomeworkPresenter.getFileHomeWorkList(true, getActivity(), Integer.parseInt(homeworkFilterConfig.getTermCode()),
                            Integer.parseInt(homeworkFilterConfig.getGradeCode()), homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(), 20, null,
                            null, ++page, 20);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_UNREAD_HOMEWORK && resultCode == Activity.RESULT_OK) {
            frameLayout.autoRefresh();
        }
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
        fileHomeworkPresenter.getFileHomeWorkList(false, getActivity(), Integer.parseInt(homeworkFilterConfig.getTermCode()),
                Integer.parseInt(homeworkFilterConfig.getGradeCode()), homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(), 20, null, null, 1, 20);
    }

    private void initRcv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new HomeWorkUnReadAdapter(getActivity(), new ArrayList<HomeWorkEntity>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        startLoadingView();
        getData();
    }

    private void resetFlag() {
        page = 1;
        noMore = false;
        isLoading = false;
    }

    public void doRefresh() {
        frameLayout.autoRefresh();
    }

    @Override
    public void isEmptyView() {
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
        if (totalPage == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.setList(list);
        if (totalPage > page) {
            adapter.addFoot();
        }
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadMore(ArrayList<HomeWorkEntity> list, int totalPage) {
        if (!isLoading) {
            return;
        }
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
        frameLayout.refreshComplete();
        ToastUtil.shortToast(getActivity(), getResources().getString(R.string.str_res_load_fail));
    }

    @Override
    public void DoClick(CheckEvaluatingEntity entity, int position) {
        HomeWorkEntity item = adapter.getItemData(position);
        if (entity.isSuccess()) {
            Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("unread_homework", item);
            bundle.putInt("type", 5);
            intent.putExtras(bundle);
            startActivityForResult(intent, TO_UNREAD_HOMEWORK);
        } else {
            ToastUtil.shortToast(getActivity(), entity.getBizMsg());
        }
    }

    /**
     * RecycleView item 的点击方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildLayoutPosition(v);
        HomeWorkEntity item = adapter.getItemData(position);

        if (item.isFileHomework()) {
            String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/checkUpload.html?isSelf=true&testPublishId="
                    + item.getTestPublishId() + "&studentTestId=" + item.getExerciseStudentId() + "&orderType=1" + "&studentCode="
                    + PreferencesUtils.getUserCode(mContext) + "&_sessionid4pad_=" + PreferencesUtils.getAccount(mContext);
            FileHomeworkPreviewActivity.startActivity(getActivity(), url, item.getHomeworkName(), item.getTestPublishId(), item.getFlagAllowStudentBrowse() == 1);
        } else {
            homeWorkListPresenter.checkEvaluating(getActivity(), item.getExerciseStudentId(), item.getTestCode(), position);
        }
    }
}
