/*
 * Binds filter entries into list rows and highlights the single row whose layout position equals a
 * stored index. convert reads that index on every bind, and setCurrentPosition changes it and then
 * rebinds every row.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.CommonFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonFilterHighAdapter extends BaseQuickAdapter<CommonFilterEntity, BaseViewHolder> {
    /**
     * Index of the highlighted row; it starts at 0, so the first entry shows as selected before
     * any call to setCurrentPosition.
     */
    private int currentPosition = 0;

    public CommonFilterHighAdapter(@Nullable List<CommonFilterEntity> data) {
        super(data);
        mLayoutResId = R.layout.live_item_common_filter_high;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterEntity item) {
        helper.setText(R.id.tv_item, item.getName());
        // Both branches set color and background, so a recycled holder never keeps the highlight
        // from a row bound earlier.
        if (currentPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.studentres_color_high));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_shape_bg_tab1_selected_high);
        } else {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.studentres_color_text_hv3));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_shape_bg_tab1_high);
        }
    }

    /**
     * A full refresh is needed so the previously highlighted row also reverts; there is no range
     * check, so an index outside the list leaves no row highlighted.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }
}
