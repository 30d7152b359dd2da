/*
 * Lists report reasons as checkbox rows, using each entry's content as the label and its checked
 * flag for the box. ItemHolder fills its fields through ButterKnife when it is created.
 * OnChangeListener declares a callback carrying the checked state and position.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.ReportEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportEntity, ReportListAdapter.ItemHolder> {

    public ReportListAdapter(@Nullable List<ReportEntity> data) {
        super(data);
        mLayoutResId = R.layout.item_report;
    }

    @Override
    protected void convert(ItemHolder helper, ReportEntity item) {
        helper.cbReportItem.setText(item.getContent());
        // The checked state is set from the entity on every bind, so a recycled row shows its own
        // entity's state, not the previous row's.
        helper.cbReportItem.setChecked(item.isChecked());
    }

    static class ItemHolder extends BaseViewHolder {
        @BindView(R.id.ll_single_choose)
        LinearLayout llChoose;
        @BindView(R.id.cb_report)
        CheckBox cbReportItem;

        public ItemHolder(View view) {
            super(view);
            // Binding in the constructor means the fields are ready before convert first reads
            // them.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnChangeListener {
        void onChanged(boolean isChecked, int position);
    }

}
