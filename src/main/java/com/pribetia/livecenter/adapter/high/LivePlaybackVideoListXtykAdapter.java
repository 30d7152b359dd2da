/*
 * Binds playback video rows in the same two styles as the high-school video adapter, but inflates
 * the xtyk layout variants. Type 0 shows numbered cells from the holder position. Other types show
 * resource names. Each item's selected flag decides text colour and background, so selection is
 * changed through the data followed by a refresh.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 回看详情视频列表适配器
 */

public class LivePlaybackVideoListXtykAdapter extends BaseQuickAdapter<LiveCourseResListEntity.LiveCourseRes, BaseViewHolder> {
    /**
     * Remembers whether the numbered style was chosen, so binding matches the layout inflated in
     * the constructor.
     */
    private int resResource = 0;

    public LivePlaybackVideoListXtykAdapter(int type, @Nullable List<LiveCourseResListEntity.LiveCourseRes> data) {
        super(data);
        this.resResource = type;
        // Type 0 inflates the small xtyk layout; any other value inflates the lecture xtyk layout.
        if (type == 0) {
            //SmallClass
            mLayoutResId = R.layout.live_item_video_list_small_xtyk;
        } else {
            //LiveClass
            mLayoutResId = R.layout.live_item_video_list_lecture_xtyk;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseResListEntity.LiveCourseRes item) {
        if (resResource == 0) {
            // Position-based numbering, so the first row reads "1" whatever the item contains.
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_video_list_title, String.format(Locale.CHINA, "%d", position + 1));

            // Both states set colour and background explicitly because holders are reused across
            // rows with different selection.
            if (item.isSelected()) {
                //当前已选中
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_selected_high);
            } else {
                //当前未选中
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.studentres_color_text_hv1));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_not_selected_middle);
            }
        } else {
            // Missing names are shown as an empty string.
            helper.setText(R.id.tv_video_list_title, TextUtils.isEmpty(item.getResName()) ? "" : item.getResName());

            if (item.isSelected()) {
                //当前已选中
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_selected_high_corner4);
            } else {
                //当前未选中
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.studentres_color_text_hv1));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_not_selected_high_corner4);
            }
        }
    }
}
