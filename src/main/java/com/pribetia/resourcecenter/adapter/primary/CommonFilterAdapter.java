/*
 * Binds filter entries into a list where the row whose layout position equals currentPosition gets
 * white text on the selected tab background and every other row gets the secondary text color on
 * the plain tab background. Callers move the highlight through setCurrentPosition, which redraws
 * the list.
 */
package com.pribetia.resourcecenter.adapter.primary;

import android.support.annotation.Nullable;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.CommonFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonFilterAdapter extends BaseQuickAdapter<CommonFilterEntity, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any call. The value is not checked
     * against the list size, so an out-of-range position highlights no row.
     */
    private int currentPosition = 0;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonFilterEntity commonFilterEntity) {
        baseViewHolder.setText(R.id.tv_item, commonFilterEntity.getName());
        if (this.currentPosition == baseViewHolder.getLayoutPosition()) {
            baseViewHolder.setTextColor(R.id.tv_item, this.mContext.getResources().getColor(R.color.studentres_color_white));
            baseViewHolder.setBackgroundRes(R.id.tv_item, R.drawable.studentres_bg_tab_1_selected);
            // Returning here stops the unselected styling below from overwriting the selected one.
            return;
        }
        baseViewHolder.setTextColor(R.id.tv_item, this.mContext.getResources().getColor(R.color.studentres_color_text_lv2));
        baseViewHolder.setBackgroundRes(R.id.tv_item, R.drawable.studentres_bg_tab_1);
    }

    public CommonFilterAdapter(@Nullable List<CommonFilterEntity> list) {
        super(list);
        this.mLayoutResId = R.layout.resourcecenter_item_common_filter;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // A full refresh is needed because the previously selected row must also be rebound to
        // lose its highlight.
        notifyDataSetChanged();
    }
}
