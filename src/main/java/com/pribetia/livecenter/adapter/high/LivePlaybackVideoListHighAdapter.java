/*
 * Binds the video list of a playback detail screen in one of two styles chosen at construction.
 * Type 0 uses the small layout and labels each cell by its 1-based position. Any other type uses
 * the lecture layout and labels cells by resource name. In both styles the item's own selected
 * flag picks white text on a selected background or grey text on an unselected one. To move the
 * highlight, callers change the flags and refresh the rows.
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
 * 高中录播 回看详情视频列表适配器
 */

public class LivePlaybackVideoListHighAdapter extends BaseQuickAdapter<LiveCourseResListEntity.LiveCourseRes, BaseViewHolder> {
    /**
     * Keeps the constructor type so convert draws the same style as the inflated layout; only the
     * value 0 is special.
     */
    private int resResource = 0;

    public LivePlaybackVideoListHighAdapter(int type, @Nullable List<LiveCourseResListEntity.LiveCourseRes> data) {
        super(data);
        this.resResource = type;
        // Only 0 picks the small numbered layout; every other value, negative ones included, picks
        // the lecture layout.
        if (type == 0) {
            //SmallClass
            mLayoutResId = R.layout.live_item_video_list_small;
        } else {
            //LiveClass
            mLayoutResId = R.layout.live_item_video_list_lecture;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseResListEntity.LiveCourseRes item) {
        if (resResource == 0) {
            // The label comes from the holder position, not the data: the third row shows "3". Any
            // header rows the adapter holds would shift this number.
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_video_list_title, String.format(Locale.CHINA, "%d", position + 1));

            // Both colour and background are written in either state so a recycled cell never
            // keeps the previous row's highlight.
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
            // A null or empty resource name shows blank text instead of "null".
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
