/*
 * Runs a keyword search screen whose mode and result row layout come from the launching intent,
 * switching between a persisted search history list and a paged result list. Typing updates the
 * current keyword and the clear button. The keyboard search action, a history tap or a matching
 * event bus message calls getList, which resets paging and asks SearchPresenter for the first
 * page. The presenter answers through the ISearchView callbacks, which fill resultList and drive
 * the adapter's load-more state. Each change to the history list is written back to preferences
 * under the key set for the current mode.
 */
package com.pribetia.xtyk.view.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.SearchHistoryAdapter;
import com.pribetia.xtyk.adapter.SearchResultAdapter;
import com.pribetia.xtyk.m_question.entity.QAChangeBus;
import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;
import com.pribetia.xtyk.presenter.SearchPresenter;
import com.pribetia.xtyk.view.interface4view.ISearchView;
import com.pribetia.xtyk.widget.MyDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with the default EventBus in onCreate; the shown code never unregisters it.
 */
public class SearchActivity extends BaseActivity implements ISearchView {

    /**
     * Values of the search type extra. History is kept for both values, but getList and result
     * taps act only on QA.
     */
    public static final int SEARCH_LIVE = 1;
    public static final int QA = 2;
    public static final String SEARCH_TYPE = "live_type";
    public static final String ITEM_LAYOUT = "item_layout";
    /**
     * Items requested per page. The adapter's full-page check decides whether load-more stays
     * enabled.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R.id.rcv_search_result)
    RecyclerView rcvSearchResult;
    @BindView(R.id.rl_res_search_clear_keyword)
    RelativeLayout rlResSearchClearKeyword;

    /**
     * One-based page index. It is set to 1 for a new search, raised before each load-more request,
     * and lowered again when that request fails so the next attempt asks for the same page.
     */
    private int pageNo = 1;
    private SearchPresenter presenter;
    private List<String> historyList;
    /**
     * Raw list because its element type depends on the mode. For QA it holds QADetailBean items.
     * The same instance is handed to resultAdapter, so changing it changes what the adapter shows.
     */
    private List resultList;
    private SearchHistoryAdapter historyAdapter;
    private View historyFooterView;
    private SearchResultAdapter resultAdapter;
    /**
     * Last non-empty text typed or picked. Clearing the field does not reset it, and getList trims
     * it before use.
     */
    private String keyWord;
    private int searchType;
    /**
     * Layout resource id for result rows, passed straight to SearchResultAdapter.
     */
    private int search_result_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
        initEvent();
    }

    private void getIntentData() {
        // Both extras default to 0, which matches neither search type, so no history is loaded and
        // no search request is ever sent.
        search_result_layout = getIntent().getIntExtra(ITEM_LAYOUT, 0);
        searchType = getIntent().getIntExtra(SEARCH_TYPE, 0);
    }

    private void initView() {
        setKeyboardAutoHide(true);
        historyFooterView = LayoutInflater.from(mContext).inflate(R.layout.footer_serach, null);
        presenter = new SearchPresenter(this);
        historyList = new ArrayList<>();
        resultList = new ArrayList();
        // The adapter is built around resultList itself, so later addAll and clear calls only need
        // a notify to show up.
        resultAdapter = new SearchResultAdapter(search_result_layout, resultList, searchType);
        resultAdapter.bindToRecyclerView(rcvSearchResult);
        resultAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.commom_empty_view, null));
        rcvSearchResult.setAdapter(resultAdapter);
        rcvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new SearchHistoryAdapter(historyList);
        historyAdapter.bindToRecyclerView(rcvSearchHistory);
        historyAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.commom_empty_view, null));
        historyAdapter.setFooterView(historyFooterView);
        rcvSearchHistory.setAdapter(historyAdapter);
        rcvSearchHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchHistory.addItemDecoration(new MyDividerItemDecoration(mContext, 0, R.drawable.shape_item_decoration));
        // Loads the saved history for the current mode into historyList. Only the live branch
        // notifies the adapter here.
        switch (searchType) {
            case SEARCH_LIVE:
                historyList.addAll(PreferencesUtils.getLiveSearchHistoryList(this));
                historyAdapter.notifyDataSetChanged();
                break;
            case QA:
                historyList.addAll(PreferencesUtils.getQASearchHistoryList(this));
                break;
        }
    }

    private void initEvent() {
        // The adapter calls this when the result list scrolls to its end. The page number is
        // raised first, and loadMoreFail undoes that if the request fails.
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getList(true);
            }
        }, rcvSearchResult);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the history again and hides the results but leaves keyWord
                // unchanged.
                if (s.length() > 0) {
                    keyWord = s.toString();
                    rlResSearchClearKeyword.setVisibility(View.VISIBLE);
                } else {
                    rlResSearchClearKeyword.setVisibility(View.GONE);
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
                    // The trimmed text is used only to block blank searches and as the history
                    // entry. getList searches with keyWord, which the text watcher has already
                    // set.
                    String s = etSearchKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        return true;
                    }
                    hideSoftInput(v.getWindowToken());
                    getList(false);
                    // Moves a repeated term to the end instead of adding it twice. For example,
                    // ["a","b"] searched with "a" becomes ["b","a"].
                    if (historyList.contains(s)) {
                        historyList.remove(s);
                        historyList.add(s);
                    } else {
                        historyList.add(s);
                    }
                    rcvSearchHistory.setVisibility(View.GONE);
                    rcvSearchResult.setVisibility(View.VISIBLE);
                    // Saves the whole updated history after each search so it is restored the next
                    // time this mode opens.
                    switch (searchType) {
                        case SEARCH_LIVE:
                            PreferencesUtils.putLiveSearchHistoryList(SearchActivity.this, historyList);
                            break;
                        case QA:
                            PreferencesUtils.putQASearchHistoryList(SearchActivity.this, historyList);
                            break;
                    }
                }
                return true;
            }
        });
        historyFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer clears every entry and saves the now empty list for the current mode.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                switch (searchType) {
                    case SEARCH_LIVE:
                        PreferencesUtils.putLiveSearchHistoryList(SearchActivity.this, historyList);
                        break;
                    case QA:
                        PreferencesUtils.putQASearchHistoryList(SearchActivity.this, historyList);
                        break;
                }

            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rcvSearchHistory.setVisibility(View.GONE);
                rcvSearchResult.setVisibility(View.VISIBLE);
                // setText also fires the text watcher, which sets keyWord to the same value,
                // before the search runs.
                keyWord = adapter.getItem(position).toString();
                etSearchKeyword.setText(keyWord);
                hideSoftInput(etSearchKeyword.getWindowToken());
                getList(false);
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_search_remove:
                        // Removes the entry at the adapter position and saves the shorter list for
                        // the current mode.
                        historyList.remove(position);
                        historyAdapter.notifyDataSetChanged();
                        switch (searchType) {
                            case SEARCH_LIVE:
                                PreferencesUtils.putLiveSearchHistoryList(mContext, historyList);
                                break;
                            case QA:
                                PreferencesUtils.putQASearchHistoryList(mContext, historyList);
                                break;
                        }
                        break;
                }
            }
        });
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only QA rows open a detail screen. The cast assumes QA results are QADetailBean
                // items.
                switch (searchType) {
                    case QA:
                        QADetailBean item = (QADetailBean) adapter.getItem(position);
                        QADetailNewActivity.start(mContext, item.getDoubtId(), true);
                        break;
                }
            }
        });
    }

    /**
     * Entry point that packs the row layout and search type into the extras read by getIntentData.
     */
    public static void startActivity(Activity activity, int layout, int type) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(ITEM_LAYOUT, layout);
        intent.putExtra(SEARCH_TYPE, type);
        activity.startActivity(intent);
    }

    @OnClick({R.id.rl_res_search_clear_keyword, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_res_search_clear_keyword:
                // Setting empty text fires the text watcher, which hides the clear button and
                // shows the history again.
                etSearchKeyword.setText("");
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
        }
    }

    /**
     * Shows a toast and stops when keyWord is null, empty or only whitespace. A non-load-more call
     * first resets paging. Only the QA mode actually calls the presenter.
     */
    private void getList(boolean isLoadMore) {
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())) {
            shortToast("请输入内容");
            return;
        }
        if (!isLoadMore) {
            // A new search starts from page 1, so the load-more state from the previous keyword
            // does not carry over.
            resetFlag();
        }
        switch (searchType) {
            case QA:
                presenter.getQAList(isLoadMore, keyWord.trim(), pageNo, PAGE_SIZE);
                break;
        }
    }

    private void resetFlag() {
        pageNo = 1;
        // Passes the same resultList back to the adapter. Its contents are replaced later, when
        // onGetQaList receives the first page.
        resultAdapter.setNewData(resultList);
    }

    @Override
    public void onFail() {
        netErrorToast();
    }

    @Override
    public void onFail(String result) {
        shortToast(result);
    }

    @Override
    public void loadMoreFail() {
        // Rolls back the increment made in the load-more listener, so a retry asks for the page
        // that failed.
        pageNo--;
        netErrorToast();
        resultAdapter.loadMoreFail();
    }

    @Override
    public void onGetQaList(boolean isLoadMore, QAEntity entity) {
        // A null entity empties the results. A first page replaces them. A load-more page is
        // appended only while fewer items are held than the reported total.
        if (entity != null) {
            if (isLoadMore) {
                if (entity.getData().size() == 0) {
                    resultAdapter.loadMoreEnd(false);
                    return;
                } else {
                    // The count is checked before adding. With a total of 45 and 20 items per
                    // page, the third page still sees 40 < 45 and is appended. Any later non-empty
                    // page would end loading once 45 are held.
                    if (resultList.size() >= entity.getPage().getTotal()) {
                        resultAdapter.loadMoreEnd(false);
                    } else {
                        resultList.addAll(entity.getData());
                        resultAdapter.loadMoreComplete();
                    }
                }
            } else {
                resultList.clear();
                resultList.addAll(entity.getData());
            }
        } else {
            // A null response clears the results, so the empty view is shown.
            resultList.clear();
        }
        if (resultList.size() == 0) {
            resultAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.commom_empty_view, null));
        }
        // Turns off load-more when the loaded items do not fill a page, such as a first page of 12
        // with a page size of 20.
        resultAdapter.disableLoadMoreIfNotFullPage();
        resultAdapter.notifyDataSetChanged();
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeBus bus) {
        switch (bus.getType()) {
            // Events of type 3 rerun the current keyword from page 1. Other types are ignored.
            case 3:
                getList(false);
                break;
        }
    }
}
