/*
 * Shows filter names as selectable chips, with one highlighted position held in currentPosition.
 * convert compares each row's layout position against that field to pick the selected or plain
 * colour and background. setCurrentPosition moves the highlight.
 */
package com.pribetia.livecenter.adapter.middle;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.CommonFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonFilterMiddleAdapter extends BaseQuickAdapter<CommonFilterEntity, BaseViewHolder> {
    /**
     * Starts at 0, so the first chip is highlighted before any selection is made.
     */
    private int currentPosition = 0;

    public CommonFilterMiddleAdapter(@Nullable List<CommonFilterEntity> data) {
        super(data);
        mLayoutResId = R.layout.live_item_common_filter_middle;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterEntity item) {
        helper.setText(R.id.tv_item,item.getName());
        if (currentPosition==helper.getLayoutPosition()){
            helper.setTextColor(R.id.tv_item,mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setBackgroundRes(R.id.tv_item,R.drawable.studentres_bg_screen_selected);
        }else {
            helper.setTextColor(R.id.tv_item,mContext.getResources().getColor(R.color.studentres_color_text_mv1));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_bg_screen);
        }
    }

    /**
     * Every row is redrawn because both the old and the new highlighted chip must repaint. A value
     * outside the list range leaves no chip highlighted.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
}
