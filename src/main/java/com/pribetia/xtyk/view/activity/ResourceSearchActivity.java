/*
 * Lets the user type a search keyword, or pick one from recent history, and returns it to the
 * caller under RESULT_KEY. initView loads the history list from preferences, choosing between two
 * stores by the MODULE_TYPE extra. back2Search moves the submitted keyword to the end of that
 * list, writes it back to the same store and finishes with RESULT_OK. The cancel button doubles as
 * the search button: the text watcher switches its label between "取消" and "搜索" as the box empties
 * or fills, and the click handler branches on that label.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.study.adapter.SearchHistoryListAdapter;
import com.pribetia.xtyk.common.L;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：搜索界面
 */
public class ResourceSearchActivity extends BaseActivity {

    /**
     * Result extra key; its value is the trimmed keyword.
     */
    public static final String RESULT_KEY = "keyword";

    // 搜索模块
    public static final String MODULE_TYPE = "module";
    /**
     * When the MODULE_TYPE extra equals this value, history is read from and written to the Q&A
     * center store instead of the resource search store.
     */
    public static final String FROM_QA_CENTER = "qa_center";

    /**
     * Null when the extra is absent, which selects the resource search history, so each comparison
     * checks for null first.
     */
    private String module;// 区分问答中心搜索

    TextView mTvSearchCancel;

    RelativeLayout mRlSearchClearKeyword;

    EditText mEtKeyword;

    LinearLayout mLlClearHistoryBtn;

    ListView mListView;

    /**
     * Created only in initView when history is non-empty.
     */
    SearchHistoryListAdapter mAdapter;

    /**
     * Full stored history in oldest-to-newest order, with the newest keyword at the end.
     */
    List<String> mHistoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_search);
        initView();
        initEvent();
    }

    private void initEvent() {
        mTvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The label is the only state telling cancel from search: an empty box shows "取消"
                // and cancels, and any text shows "搜索" and submits.
                if (mTvSearchCancel.getText().toString().equals("取消")) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    back2Search();
                }

            }
        });
        //清空搜索框
        mRlSearchClearKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtKeyword.setText("");
            }
        });

        //搜索框监听
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.d(s.toString());
                // Whitespace-only text counts as non-empty here, so the button shows search, but
                // back2Search still rejects it after trimming.
                if (s.length() > 0) {
                    mRlSearchClearKeyword.setVisibility(View.VISIBLE);
                    mTvSearchCancel.setText("搜索");
                } else {
                    mRlSearchClearKeyword.setVisibility(View.GONE);
                    mTvSearchCancel.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 软键盘搜索键监听
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    back2Search();
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });

        //历史搜索列表
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter, which holds the reversed shown list, so position 0
                // is the newest keyword.
                String keyword = (String) parent.getAdapter().getItem(position);
                mEtKeyword.setText(keyword);
                back2Search();
            }
        });

        //清空历史搜索列表
        mLlClearHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the full history, not just the shown entries, and writes the empty list
                // to the store that matches the module.
                mHistoryList.clear();

                // 资源搜索或是问答搜索
                if (module != null && module.equals(FROM_QA_CENTER)) {
                    PreferencesUtils.putQACenterSearchHistoryList(ResourceSearchActivity.this, mHistoryList);
                } else {
                    PreferencesUtils.putSearchHistoryList(ResourceSearchActivity.this, mHistoryList);
                }

                // Passes the now empty list to the adapter so the shown rows disappear.
                mAdapter.onDataChanged(mHistoryList);
                mLlClearHistoryBtn.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 返回到资源搜索界面
     */
    private void back2Search() {
        // The trimmed text is checked, so input like "   " shows a toast and stays on this screen.
        if (TextUtils.isEmpty(mEtKeyword.getText().toString().trim())) {
            shortToast("请输入搜索内容");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(RESULT_KEY, mEtKeyword.getText().toString().trim());
            intent.putExtras(bundle);

            // Removing and then re-adding moves a repeated keyword to the end so it appears only
            // once. For example, ["a","b","c"] with a search for "a" becomes ["b","c","a"].
            if (mHistoryList.contains(mEtKeyword.getText().toString().trim())) {
                mHistoryList.remove(mEtKeyword.getText().toString().trim());
                mHistoryList.add(mEtKeyword.getText().toString().trim());
            } else {
                mHistoryList.add(mEtKeyword.getText().toString().trim());
            }

            if (module != null && module.equals(FROM_QA_CENTER)) {
                PreferencesUtils.putQACenterSearchHistoryList(this, mHistoryList);
            } else {
                PreferencesUtils.putSearchHistoryList(this, mHistoryList);
            }

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initView() {
        // 取消搜索
        mTvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);

        //清空搜索内容
        mRlSearchClearKeyword = (RelativeLayout) findViewById(R.id.rl_res_search_clear_keyword);

        //搜索输入框
        mEtKeyword = (EditText) findViewById(R.id.et_res_search_keyword);

        //清空历史搜索
        mLlClearHistoryBtn = (LinearLayout) findViewById(R.id.ll_clear_history_button);

        //历史搜索列表
        mListView = (ListView) findViewById(R.id.lv_search_history_items);


        // Read before the history is loaded, because it chooses which store to read.
        module = getIntent().getStringExtra(MODULE_TYPE);

        // 从问答中心跳转过来
        if (module != null && module.equals(FROM_QA_CENTER)) {
            mHistoryList = PreferencesUtils.getQACenterSearchHistoryList(ResourceSearchActivity.this);
        } else {
            mHistoryList = PreferencesUtils.getSearchHistoryList(ResourceSearchActivity.this);
        }


        // Empty history leaves the clear button and the list adapter as they are.
        if (mHistoryList.size() > 0) {
            mLlClearHistoryBtn.setVisibility(View.VISIBLE);

            List<String> showHistory = new ArrayList<>();

            int i = 1;
            //历史记录最多显示5条，并且是倒序
            while ((mHistoryList.size() - i >= 0) && i < 6) {
                showHistory.add(mHistoryList.get(mHistoryList.size() - i));
                i++;
            }
            mAdapter = new SearchHistoryListAdapter(ResourceSearchActivity.this, showHistory);
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * 关闭软件盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, and 0 passes no extra hide flags.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        }

    }
}
