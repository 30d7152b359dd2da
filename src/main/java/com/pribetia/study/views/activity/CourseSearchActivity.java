/*
 * Android search screen for courses: it shows the saved keyword history until a search runs, then
 * a paged result list filled by SelectCoursePresenter through the IGetSelectCourseView callbacks.
 * The history list is loaded from preferences in initView and written back after each change. The
 * keyWord and pageNo fields are shared between the input listeners, getList and the callbacks.
 * Each request is sent with the current pageNo; onGetSelectCourseSuc or onFailed then settles the
 * list and the page counter. Views must be bound before initView and initEvent use them, which
 * onCreate ensures by its order.
 */
package com.pribetia.study.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.study.R;
import com.pribetia.study.adapter.CourseSearchHistoryAdapter;
import com.pribetia.study.adapter.SelectCourseListAdapter;
import com.pribetia.study.base.BaseActivity;
import com.pribetia.study.common.interfaceCall.IGetSelectCourseView;
import com.pribetia.study.common.util.MyDividerItemDecoration;
import com.pribetia.study.entity.CourseSelectPageEntity;
import com.pribetia.study.presenter.SelectCoursePresenter;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchActivity extends BaseActivity implements IGetSelectCourseView, View.OnClickListener {
    EditText etSearchKeyword;
    TextView tvSearchCancel;
    RecyclerView rcvSearchHistory;
    RecyclerView rcvSearchResult;
    RelativeLayout rlResSearchClearKeyword;
    LinearLayout llTop;
    private CourseSearchHistoryAdapter historyAdapter;
    private SelectCourseListAdapter mSelectCourseListAdapter;
    private List<String> historyList;
    private List<CourseSelectPageEntity.DataBean> resultList;
    private View historyFooterView;
    private SelectCoursePresenter mSelectCoursePresenter;
    /**
     * Last non-empty text seen by the text watcher, untrimmed; getList trims it before sending and
     * refuses it if blank.
     */
    private String keyWord;
    private int mPageNo = 1;
    /**
     * Page number sent with the next request; 1 for a new search, raised by load-more and lowered
     * again when a load-more fails.
     */
    private int pageNo;
    public static final int PAGE_SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_course_search);
        // Must run first so that llTop and the other view fields are set before the status-bar
        // padding and initView use them.
        bindView();
        getIntentData();
        StatusBarUtil.setPaddingSmart(this, llTop);
        setStatusBarFontIconDark(true);

        initView();
        initEvent();
    }

    private void getIntentData() {

    }

    private void bindView() {
        etSearchKeyword = findViewById(R.id.et_search_keyword);
        tvSearchCancel = findViewById(R.id.tv_search_cancel);
        rcvSearchHistory = findViewById(R.id.rcv_search_history);
        rcvSearchResult = findViewById(R.id.rcv_search_result);
        rlResSearchClearKeyword = findViewById(R.id.rl_res_search_clear_keyword);
        llTop = findViewById(R.id.ll_top);
    }

    private void initView() {
        pageNo = 1;
        setKeyboardAutoHide(true);

        // Footer under the history list; initEvent makes a tap on it clear the whole history.
        historyFooterView = LayoutInflater.from(mContext).inflate(R.layout.study_footer_serach, null);
        mSelectCoursePresenter = new SelectCoursePresenter(this, this);
        // 加载数据
        historyList = new ArrayList<>();
        resultList = new ArrayList<>();

        // 搜索结果
        mSelectCourseListAdapter = new SelectCourseListAdapter(resultList);
        mSelectCourseListAdapter.bindToRecyclerView(rcvSearchResult);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_center_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("没有符合条件的课程");
        mSelectCourseListAdapter.setEmptyView(emptyView);

        rcvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchResult.addItemDecoration(new MyDividerItemDecoration(mContext, 0, 0, Color.WHITE));
        rcvSearchResult.setAdapter(mSelectCourseListAdapter);

        // 搜索历史
        historyAdapter = new CourseSearchHistoryAdapter(historyList);
        historyAdapter.bindToRecyclerView(rcvSearchHistory);
        historyAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        historyAdapter.setFooterView(historyFooterView);
        rcvSearchHistory.setAdapter(historyAdapter);
        rcvSearchHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchHistory.addItemDecoration(new MyDividerItemDecoration(mContext, 0));
        historyList.addAll(PreferencesUtils.getResourceSearchHistoryList(mContext));
        historyAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        rlResSearchClearKeyword.setOnClickListener(this);
        tvSearchCancel.setOnClickListener(this);
        //加载下一页
        mSelectCourseListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Move to the next page before requesting it; onFailed steps it back if that
                // request fails.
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
                // Toggles the clear button and records the text in keyWord; emptying the field
                // only hides the button, so keyWord keeps the previous text.
                if (s.length() > 0) {
                    keyWord = s.toString();
                    rlResSearchClearKeyword.setVisibility(View.VISIBLE);
                } else {
                    rlResSearchClearKeyword.setVisibility(View.GONE);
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
                    // Trimmed local copy used for the empty check and for history; getList still
                    // reads the keyWord field set by the watcher.
                    String keyWord = etSearchKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        shortToast("请输入内容");
                        return true;
                    }

                    hideSoftInput(v.getWindowToken());

                    // A new search: getList(false) resets pageNo to 1 before requesting.
                    getList(false);

                    // A repeated keyword moves to the end instead of being added twice, e.g.
                    // history [a, b] searched with "a" becomes [b, a].
                    if (historyList.contains(keyWord)) {
                        historyList.remove(keyWord);
                        historyList.add(keyWord);
                    } else {
                        historyList.add(keyWord);
                    }
                    rcvSearchHistory.setVisibility(View.GONE);
                    rcvSearchResult.setVisibility(View.VISIBLE);
                    // 保存搜索记录
                    PreferencesUtils.putResourceSearchHistoryList(CourseSearchActivity.this, historyList);
                }
                // The action is always consumed, including non-search actions.
                return true;
            }
        });

        historyFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared list in place so the adapter sees the change, then saves the
                // empty list.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                PreferencesUtils.putResourceSearchHistoryList(CourseSearchActivity.this, historyList);
            }
        });

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rcvSearchHistory.setVisibility(View.GONE);
                rcvSearchResult.setVisibility(View.VISIBLE);
                keyWord = adapter.getItem(position).toString();
                // setText also fires the text watcher, which sets keyWord to the same value; the
                // history order is not changed by picking an entry.
                etSearchKeyword.setText(keyWord);
                hideSoftInput(etSearchKeyword.getWindowToken());
                getList(false);
            }
        });

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_search_remove) {
                    // position indexes historyList directly, and the change is saved right away.
                    historyList.remove(position);
                    historyAdapter.notifyDataSetChanged();
                    PreferencesUtils.putResourceSearchHistoryList(CourseSearchActivity.this, historyList);
                }
            }
        });

        mSelectCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the course using the live code of the tapped result item.
                LiveCourseAlbumActivity.start(CourseSearchActivity.this, mSelectCourseListAdapter.getData().get(position).getLiveCode(), true);
            }
        });
    }

    public static void startActivity(Activity mContext) {
        mContext.startActivity(new Intent(mContext, CourseSearchActivity.class));
    }

    private void getList(boolean loadMore) {
        // Guards both the first page and load-more requests; a blank keyword shows a toast and
        // sends nothing.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())) {
            shortToast("请输入内容");
            return;
        }
        if (!loadMore) {
            resetFlag();
        }
        // 获取课程
        mSelectCoursePresenter.getSelectCourseList(loadMore, "", pageNo + "", PAGE_SIZE + "", keyWord.trim());
    }

    private void resetFlag() {
        pageNo = 1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_res_search_clear_keyword) {
            // Setting empty text runs the text watcher, which hides this clear button again.
            etSearchKeyword.setText("");
        } else if (v.getId() == R.id.tv_search_cancel) {
            finish();
        }
    }

    @Override
    public void onGetSelectCourseSuc(boolean isLoaderMore, CourseSelectPageEntity courseSelectPageEntity) {
        dismissLoadingDialog();
        if (courseSelectPageEntity != null) {
            // Load-more path: an empty page ends paging; otherwise the page is appended only while
            // fewer items are held than the reported total.
            if (isLoaderMore) {
                //加载更多
                if (courseSelectPageEntity.getData().size() == 0) {
                    mSelectCourseListAdapter.loadMoreEnd(false);
                    return;
                }
                // Example with a total of 45 and pages of 20: after pages one and two resultList
                // holds 40 and 40 < 45, so page three is appended to reach 45; the next page then
                // ends loading.
                if (resultList.size() >= courseSelectPageEntity.getPage().getTotal()) {
                    mSelectCourseListAdapter.loadMoreEnd(false);
                } else {
                    if (courseSelectPageEntity.getData().size() >= 0) {
                        //成功获取更多数据
                        resultList.addAll(courseSelectPageEntity.getData());
                        mSelectCourseListAdapter.loadMoreComplete();
                    }
                }
            } else {
                // 第一页
                resultList.clear();
                resultList.addAll(courseSelectPageEntity.getData());
                mSelectCourseListAdapter.setNewData(resultList);
            }
        }
        mSelectCourseListAdapter.notifyDataSetChanged();
        // Lets the adapter turn load-more off when the items do not fill the list, so a short
        // first page does not trigger a second request.
        mSelectCourseListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
        dismissLoadingDialog();
        // Only load-more failures undo the page step, e.g. a failed request for page 3 sets pageNo
        // back to 2 so the next load-more asks for page 3 again; first-page failures leave pageNo
        // at 1.
        if (pageNo > 1) {
            pageNo--;
            mSelectCourseListAdapter.loadMoreFail();
        }
    }
}
