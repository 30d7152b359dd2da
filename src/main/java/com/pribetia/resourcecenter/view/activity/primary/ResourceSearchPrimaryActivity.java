/*
 * Runs a keyword search for resources, with a saved search history and a paged result list. Typing
 * toggles the clear button and an empty field shows the history list. The IME search action, a tap
 * on a history entry or a scroll to the bottom each call getList, which sends the trimmed keyWord
 * and pageNo to the presenter; the presenter answers through onGetResourceSearchList, onSearchFail
 * or loadMoreFail. historyList and resultList are owned here and shared with their adapters, so
 * each change is followed by a notify call, and history changes are also written back through
 * PreferencesUtils. onCreate must bind views before initView builds the adapters and before
 * initEvent attaches listeners to them.
 */
package com.pribetia.resourcecenter.view.activity.primary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.ResourceSearchHistoryAdapter;
import com.pribetia.resourcecenter.adapter.primary.ResourceListPrimaryAdapter;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.common.MyDividerItemDecoration;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.presenter.ResourceSearchPresenter;
import com.pribetia.resourcecenter.utils.StatusBarUtil;
import com.pribetia.resourcecenter.view.base.BaseActivity;
import com.pribetia.resourcecenter.view.interface4view.IResourceSearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ResourceSearchPrimaryActivity extends BaseActivity implements IResourceSearchView,View.OnClickListener{

    /**
     * Number of results asked for per request; together with pageNo it selects the slice of
     * results.
     */
    public static final int PAGE_SIZE = 20;
    EditText etSearchKeyword;
    TextView tvSearchCancel;
    RecyclerView rcvSearchHistory;
    RecyclerView rcvSearchResult;
    RelativeLayout rlResSearchClearKeyword;
    LinearLayout llTop;

    private ResourceSearchHistoryAdapter historyAdapter;
    private ResourceListPrimaryAdapter resultAdapter;
    /**
     * One-based page index: reset to 1 by a new search, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageNo;
    private View historyFooterView;
    /**
     * Backing list of historyAdapter, oldest entry first; a repeated search moves its keyword to
     * the end.
     */
    private List<String> historyList;
    /**
     * Backing list of resultAdapter; it is changed in place and never replaced, so the adapter
     * keeps seeing the same list.
     */
    private List<ResourceListEntity.ResourceEntity> resultList;
    private ResourceSearchPresenter presenter;

    /**
     * The keyword that getList sends; it may carry surrounding spaces, which getList trims off.
     */
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resourcecenter_activity_search);
        bindView();
        getIntentData();
        // Needs llTop, so it can only run after bindView.
        StatusBarUtil.setPaddingSmart(ResourceSearchPrimaryActivity.this, llTop);
        setStatusBarFontIconDark(true);
        initView();
        initEvent();
    }

    private void bindView() {
        etSearchKeyword = findViewById(R.id.et_search_keyword);
        tvSearchCancel = findViewById(R.id.tv_search_cancel);
        rcvSearchHistory = findViewById(R.id.rcv_search_history);
        rcvSearchResult = findViewById(R.id.rcv_search_result);
        rlResSearchClearKeyword = findViewById(R.id.rl_res_search_clear_keyword);
        llTop = findViewById(R.id.ll_top);
    }

    private void getIntentData() {
    }

    private void initView() {
        pageNo = 1;
        setKeyboardAutoHide(true);
        // 底部删除历史View
        historyFooterView =
                LayoutInflater.from(mContext).inflate(R.layout.resourcecenter_footer_serach, null);
        presenter = new ResourceSearchPresenter(this, this);

        // Both lists must exist before the adapters are built around them below.
        historyList = new ArrayList<>();
        resultList = new ArrayList<>();

        resultAdapter = new ResourceListPrimaryAdapter(ResourceSearchPrimaryActivity.this, R.layout.resourcecenter_item_resource_list_primary, resultList);
        resultAdapter.bindToRecyclerView(rcvSearchResult);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary,null);
        TextView tvEmptyInfo = emptyView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("没有符合条件的资源");
        ImageView ivEmptyView = emptyView.findViewById(R.id.iv_empty_view);
        ivEmptyView.setImageResource(R.drawable.noresources_img_primary);
        resultAdapter.setEmptyView(emptyView);
        rcvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchResult.setAdapter(resultAdapter);

        historyAdapter = new ResourceSearchHistoryAdapter(historyList);
        historyAdapter.bindToRecyclerView(rcvSearchHistory);
        View historyEmptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary,null);
        historyAdapter.setEmptyView(historyEmptyView);
        historyAdapter.setFooterView(historyFooterView);

        rcvSearchHistory.setAdapter(historyAdapter);
        rcvSearchHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchHistory.addItemDecoration(new MyDividerItemDecoration(mContext, 0));

        // Saved history is loaded after the adapter is attached, so the notify call redraws it.
        historyList.addAll(PreferencesUtils.getResourceSearchHistoryList(mContext));
        historyAdapter.notifyDataSetChanged();
    }

    private void initEvent(){
        rlResSearchClearKeyword.setOnClickListener(this);
        tvSearchCancel.setOnClickListener(this);
        //滑动到底部加载更多
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; loadMoreFail lowers it if the request
                // fails.
                pageNo++;
                getList(true);
            }
        }, rcvSearchResult);

        etSearchKeyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // keyWord is only overwritten by non-empty text, so clearing the field leaves the
                // last keyword in keyWord while the history shows.
                if (s.length() > 0) {
                    keyWord = s.toString();
                    rlResSearchClearKeyword.setVisibility(View.VISIBLE);
                } else {
                    rlResSearchClearKeyword.setVisibility(View.GONE);

                    // Clearing the field returns to the history view and refreshes it in case
                    // entries changed during the search.
                    historyAdapter.notifyDataSetChanged();
                    rcvSearchHistory.setVisibility(View.VISIBLE);
                    rcvSearchResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only this trimmed copy is checked and saved to history; the request itself
                    // uses keyWord, which getList trims again, so typing " cats " saves and sends
                    // "cats".
                    String key = etSearchKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        shortToast("请输入内容");
                        // Returning true consumes the action even when nothing is searched.
                        return true;
                    }
                    hideSoftInput(v.getWindowToken());

                    // A fresh search, so getList resets pageNo to 1.
                    getList(false);

                    // Keeps each keyword once: with history [a, b, c], searching a gives [b, c,
                    // a].
                    if (historyList.contains(key)) {
                        historyList.remove(key);
                        historyList.add(key);
                    } else {
                        historyList.add(key);
                    }

                    rcvSearchHistory.setVisibility(View.GONE);
                    rcvSearchResult.setVisibility(View.VISIBLE);

                    // History is saved after every search, so it is kept across restarts of the
                    // screen.
                    PreferencesUtils.putResourceSearchHistoryList(ResourceSearchPrimaryActivity.this, historyList);
                }
                return true;
            }
        });

        historyFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer clears the whole history, both on screen and in storage.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                PreferencesUtils.putResourceSearchHistoryList(ResourceSearchPrimaryActivity.this, historyList);
            }
        });

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rcvSearchHistory.setVisibility(View.GONE);
                rcvSearchResult.setVisibility(View.VISIBLE);
                // Setting the text afterwards also fires onTextChanged with the same non-empty
                // keyword; a tapped entry keeps its place in history.
                keyWord = adapter.getItem(position).toString();
                etSearchKeyword.setText(keyWord);
                hideSoftInput(etSearchKeyword.getWindowToken());

                getList(false);
            }
        });

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_search_remove) {
                    // The position counts only data rows because the history list has no header,
                    // so it indexes historyList directly.
                    historyList.remove(position);
                    historyAdapter.notifyDataSetChanged();
                    PreferencesUtils.putResourceSearchHistoryList(ResourceSearchPrimaryActivity.this, historyList);
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity item = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
                // The adapter can return null for a position outside its data, and then the tap is
                // ignored.
                if (item == null) return;

                int resTypeL1 =item.getResTypeL1();
                // only resource types 10, 11 and 80 open the detail page
                switch (resTypeL1){
                    case 10:
                    case 11:
                        ResourceDetailPrimaryActivity.start(ResourceSearchPrimaryActivity.this, item.getResCode(),resTypeL1);
                        break;
                    case 80:
                        ResourceDetailPrimaryActivity.start(ResourceSearchPrimaryActivity.this, item.getResCode(), resTypeL1);
                        break;
                }
            }
        });
    }

    public static void startActivity(Activity curAct) {
        Intent intent = new Intent(curAct, ResourceSearchPrimaryActivity.class);
        curAct.startActivity(intent);
    }

    //获取列表
    private void getList(boolean loadMore) {
        // Rejects a null, empty or whitespace-only keyword before any request is sent.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())) {
            shortToast("请输入内容");
            return;
        }
        // A new search always starts from page 1; load-more keeps the raised page.
        if (!loadMore) resetFlag();
        presenter.getResourceSearchList(loadMore, keyWord.trim(), pageNo, PAGE_SIZE);
    }

    private void resetFlag() {
        pageNo = 1;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_res_search_clear_keyword) {
            // Emptying the field fires onTextChanged with empty text, which brings back the
            // history list.
            etSearchKeyword.setText("");
        } else if (id == R.id.tv_search_cancel) {
            finish();
        }
    }

    @Override
    public void onSearchFail(String errorStr) {
        // An empty error message shows no toast.
        if (!TextUtils.isEmpty(errorStr)){
            shortToast(errorStr);
        }
    }

    @Override
    public void loadMoreFail() {
        // Puts the load-more footer into its failed state; the failed page is requested again on retry.
        pageNo--;
        // Shows a network error toast before the footer switches to its failed state.
        netErrorToast();
        resultAdapter.loadMoreFail();
    }

    @Override
    public void onGetResourceSearchList(boolean isLoadMore, ResourceListEntity entity) {
        if(null != entity) {
            if(isLoadMore){
                // When the list already holds the total, the page just fetched is dropped and
                // paging ends; with total 45 and pages of 20, the fourth request finds 45 items
                // and stops.
                if (resultList.size() >= entity.getPage().getTotal()) {
                    resultAdapter.loadMoreEnd(false);
                    return;
                }
                resultList.addAll(entity.getData());
                resultAdapter.loadMoreComplete();
            }else {
                // A new search pages on again, also after the last one reached its end.
                resultAdapter.loadMoreComplete();
                // The old results are replaced, not appended to, on a fresh search.
                resultList.clear();
                resultList.addAll(entity.getData());
            }
        }else {
            // A null response empties the list, so the "no matching resources" empty view appears.
            resultList.clear();
        }

        resultAdapter.notifyDataSetChanged();
        // Turns off load-more when the results do not fill the list, so a short result list does
        // not trigger another page.
        resultAdapter.disableLoadMoreIfNotFullPage();
    }
}
