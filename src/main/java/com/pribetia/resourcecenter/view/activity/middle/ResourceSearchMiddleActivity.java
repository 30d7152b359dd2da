/*
 * Runs a keyword search screen for resources, with a saved search history and a paged result list.
 * Typing, the keyboard search action or tapping a history row sets the keyword and calls getList,
 * which asks the presenter for a page, and results come back through onGetResourceSearchList or
 * the fail callbacks. keyWord and pageNo are shared by all these paths: a new search resets the
 * page to 1, load-more steps it up, and a failed load-more steps it back. historyList is the
 * adapter's own list and is written to preferences after each change, so views must be bound
 * before initView and initEvent run.
 */
package com.pribetia.resourcecenter.view.activity.middle;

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
import com.pribetia.resourcecenter.adapter.middle.ResourceListMiddleAdapter;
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

public class ResourceSearchMiddleActivity extends BaseActivity implements IResourceSearchView,
        View.OnClickListener {

    /**
     * Sent as the page size with every search request.
     */
    public static final int PAGE_SIZE = 20;
    EditText etSearchKeyword;
    TextView tvSearchCancel;
    RecyclerView rcvSearchHistory;
    RecyclerView rcvSearchResult;
    RelativeLayout rlResSearchClearKeyword;
    LinearLayout llTop;
    /**
     * Page numbers start at 1.
     */
    private int pageNo;
    private View historyFooterView;
    /**
     * Set only from non-empty text, so clearing the box leaves the previous keyword here.
     */
    private String keyWord;//搜索关键字

    private ResourceSearchPresenter presenter;

    /**
     * Newest search is last, because a repeated keyword is moved to the end.
     */
    private List<String> historyList;
    private ResourceSearchHistoryAdapter historyAdapter;
    private List<ResourceListEntity.ResourceEntity> resultList;
    private ResourceListMiddleAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resourcecenter_activity_search_middle);
        // Must come first, since the status bar padding, initView and initEvent all use these view
        // fields.
        bindView();
        getIntentData();
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, llTop);
        initView();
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
        // Inflated without a parent; it becomes the history list footer, and tapping it clears the
        // history.
        historyFooterView = LayoutInflater.from(mContext).inflate(R.layout.resourcecenter_footer_serach, null);

        presenter = new ResourceSearchPresenter(this, this);

        historyList = new ArrayList<>();
        resultList = new ArrayList<>();

        //初始化RecyclerView
        resultAdapter = new ResourceListMiddleAdapter(this, R.layout.resourcecenter_item_resource_list_middle, resultList);
        resultAdapter.bindToRecyclerView(rcvSearchResult);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null);
        TextView tvEmptyInfo = (TextView) emptyView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("没有符合条件的资源");
        ImageView ivEmptyView = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        ivEmptyView.setImageResource(R.drawable.noresources_img_middle);
        // Shown by the adapter when resultList holds no items, for example after a search with no
        // matches.
        resultAdapter.setEmptyView(emptyView);

        rcvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchResult.setAdapter(resultAdapter);

        historyAdapter = new ResourceSearchHistoryAdapter(historyList);
        historyAdapter.bindToRecyclerView(rcvSearchHistory);
        historyAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null));
        historyAdapter.setFooterView(historyFooterView);

        rcvSearchHistory.setAdapter(historyAdapter);
        rcvSearchHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchHistory.addItemDecoration(new MyDividerItemDecoration(mContext, 0));//tạo đường phân cách ở lịch sử tìm kiếm

        // Fills the same list instance the adapter holds, so notifying the adapter is enough to
        // show it.
        historyList.addAll(PreferencesUtils.getResourceSearchHistoryList(mContext));
        historyAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        rlResSearchClearKeyword.setOnClickListener(this);//onclick nút xoá
        tvSearchCancel.setOnClickListener(this);//onclick nút cancel

        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request. If that request fails, loadMoreFail
                // steps it back.
                pageNo++;
                getList(true);
            }
        }, rcvSearchResult);
        // Shows the clear button only while the box has text, and empty text switches back to the
        // history view.
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    keyWord = s.toString();
                    rlResSearchClearKeyword.setVisibility(View.VISIBLE);
                } else {
                    rlResSearchClearKeyword.setVisibility(View.GONE);
                    // Clearing the box shows the history and hides the results.
                    historyAdapter.notifyDataSetChanged();
                    rcvSearchHistory.setVisibility(View.VISIBLE);
                    rcvSearchResult.setVisibility(View.GONE);//kết quả tìm kiếm cũng ẩn luôn
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search, but every action is consumed by returning
                // true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearchKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        shortToast("请输入内容");
                        return true;
                    }
                    hideSoftInput(v.getWindowToken());//ẩn bàn phím đi.
                    // Passing false resets pageNo to 1 before the request.
                    getList(false);
                    //判断集合中是否存在 当前的 关键字，不存在就添加
                    if (historyList.contains(keyword)) {
                        historyList.remove(keyword);
                        historyList.add(keyword);
                    } else {
                        historyList.add(keyword);
                    }
                    rcvSearchHistory.setVisibility(View.GONE);
                    rcvSearchResult.setVisibility(View.VISIBLE);
                    // History is saved after each keyboard search.
                    PreferencesUtils.putResourceSearchHistoryList(ResourceSearchMiddleActivity.this, historyList);
                }
                return true;
            }
        });
        historyFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//phần click xoá ngay ỏ lịch sử tìm kiếm
                // Clears in place so the adapter's list is emptied too, and the empty list is
                // saved.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();//cũng cần cập nhật lại cái danh sách lịch sử nữa
                PreferencesUtils.putResourceSearchHistoryList(ResourceSearchMiddleActivity.this, historyList);
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rcvSearchHistory.setVisibility(View.GONE);
                rcvSearchResult.setVisibility(View.VISIBLE);
                // setText also fires onTextChanged, which sets keyWord to the same value.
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
                    // The adapter position is used directly as the index into historyList, the
                    // list the adapter shows.
                    historyList.remove(position);
                    historyAdapter.notifyDataSetChanged();//xoá ở phần lịch sử tìm kiếm
                    PreferencesUtils.putResourceSearchHistoryList(ResourceSearchMiddleActivity.this, historyList);//lưu lại lịch sử tìm kiếm mỗi khi xoá
                }
            }
        });
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity entity = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // Only types 10, 11 and 80 open the detail screen, and a tap on any other type
                // does nothing.
                int resTypeL1 = entity.getResTypeL1();
                switch (resTypeL1) {
                    case 10:
                    case 11:
                    case 80:
                        ResourceDetailMiddleActivity.start(ResourceSearchMiddleActivity.this, entity.getResCode(), resTypeL1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Adds no extras, and getIntentData reads none.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ResourceSearchMiddleActivity.class);
        activity.startActivity(intent);
    }


    private void getList(boolean isLoadMore) {
        // Rejects a null, empty or whitespace-only keyword with a toast, and sends no request.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())) {
            shortToast("请输入内容");
            return;
        }
        if (!isLoadMore) {
            resetFlag();
        }
        // Sends the trimmed keyword with the current pageNo, so a load-more request uses the page
        // already raised by its listener.
        presenter.getResourceSearchList(isLoadMore, keyWord.trim(), pageNo, PAGE_SIZE);

    }

    private void resetFlag() {
        pageNo = 1;
    }

    /**
     * Clearing the text fires the watcher's empty branch, which shows the history again.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.rl_res_search_clear_keyword) {
            etSearchKeyword.setText("");
        } else if (v.getId() == R.id.tv_search_cancel) {
            finish();
        }
    }

    @Override
    public void onSearchFail(String errCode) {
        // The error value is shown as the toast text, and an empty one shows nothing.
        if (!TextUtils.isEmpty(errCode)) {
            shortToast(errCode);
        }
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from the load-more listener but never goes below 1, so a retry asks
        // for the same page again.
        if (pageNo > 1) {
            pageNo--;
        }
        netErrorToast();
        // Lets the adapter show its failed-load state instead of waiting for more data.
        resultAdapter.loadMoreFail();
    }

    @Override
    public void onGetResourceSearchList(boolean isLoadMore, ResourceListEntity entity) {
        if (entity != null) {
            if (isLoadMore) {
                // Stops once every item is loaded: with total 45 and pages of 20, the list holds
                // 45 after three pages, so the next load-more response is dropped and loading
                // ends.
                if (resultList.size() >= entity.getPage().getTotal()) {
                    // false keeps the end-of-list footer visible rather than hiding it.
                    resultAdapter.loadMoreEnd(false);
                    return;
                }
                resultList.addAll(entity.getData());
                resultAdapter.loadMoreComplete();
            } else {
                // A new search replaces the old results instead of appending, and pages on again,
                // also after the last one reached its end.
                resultAdapter.loadMoreComplete();
                resultList.clear();
                resultList.addAll(entity.getData());
            }
        } else {
            // A null response empties the results, so the empty view shows.
            resultList.clear();
        }
        resultAdapter.notifyDataSetChanged();
        resultAdapter.disableLoadMoreIfNotFullPage();//khi hiển thị ko đủ 1 trang thì nó đừng hiển thị ra cái cụm tự load nữa
    }

    /**
     * Reads nothing, because startActivity passes no extras.
     */
    private void getIntentData() {

    }
}
