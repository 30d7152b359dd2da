/*
 * Shows a paged list of question-and-answer items with swipe-to-refresh and load-more. The paging
 * state, pageNum and pageSize, is kept here, and every request goes through AllQaPresenter, which
 * answers via the IAllQaView callbacks. A refresh resets to page 1 and replaces the list;
 * load-more advances the page, appends results and ends once the adapter holds the reported total;
 * a failed load-more rolls the page back. Tapping an item asks the presenter to mark it read and
 * opens QADetailActivity with a detail URL whose type depends on the tip shown by the last
 * first-page response.
 */
package com.pribetia.xtyk.m_index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_index.adapter.HotQaAdapter;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.presenter.AllQaPresenter;
import com.pribetia.xtyk.m_question.view.QADetailActivity;
import com.pribetia.xtyk.widget.MyDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有问答界面
 */
public class AllQaActivity extends BaseAppActivity implements IAllQaView {

    private List<MyQaEntity.DataBean.StudentAnswerVosBean> hotQaList = new ArrayList<>();

    @BindView(R.id.rv_all_qa)
    RecyclerView rvAllQa;
    @BindView(R.id.sl_all_qa_refresh)
    SwipeRefreshLayout slRefresh;

    @BindView(R.id.tv_home_my_qa_tip)
    TextView tvHomeMyQaTip;

    /**
     * 1-based page number; only resetPageNum, addPage and the rollback in onFailed change it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private HotQaAdapter hotQaAdapter;

    private AllQaPresenter presenter;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_all_qa, "我的问答", false, 0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        presenter = new AllQaPresenter(this);
        // false marks a first-page request; the flag goes to the presenter with pageSize and
        // pageNum.
        getData(false);
    }

    @Override
    public void onSuccess(MyQaEntity myQaEntity) {
        stopRefreshing();
        // Any nonzero getIsMyDoubt shows the tip and hides the adapter notice, and 0 does the
        // reverse; the click handler later reads the tip's visibility to pick the URL type.
        if (myQaEntity.getData().getIsMyDoubt() != 0) {
            tvHomeMyQaTip.setVisibility(View.VISIBLE);
            hotQaAdapter.setNoticeVisible(false);
        } else {
            tvHomeMyQaTip.setVisibility(View.GONE);
            hotQaAdapter.setNoticeVisible(true);
        }
        hotQaAdapter.disableLoadMoreIfNotFullPage();
        // setNewData replaces the adapter's contents, so pages appended before a refresh are
        // dropped.
        hotQaAdapter.setNewData(myQaEntity.getData().getStudentAnswerVos());
    }

    @Override
    public void onLoadMore(MyQaEntity myQaEntity) {
        if (myQaEntity != null) {
            if (myQaEntity.getPage() != null) {
                // With total 23 and pageSize 10, pages 1 and 2 leave 20 items, so page 3 is
                // appended to reach 23; the next request sees 23 >= 23 and ends loading without
                // adding the response.
                if (hotQaAdapter.getData().size() >= myQaEntity.getPage().getTotal()) {
                    hotQaAdapter.disableLoadMoreIfNotFullPage();//如果不足一屏不开启上啦加载
                    hotQaAdapter.loadMoreEnd(false);
                } else {
                    hotQaAdapter.addData(myQaEntity.getData().getStudentAnswerVos());
                    hotQaAdapter.loadMoreComplete();
                }
            } else {
                hotQaAdapter.loadMoreEnd(false);
            }
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        ToastUtil.shortToast(this, errorMessage);
        stopRefreshing();
        // Only a failed load-more undoes addPage: a failure fetching page 3 returns pageNum to 2,
        // so the retry asks for page 3 again, while a failed refresh leaves it at 1.
        if (hotQaAdapter.isLoading()) {
            pageNum--;
            hotQaAdapter.loadMoreFail();
        }
    }

    private void initEvent() {
        slRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPageNum();
                getData(false);
            }
        });

        hotQaAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increment before requesting so getData sends the next page number.
                addPage();
                getData(true);
            }
        }, rvAllQa);

        //跳转到问题详情
        hotQaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyQaEntity.DataBean.StudentAnswerVosBean studentAnswerVosBean = hotQaAdapter.getItem(position);
                // Navigation below does not depend on the result of this read mark.
                presenter.setQaHasRead(studentAnswerVosBean.getStudentDoubtId());
                String url;

                //判断当前显示的是否是我的问答
                if (tvHomeMyQaTip.getVisibility() == View.VISIBLE) {
                    // A visible tip gives type=area and a hidden tip gives type=owner; doubt id 42
                    // yields "studentDoubtDetail.html?doubtId=42&type=area".
                    url = "studentDoubtDetail.html?doubtId=" + studentAnswerVosBean.getStudentDoubtId() + "&type=area";
                } else {
                    url = "studentDoubtDetail.html?doubtId=" + studentAnswerVosBean.getStudentDoubtId() + "&type=owner";
                }

                Intent intent = new Intent(AllQaActivity.this, QADetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        slRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        hotQaAdapter = new HotQaAdapter(hotQaList);
        rvAllQa.addItemDecoration(new MyDividerItemDecoration(AllQaActivity.this, 0
                , R.drawable.shape_item_decoration));
        rvAllQa.setAdapter(hotQaAdapter);
        rvAllQa.setLayoutManager(new LinearLayoutManager(AllQaActivity.this));
        // Binding must precede setEmptyView, which inflates the empty layout into the bound
        // RecyclerView.
        hotQaAdapter.bindToRecyclerView(rvAllQa);
        hotQaAdapter.setEmptyView(R.layout.commom_empty_view);
    }

    private void getData(boolean isLoadMore) {
        presenter.getAllQa(isLoadMore, pageSize, pageNum);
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

    public static void start(Context context) {
        Intent intent = new Intent(context, AllQaActivity.class);
        context.startActivity(intent);
    }
}
