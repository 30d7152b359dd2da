/*
 * Shows report reasons as rows, each with a checkbox set from the bean's isSelect flag and the
 * bean's content text.
 */
package com.pribetia.resourcecenter.adapter.primary;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.ResourceReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ResourceReportBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ResourceReportBean resourceReportBean) {
        // The checkbox is set from the bean on every bind, so a recycled row shows the bean's
        // state and not a state left over from an earlier row.
        baseViewHolder.setChecked(R.id.cb_check, resourceReportBean.isSelect());
        baseViewHolder.setText(R.id.tv_content, resourceReportBean.getContent());
    }

    public ReportAdapter(List<ResourceReportBean> list) {
        super(R.layout.resource_item_report, list);
    }
}
