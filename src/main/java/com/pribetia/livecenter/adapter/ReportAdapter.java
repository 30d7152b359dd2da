/*
 * Shows each report option in the live_item_report layout, with a checkbox that mirrors the item's
 * selection flag next to its text.
 */
package com.pribetia.livecenter.adapter;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<LiveReportBean, BaseViewHolder> {

    public ReportAdapter(List<LiveReportBean> data) {
        super(R.layout.live_item_report, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, LiveReportBean item) {
        // The check state is read from the bean on each bind, so a selection shows only after the
        // bean changes and the row is rebound.
        helper.setChecked(R.id.cb_check, item.isSelect());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
