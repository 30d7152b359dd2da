/*
 * Shows filter options as a list in which exactly one position is highlighted. convert compares
 * each row's layout position to currentPosition. setCurrentPosition changes the index and redraws
 * every row, so the old highlight is cleared and the new one applied.
 */
package com.pribetia.resourcecenter.adapter.middle;

import android.support.annotation.Nullable;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.CommonFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonFilterMiddleAdapter extends BaseQuickAdapter<CommonFilterEntity,BaseViewHolder> {

    /**
     * Defaults to 0, so the first option appears selected before any call to setCurrentPosition.
     */
    private int currentPosition = 0;

    public CommonFilterMiddleAdapter(@Nullable List<CommonFilterEntity> data) {
        super(data);
        mLayoutResId = R.layout.resourcecenter_item_common_filter_middle;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterEntity item) {
        helper.setText(R.id.tv_item,item.getName());
        // Layout position is compared, so the index must follow the displayed order; an
        // out-of-range value highlights nothing.
        if (currentPosition == helper.getLayoutPosition()){
            helper.setTextColor(R.id.tv_item,mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setBackgroundRes(R.id.tv_item,R.drawable.studentres_bg_screen_selected);
        }else {
            helper.setTextColor(R.id.tv_item,mContext.getResources().getColor(R.color.studentres_color_text_mv1));
            helper.setBackgroundRes(R.id.tv_item,R.drawable.studentres_bg_screen);
        }
    }

    /**
     * Redraws all rows because the previously highlighted row must also be rebound to lose its
     * highlight.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
}
