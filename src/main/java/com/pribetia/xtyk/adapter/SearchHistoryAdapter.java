/*
 * Binds each saved search keyword into item_search_history and registers the remove icon for child
 * clicks, so a tap on it reaches the adapter's item-child click listener rather than the row's
 * item click listener.
 */
package com.pribetia.xtyk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.xtyk.R;

import java.util.List;

/**
 * 搜索历史：每行一个关键词，右侧删除按钮
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_history, item);
        helper.addOnClickListener(R.id.iv_search_remove);
    }
}
