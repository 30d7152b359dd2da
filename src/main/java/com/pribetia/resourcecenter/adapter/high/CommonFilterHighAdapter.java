/*
 * Shows filter options as a single-choice list. The row whose layout position equals
 * currentPosition gets the highlight colour and selected background, and every other row gets the
 * normal style. setCurrentPosition changes that index and rebinds all rows, which clears the old
 * highlight.
 */
package com.pribetia.resourcecenter.adapter.high;

import android.support.annotation.Nullable;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.CommonFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通用筛选器适配器
 *
 */
public class CommonFilterHighAdapter extends BaseQuickAdapter<CommonFilterEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any choice; a value outside the list
     * highlights no row.
     */
    private int currentPosition = 0;

    public CommonFilterHighAdapter(@Nullable List<CommonFilterEntity> data) {
        super(data);
        mLayoutResId = R.layout.resourcecenter_item_common_filter_high;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterEntity item) {
        helper.setText(R.id.tv_item, item.getName());
        // Compared with the RecyclerView layout position, so positions passed to
        // setCurrentPosition must use the same numbering.
        if (currentPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.studentres_color_high));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_shape_bg_tab1_selected_high);
        } else {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.studentres_color_text_hv3));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_shape_bg_tab1_high);
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }
}
