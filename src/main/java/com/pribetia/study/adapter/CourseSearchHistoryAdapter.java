/*
 * Lists search history strings, one text row each, and reports taps on each row's remove icon to
 * the host through the base adapter's child click listener.
 */
package com.pribetia.study.adapter;

import android.support.annotation.Nullable;

import com.pribetia.study.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CourseSearchHistoryAdapter(@Nullable List<String> data) {
        super(data);

        mLayoutResId = R.layout.study_item_search;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_search_history, item);

        helper.addOnClickListener(R.id.iv_search_remove);

    }
}
