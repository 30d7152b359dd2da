/*
 * Binds report option rows: the check box follows each bean's selection flag, and the text shows
 * its content.
 */
package com.pribetia.livecenter.adapter.middle;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportMiddleAdapter extends BaseQuickAdapter<LiveReportBean, BaseViewHolder> {
    public ReportMiddleAdapter(List<LiveReportBean> data) {
        super(R.layout.live_item_report_middle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReportBean item) {
        // Because the check state is set on every bind, recycled rows never keep a stale tick.
        helper.setChecked(R.id.cb_check, item.isSelect());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
