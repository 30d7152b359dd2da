/*
 * Binds each report reason to a row, with the checkbox set only from the bean's isSelect during
 * binding and the text from its content. A check change must therefore be stored on the bean to
 * survive rebinding.
 */
package com.pribetia.resourcecenter.adapter.high;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.ResourceReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 举报内容列表适配器
 *
 */
public class ReportHighAdapter extends BaseQuickAdapter<ResourceReportBean, BaseViewHolder> {

    public ReportHighAdapter(List<ResourceReportBean> data) {
        super(R.layout.resourcecenter_item_report_high, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceReportBean item) {
        helper.setChecked(R.id.cb_check, item.isSelect());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
