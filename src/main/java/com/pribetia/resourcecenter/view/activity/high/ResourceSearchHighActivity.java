/*
 * Runs the resource search screen: the user types a keyword or picks a saved one, results load
 * page by page, and a tap on a result opens its detail page. Typing, the keyboard's search action
 * and history taps all end in getList(), which hands the trimmed keyword, page number and
 * PAGE_SIZE to the presenter. The presenter answers through onGetResourceSearchList, loadMoreFail
 * or onSearchFail. The history list lives in memory and is written back to PreferencesUtils after
 * each search, single removal or clear-all. The history and result lists swap visibility depending
 * on whether a search is showing.
 */
package com.pribetia.resourcecenter.view.activity.high;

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
import com.pribetia.resourcecenter.adapter.high.ResourceListHighAdapter;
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

/**
 * 功能：高中资源-搜索
 */
public class ResourceSearchHighActivity extends BaseActivity implements IResourceSearchView,
        View.OnClickListener {
  /**
   * This same list instance backs historyAdapter, so it is changed in place and followed by a
   * notify; the newest search sits at the end.
   */
  private List<String> historyList;//搜索记录

  /**
   * Backs resultAdapter: a fresh search replaces its contents, a load-more appends to them.
   */
  private List<ResourceListEntity.ResourceEntity> resultList;//搜索结果

  public static final int PAGE_SIZE = 20;

  /**
   * Set from the raw, untrimmed field text on every non-empty edit and on history taps; emptying
   * the field leaves the last value in place.
   */
  private String keyWord;//关键词

  /**
   * One-based page of the current search; raised before each load-more, lowered again if that
   * request fails, and set to 1 for each new search.
   */
  private int pageNo;

  RelativeLayout rlResSearchClearKeyword;

  TextView tvSearchCancel;

  RecyclerView rcvSearchHistory;

  RecyclerView rcvSearchResult;

  EditText etSearchKeyword;

  LinearLayout llTop;

  private ResourceListHighAdapter resultAdapter;
  private ResourceSearchHistoryAdapter historyAdapter;

  private View historyFooterView;//-清除全部搜索记录

  private ResourceSearchPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.resourcecenter_activity_search_high);

    // The views must be bound first, because the status bar padding, initView() and initEvent()
    // all use them.
    bindView();
    getIntentData();
    StatusBarUtil.setPaddingSmart(this, llTop);
    setStatusBarFontIconDark(true);

    initView();
    // Must come after initView(), which creates the adapters, presenter and footer view that get
    // listeners here.
    initEvent();
  }

  private void bindView() {
    etSearchKeyword = (EditText) findViewById(R.id.et_search_keyword);
    tvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
    rcvSearchHistory = (RecyclerView) findViewById(R.id.rcv_search_history);
    rcvSearchResult = (RecyclerView) findViewById(R.id.rcv_search_result);
    rlResSearchClearKeyword = (RelativeLayout) findViewById(R.id.rl_res_search_clear_keyword);
    llTop = (LinearLayout) findViewById(R.id.ll_top);
  }

  private void initView() {
    pageNo = 1;
    setKeyboardAutoHide(true);

    historyFooterView = LayoutInflater.from(mContext).inflate(R.layout.resourcecenter_footer_serach, null);
    presenter = new ResourceSearchPresenter(this, this);

    historyList = new ArrayList<>();
    resultList = new ArrayList<>();

    //搜索结果
    resultAdapter = new ResourceListHighAdapter(this, R.layout.resourcecenter_item_resource_list_high, resultList);
    resultAdapter.bindToRecyclerView(rcvSearchResult);

    View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
    TextView tvEmptyInfo = (TextView) emptyView.findViewById(R.id.tv_empty_info);
    tvEmptyInfo.setText("没有符合条件的资源");
    ImageView ivEmptyView = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
    ivEmptyView.setImageResource(R.drawable.noresources_img_high);

    // Shown in place of the results whenever resultList is empty, including after a null response.
    resultAdapter.setEmptyView(emptyView);

    rcvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
    rcvSearchResult.setAdapter(resultAdapter);

    //搜索历史
    historyAdapter = new ResourceSearchHistoryAdapter(historyList);
    historyAdapter.bindToRecyclerView(rcvSearchHistory);
    historyAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
    historyAdapter.setFooterView(historyFooterView);

    rcvSearchHistory.setAdapter(historyAdapter);
    rcvSearchHistory.setLayoutManager(new LinearLayoutManager(mContext));
    // 设置分隔线，自定义分割线
    rcvSearchHistory.addItemDecoration(new MyDividerItemDecoration(mContext, 0));
    // Persisted history is copied into the adapter's list rather than swapping the list, since the
    // adapter keeps its reference to historyList.
    historyList.addAll(PreferencesUtils.getResourceSearchHistoryList(mContext));
    historyAdapter.notifyDataSetChanged();
  }

  private void initEvent() {
    rlResSearchClearKeyword.setOnClickListener(this);
    tvSearchCancel.setOnClickListener(this);

    resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Example: after page 1 is shown, scrolling to the end makes pageNo 2 and requests page 2;
        // if that fails, loadMoreFail() puts it back to 1, so the retry asks for page 2 again.
        ++pageNo;
        getList(true);
      }
    }, rcvSearchResult);

    etSearchKeyword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text shows the clear button; an empty field hides the results and shows
        // the history again, without clearing resultList.
        if (s.length() > 0) {
          keyWord = s.toString();
          rlResSearchClearKeyword.setVisibility(View.VISIBLE);
        } else {
          rlResSearchClearKeyword.setVisibility(View.GONE);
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
        // Only the search action does anything, but every action returns true and is consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String content = etSearchKeyword.getText().toString().trim();
          if (TextUtils.isEmpty(content)) {
            shortToast("请输入内容");
            return true;
          }
          hideSoftInput(v.getWindowToken());

          // Passing false makes getList() reset pageNo to 1; the keyword sent is keyWord, already
          // set by the text watcher, not the local content.
          getList(false);

          //查重去重
          if (historyList.contains(content)) {
            historyList.remove(content);
            historyList.add(content);
          } else {
            historyList.add(content);
          }
          rcvSearchHistory.setVisibility(View.GONE);
          rcvSearchResult.setVisibility(View.VISIBLE);

          // History is saved only after a typed search; picking a history item below neither
          // reorders nor saves it.
          PreferencesUtils.putResourceSearchHistoryList(ResourceSearchHighActivity.this, historyList);
        }
        return true;
      }
    });

    historyFooterView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        PreferencesUtils.putResourceSearchHistoryList(ResourceSearchHighActivity.this, historyList);
      }
    });

    historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        rcvSearchHistory.setVisibility(View.GONE);
        rcvSearchResult.setVisibility(View.VISIBLE);

        // setText fires the text watcher, which stores the same keyword again and shows the clear
        // button before the search starts.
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
          // Removes the entry at the tapped position and saves the shortened list right away.
          historyList.remove(position);
          historyAdapter.notifyDataSetChanged();
          PreferencesUtils.putResourceSearchHistoryList(ResourceSearchHighActivity.this, historyList);
        }
      }
    });


    resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResourceListEntity.ResourceEntity resourceEntity = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
        if (resourceEntity == null) {
          return;
        }
        // Only these three resource types open the detail page; taps on any other type do nothing.
        int resTypeL1 = resourceEntity.getResTypeL1();
        switch (resTypeL1) {
          case 10://微课
          case 11://同步课
          case 80://录播课
            //跳转到资源详情页面
            ResourceDetailHighActivity.start(ResourceSearchHighActivity.this, resourceEntity.getResCode(), resTypeL1);
            break;
          default:
            break;
        }
      }
    });
  }

  public static void startActivity(Activity activity) {
    activity.startActivity(new Intent(activity, ResourceSearchHighActivity.class));
  }

  private void getIntentData() {
  }

  private void getList(boolean isLoadMore) {
    // Rejects a null, empty or all-blank keyword before any request is made, so neither pageNo nor
    // the lists change.
    if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())) {
      shortToast("请输入内容");
      return;
    }
    if (!isLoadMore) {
      resetFlag();
    }
    presenter.getResourceSearchList(isLoadMore, keyWord.trim(), pageNo, PAGE_SIZE);
  }

  private void resetFlag() {
    pageNo = 1;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.rl_res_search_clear_keyword) {
      etSearchKeyword.setText("");
    } else if (v.getId() == R.id.tv_search_cancel) {
      finish();
    }
  }

  @Override
  public void onSearchFail(String code) {
    // Shows the returned text as a toast only when it is non-empty.
    if (!TextUtils.isEmpty(code)) {
      shortToast(code);
    }
  }

  @Override
  public void loadMoreFail() {
    // Undoes the increment made when the load-more was requested, so the failed page is asked for
    // again.
    --pageNo;
    netErrorToast();
    resultAdapter.loadMoreFail();
  }

  @Override
  public void onGetResourceSearchList(boolean isLoadMore, ResourceListEntity entity) {
    if (entity != null) {
      if (isLoadMore) {//加载更多
        // The count is checked before anything is appended: with a total of 45 and 40 shown, page
        // 3 adds 5 to make 45, and the next load-more sees 45 >= 45 and ends loading, keeping the
        // end view visible.
        if (resultList.size() >= entity.getPage().getTotal()) {
          // 第一个参数表示是否隐藏加载更多视图
          resultAdapter.loadMoreEnd(false);
          return;
        } else {
          //注意，请求成功，调用加载更多成功方法
          resultList.addAll(entity.getData());
          resultAdapter.loadMoreComplete();
        }
      } else {//刷新列表数
        // A new search pages on again, also after the last one reached its end.
        resultAdapter.loadMoreComplete();
        resultList.clear();
        resultList.addAll(entity.getData());
      }
    } else {//防止没值，请空列表
      // A null response empties the results so the empty view shows instead of stale items.
      resultList.clear();
    }
    resultAdapter.notifyDataSetChanged();
    // Runs after every response so loading more can be switched off when the items do not fill a
    // whole page.
    resultAdapter.disableLoadMoreIfNotFullPage();
  }
}
