/*
 * Shows search keywords one row each, with the keyword text and a remove icon.
 */
package com.pribetia.resourcecenter.adapter;

import android.support.annotation.Nullable;

import com.pribetia.resourcecenter.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索历史：关键字和删除按钮
 */
public class ResourceSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ResourceSearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.resourcecenter_item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_history, item);
        // This only registers the icon for child clicks. The item-child-click listener set on this
        // adapter gets the tap and the row position, and must remove the keyword itself.
        helper.addOnClickListener(R.id.iv_search_remove);
    }
}
