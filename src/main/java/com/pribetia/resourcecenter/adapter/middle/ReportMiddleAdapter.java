/*
 * Binds report reasons to rows, each row showing a checkbox and its text.
 */
package com.pribetia.resourcecenter.adapter.middle;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.ResourceReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportMiddleAdapter extends BaseQuickAdapter<ResourceReportBean, BaseViewHolder> {

    public ReportMiddleAdapter(List<ResourceReportBean> data) {
        super(R.layout.resourcecenter_item_report_middle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceReportBean item) {
        // The checkbox mirrors the bean's select flag on every bind, so recycled rows never keep a
        // stale check.
        helper.setChecked(R.id.cb_check,item.isSelect());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
