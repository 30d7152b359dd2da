/*
 * Lists playback resources in one of two styles fixed at construction: resResource 0 gives the
 * small layout numbered from the row position, and any other value gives the lecture layout
 * showing the resource name. Each row's highlight follows the item's isSelected flag, switching
 * between white text on a selected background and lv2 text on a not-selected one.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class LivePlaybackVideoListAdapter extends BaseQuickAdapter<LiveCourseResListEntity.LiveCourseRes, BaseViewHolder> {
    /**
     * Kept so that convert takes the same branch as the layout chosen in the constructor. Both
     * layouts use tv_video_list_title.
     */
    private int resResource;

    /**
     * 直播回放的视频列表适配器
     *
     * @param resResource 0表示使用序号的小布局，其他值使用显示资源名称的布局
     */
    public LivePlaybackVideoListAdapter(int resResource, @Nullable List<LiveCourseResListEntity.LiveCourseRes> data) {
        super(data);
        this.resResource = resResource;
        if (resResource == 0) {
            mLayoutResId = R.layout.live_item_video_list_small;
        } else {
            mLayoutResId = R.layout.live_item_video_list_lecture;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseResListEntity.LiveCourseRes liveCourseRes) {
        if (resResource == 0) {
            // Numbering is 1-based from the layout position, so row 0 shows "1".
            helper.setText(R.id.tv_video_list_title, String.format(Locale.CHINA, "%d", helper.getLayoutPosition() + 1));
            // Both text color and background are set in each branch so that a recycled row never
            // keeps the previous highlight.
            if (liveCourseRes.isSelected()) {
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_selected);
            } else {
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_not_selected);
            }
        } else {
            // Null or empty names are shown as empty text.
            helper.setText(R.id.tv_video_list_title, TextUtils.isEmpty(liveCourseRes.getResName()) ? "" : liveCourseRes.getResName());
            if (liveCourseRes.isSelected()) {
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.white));
                // The lecture style uses the corner8 variants of the selected and not-selected
                // backgrounds.
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_selected_corner8);
            } else {
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_not_selected_corner8);
            }
        }
    }
}
