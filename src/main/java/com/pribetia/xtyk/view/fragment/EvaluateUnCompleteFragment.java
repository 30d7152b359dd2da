/*
 * Shows a pull-to-refresh list of evaluation entries fetched through EvaluateUnCompletePresenter,
 * which calls back into the IEvaluateUnCompleteView methods here. onCreateView binds the views,
 * reads the filter config from the arguments, creates the presenter and starts the first page-1
 * load. Pull-to-refresh, setFilterConfig, doRefresh and deleteSuccess all repeat that same page-1
 * load. Results land in reloadList or loadMore, which change evaluateList and then notify the
 * inner adapter that reads the same list. An empty reload reveals the empty image and the button
 * that opens CreateAssemblyTestActivity.
 */
package com.pribetia.xtyk.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.EvaluateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.m_homework.view.HomeWorkDetailActivity;
import com.pribetia.xtyk.presenter.EvaluateUnCompletePresenter;
import com.pribetia.xtyk.view.activity.CreateAssemblyTestActivity;
import com.pribetia.xtyk.view.interface4view.IEvaluateUnCompleteView;
import com.pribetia.xtyk.widget.LVCircularJump;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 待完成的自测（测评）列表：下拉刷新，点击一项去做题；没有数据时显示空页和“组卷”按钮
 */
public class EvaluateUnCompleteFragment extends BaseFragment implements IEvaluateUnCompleteView {
    /**
     * Argument key under which newInstance stores the filter config and onCreateView reads it
     * back.
     */
    private static final String FILTER_CONFIG = "filter_config";
    @BindView(R.id.ptr_evaluate_unComplete)
    PtrClassicFrameLayout ptrUnComplete;
    @BindView(R.id.evaluate_unComplete_list)
    RecyclerView recyclerView;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.image_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_assembly)
    Button btnAssembly;
    /**
     * Backing list for EvaluateAdapter; it is final and is only cleared or appended to, so the
     * adapter always reads the current contents.
     */
    private final ArrayList<EvaluateInfoEntity> evaluateList = new ArrayList<>();
    private EvaluateUnCompletePresenter presenter;
    /**
     * May be null; loadList then sends an empty test name.
     */
    private HomeworkFilterConfig filterConfig;
    private int page = 1;

    /**
     * A null config is accepted; onCreateView then reads null and loads with an empty test name.
     */
    public static EvaluateUnCompleteFragment newInstance(HomeworkFilterConfig config) {
        EvaluateUnCompleteFragment fragment = new EvaluateUnCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FILTER_CONFIG, config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_evaluate_uncomplete, container, false);
        ButterKnife.bind(this, rootView);
        // Falls back to the arguments only when setFilterConfig has not already supplied a config,
        // so a config set before the view is created wins over the one from newInstance.
        if (filterConfig == null) {
            filterConfig = getArguments() == null ? null : (HomeworkFilterConfig) getArguments().getSerializable(FILTER_CONFIG);
        }
        // The presenter exists only after this line, and doRefresh checks for it, so a refresh
        // requested before the view is created is skipped; setFilterConfig still keeps its config
        // for this first load.
        presenter = new EvaluateUnCompletePresenter(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new EvaluateAdapter());
        // A pull always reloads from page 1; the header is released when the presenter calls
        // onRefreshComplete.
        ptrUnComplete.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadList(false, 1);
            }
        });
        btnAssembly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CreateAssemblyTestActivity.class));
            }
        });
        // The loading animation started here stops only when the presenter calls hideLoadingView.
        showLoadingView();
        loadList(false, 1);
        return rootView;
    }

    /**
     * Stores the config and reloads at once if the view already exists.
     */
    public void setFilterConfig(HomeworkFilterConfig config) {
        filterConfig = config;
        doRefresh();
    }

    public void doRefresh() {
        if (presenter != null) loadList(false, 1);
    }

    private void loadList(boolean isLoadMore, int pageNum) {
        // Only the test name of the filter is sent; a missing config and a null name both become
        // "", while a config named "Unit 1" sends "Unit 1".
        String testName = filterConfig == null || filterConfig.getTestName() == null ? "" : filterConfig.getTestName();
        presenter.getEvaluateList(isLoadMore, pageNum, mContext, "", "", testName, 0, 0, 0);
    }

    /**
     * Treated as a full replacement of the list at page 1.
     */
    @Override
    public void setEvaluateList(ArrayList<EvaluateInfoEntity> list) {
        reloadList(list, 1);
    }

    @Override
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnim();
    }

    @Override
    public void hideLoadingView() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        ptrUnComplete.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete() {
    }

    @Override
    public void onFail() {
        netErrorToast();
    }

    /**
     * Appends to the current rows instead of replacing them, and leaves the empty image and button
     * as they are.
     */
    @Override
    public void loadMore(ArrayList<EvaluateInfoEntity> entityList, int page) {
        this.page = page;
        evaluateList.addAll(entityList);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * A null list is handled like an empty one and clears all rows; afterwards the empty image and
     * the assembly button show exactly when no rows remain, so a reload with 0 entries shows both
     * and one with 5 hides both.
     */
    @Override
    public void reloadList(ArrayList<EvaluateInfoEntity> entityList, int page) {
        this.page = page;
        evaluateList.clear();
        if (entityList != null) evaluateList.addAll(entityList);
        recyclerView.getAdapter().notifyDataSetChanged();
        boolean empty = evaluateList.isEmpty();
        ivEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        btnAssembly.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteSuccess() {
        doRefresh();
    }

    /**
     * Reads evaluateList directly, so it must be notified only after that list has changed.
     */
    private class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the
            // inflated item view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluate, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EvaluateInfoEntity entity = evaluateList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_evaluate_name)).setText(entity.getEvaluateName());
            ((TextView) holder.itemView.findViewById(R.id.tv_evaluate_subject)).setText(entity.getSubjectName());
            ((TextView) holder.itemView.findViewById(R.id.tv_evaluate_time)).setText(entity.getCreateTime());
            // The listener is replaced on every bind, so a recycled row opens the entity of its
            // current position; the entity is captured as final for use inside the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HomeWorkDetailActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("evaluate", entity);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return evaluateList.size();
        }
    }
}
