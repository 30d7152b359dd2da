/*
 * Lists recommended resources in a paged RecyclerView with swipe-to-refresh and load-more. Paging
 * is kept in pageNum and pageSize, and requests go through AllResPresenter, which answers via the
 * IAllResView callbacks. Refresh resets to page 1 and replaces the list; load-more advances the
 * page, appends results and stops once the adapter holds the reported total; a failed load-more
 * rolls the page back. Tapping an item copies it into a RecommendResInfoEntity and opens a video,
 * test, PPT or document detail screen chosen from its type and file suffix.
 */
package com.pribetia.xtyk.m_index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.RecommendResInfoEntity;
import com.pribetia.xtyk.m_index.adapter.IndexRecommendAdapter;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;
import com.pribetia.xtyk.m_index.presenter.AllResPresenter;
import com.pribetia.xtyk.view.activity.DocDetailActivity;
import com.pribetia.xtyk.view.activity.PPTDetailActivity;
import com.pribetia.xtyk.view.activity.TestDetailActivity;
import com.pribetia.xtyk.view.activity.VideoDetailActivity;
import com.pribetia.xtyk.widget.MyDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有推荐资源界面
 */

public class AllRecommendResActivity extends BaseAppActivity implements IAllResView {

    private List<MyRecommendResEntity.DataBean> resList = new ArrayList<>();

    @BindView(R.id.rv_all_res)
    RecyclerView rvAllRes;
    @BindView(R.id.sl_all_res_refresh)
    SwipeRefreshLayout slRefresh;

    /**
     * 1-based page number; only resetPageNum, addPage and the rollback in onFailed change it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private IndexRecommendAdapter recommendAdapter;

    private AllResPresenter presenter;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_all_recommend_res, "推荐资源", false, 0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        presenter = new AllResPresenter(this);
        getData(false);
    }

    @Override
    public void onSuccess(MyRecommendResEntity myRecommendResEntity) {
        stopRefreshing();
        slRefresh.setRefreshing(false);
        // setNewData replaces everything shown, so pages appended before a refresh are dropped.
        recommendAdapter.setNewData(myRecommendResEntity.getData());
        // Turns off load-more when the first page does not fill the screen, so the footer does not
        // immediately request page 2.
        recommendAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onLoadMore(MyRecommendResEntity myRecommendResEntity) {
        if (myRecommendResEntity != null) {
            if (myRecommendResEntity.getPage() != null) {
                // Ends paging once the adapter count reaches page total: with total 15 and
                // pageSize 10, page 2 arrives while 10 items are shown and is appended to reach
                // 15; a further request sees 15 >= 15 and calls loadMoreEnd without adding the
                // response.
                if (recommendAdapter.getData().size() >= myRecommendResEntity.getPage().getTotal()) {
                    recommendAdapter.disableLoadMoreIfNotFullPage();//如果不足一屏不开启上啦加载
                    recommendAdapter.loadMoreEnd(false);
                } else {
                    recommendAdapter.addData(myRecommendResEntity.getData());
                    recommendAdapter.loadMoreComplete();
                }
            } else {
                // With no page info the total is unknown, so paging is ended instead of left
                // waiting.
                recommendAdapter.loadMoreEnd(false);
            }
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        stopRefreshing();
        // isLoading is true only while a load-more is pending, so a failed refresh keeps pageNum
        // at 1. A failed page 3 fetch returns it to 2, and the next attempt requests page 3 again.
        if (recommendAdapter.isLoading()) {
            pageNum--;
            recommendAdapter.loadMoreFail();
        }
        ToastUtil.shortToast(this, errorMessage);
    }

    @NonNull
    private RecommendResInfoEntity convertToResInfo(MyRecommendResEntity.DataBean resBean) {
        RecommendResInfoEntity resInfoEntity = new RecommendResInfoEntity();
        resInfoEntity.setResTypeL1(resBean.getResTypeL1());
        resInfoEntity.setShareLevel(resBean.getShareLevel());
        resInfoEntity.setBrowseCount(resBean.getBrowseCount());
        resInfoEntity.setFavoriteCount(resBean.getFavoriteCount());
        resInfoEntity.setReferCount(resBean.getReferCount());
        resInfoEntity.setResCode(resBean.getResCode());
        resInfoEntity.setResName(resBean.getResName());
        resInfoEntity.setCoverPath(resBean.getCoverPath());
        resInfoEntity.setMakerName(resBean.getMakerName());
        resInfoEntity.setMakerOrgName(resBean.getMakerOrgName());
        resInfoEntity.setMakeTime(resBean.getMakeTime());
        resInfoEntity.setSuffix(resBean.getSuffix());
        resInfoEntity.setSysVersion(resBean.getSysVersion());
        resInfoEntity.setFlagObjective(resBean.getFlagObjective());

        return resInfoEntity;
    }

    private void initView() {
        slRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recommendAdapter = new IndexRecommendAdapter(resList);
        rvAllRes.addItemDecoration(new MyDividerItemDecoration(AllRecommendResActivity.this, 0
                , R.drawable.shape_item_decoration));
        rvAllRes.setLayoutManager(new LinearLayoutManager(AllRecommendResActivity.this));
        rvAllRes.setAdapter(recommendAdapter);
        // Binding must precede setEmptyView, which inflates the empty layout into the bound
        // RecyclerView.
        recommendAdapter.bindToRecyclerView(rvAllRes);
        recommendAdapter.setEmptyView(R.layout.commom_empty_view);
    }

    private void initEvent() {
        slRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPageNum();
                getData(false);
            }
        });

        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increment before requesting so getData sends the next page; onFailed undoes this
                // on error.
                addPage();
                getData(true);
            }
        }, rvAllRes);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyRecommendResEntity.DataBean resBean = recommendAdapter.getItem(position);
                // getItem returns null for a position outside the data, and such taps are ignored.
                if (resBean != null) {
                    // Type 10 or 11 goes to VideoDetailActivity with only the resource code and
                    // whether_relevant set to true.
                    if (resBean.getResTypeL1() == 10 || resBean.getResTypeL1() == 11) {//如果是视频
                        RecommendResInfoEntity resInfoEntity = convertToResInfo(resBean);
                        Intent intent = new Intent(AllRecommendResActivity.this, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("res_code", resInfoEntity.getResCode());
                        bundle.putBoolean("whether_relevant", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {//不是视频
                        RecommendResInfoEntity resInfoEntity = convertToResInfo(resBean);

                        Intent intent;
                        Bundle bundle = new Bundle();
                        bundle.putString("res_code", resInfoEntity.getResCode());
                        bundle.putString("res_name", resInfoEntity.getResName());
                        // Order of the checks matters: type 30 wins regardless of suffix and alone
                        // receives biz_version and flag_Objective; next comes a "ppt" or "pptx"
                        // suffix in any letter case, and every other resource opens
                        // DocDetailActivity.
                        if (resInfoEntity.getResTypeL1() == 30) {//如果是题目
                            bundle.putInt("biz_version", resInfoEntity.getSysVersion());
                            bundle.putInt("flag_Objective", resInfoEntity.getFlagObjective());
                            intent = new Intent(AllRecommendResActivity.this, TestDetailActivity.class);
                        } else if (TextUtils.equals(resInfoEntity.getSuffix().toLowerCase(), "ppt") ||
                                TextUtils.equals(resInfoEntity.getSuffix().toLowerCase(), "pptx")) {//如果是ppt
                            intent = new Intent(AllRecommendResActivity.this, PPTDetailActivity.class);
                        } else {//文档
                            intent = new Intent(AllRecommendResActivity.this, DocDetailActivity.class);
                        }

                        // bundle1 adds whether_relevant. It is merged first and bundle second, so
                        // res_code, present in both, takes bundle's value, which here is the same
                        // code.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("res_code", resInfoEntity.getResCode());
                        bundle1.putBoolean("whether_relevant", true);
                        intent.putExtras(bundle1);
                        intent.putExtras(bundle);
                        AllRecommendResActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    private void getData(boolean isLoadMore) {
        presenter.getAllRes(isLoadMore, pageSize, pageNum);
    }

    private void resetPageNum() {
        pageNum = 1;
    }

    private void addPage() {
        pageNum++;
    }

    private void stopRefreshing() {
        slRefresh.setRefreshing(false);
    }

    /**
     * Static entry point for opening this screen from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AllRecommendResActivity.class);
        context.startActivity(intent);
    }
}
