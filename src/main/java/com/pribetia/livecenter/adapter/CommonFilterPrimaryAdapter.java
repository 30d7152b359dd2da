/*
 * Drives the left first-level list of the course filter, drawing the row at currentPosition in the
 * selected style and every other row in the normal style. Callers move the highlight with
 * setCurrentPosition, which redraws all rows.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.CommonFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程筛选器 左侧一级列表adapter
 */
public class CommonFilterPrimaryAdapter extends BaseQuickAdapter<CommonFilterEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made; a value outside
     * the list highlights no row.
     */
    private int currentPosition = 0;

    public CommonFilterPrimaryAdapter(@Nullable List<CommonFilterEntity> data) {
        super(data);
        mLayoutResId = R.layout.live_item_common_filter_primary;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterEntity item) {
        helper.setText(R.id.tv_item, item.getName());
        // Both branches set the text color and the background, so a recycled view never keeps the
        // selected look.
        if (currentPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_bg_tab_1_selected);
        } else {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_bg_tab_1);
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }
}
