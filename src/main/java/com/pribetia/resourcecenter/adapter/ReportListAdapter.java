/*
 * Lists report reasons as checkboxes, each showing its entity's text and checked state through a
 * holder that looks up the row views once.
 */
package com.pribetia.resourcecenter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.ReportEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportEntity, ReportListAdapter.ItemHolder> {

    public ReportListAdapter(@Nullable List<ReportEntity> data) {
        super(data);
        // The data-only constructor passes no layout, so the row layout is set here before any row
        // is created.
        mLayoutResId = R.layout.item_report;
    }

    @Override
    protected void convert(ItemHolder helper, ReportEntity item) {
        helper.cbReportItem.setText(item.getContent());
        // The checked state is set on every bind because a reused holder keeps the previous item's
        // state.
        helper.cbReportItem.setChecked(item.isChecked());
    }

    static class ItemHolder extends BaseViewHolder {

        LinearLayout llChoose;
        CheckBox cbReportItem;

        public ItemHolder(View view) {
            super(view);
            llChoose = view.findViewById(R.id.ll_single_choose);
            cbReportItem = view.findViewById(R.id.cb_report);
        }
    }

    public interface OnChangeListener {
        void onChanged(boolean isChecked, int position);
    }
}
