/*
 * Lists the videos of a playback as selectable entries, in one of two looks fixed at construction
 * by resResource. Mode 0 uses a compact layout showing each row's ordinal number; any other value
 * uses a lecture layout showing the resource name. In both modes the selected item gets white text
 * and a filled background, while other items get the secondary text colour.
 */
package com.pribetia.livecenter.adapter.middle;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 类描述：播放页面的视频列表
 */

public class LivePlaybackVideoListMiddleAdapter extends BaseQuickAdapter<LiveCourseResListEntity.LiveCourseRes, BaseViewHolder> {
    /**
     * Holds the mode passed to the constructor; convert reads it again so each bind matches the
     * layout chosen there.
     */
    private int resResource = 0;

    public LivePlaybackVideoListMiddleAdapter(int resResource, @Nullable List<LiveCourseResListEntity.LiveCourseRes> data) {
        super(data);
        this.resResource = resResource;
        if (resResource == 0) {
            mLayoutResId = R.layout.live_item_video_list_small;
        } else {
            mLayoutResId = R.layout.live_item_video_list_lecture;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseResListEntity.LiveCourseRes liveCourseResItem) {
        // 默认
        if (resResource == 0) {
            // The number comes from the layout position, not the item, so the first row shows "1".
            // It would shift if rows above it, such as headers, were added.
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_video_list_title, String.format(Locale.CHINA, "%d", position + 1));
            if (liveCourseResItem.isSelected()) {
                // 当前选中的视频
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_selected_middle);
            } else {
                // 未被选中视频
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.studentres_color_text_mv2));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_not_selected_middle);
            }
        } else {
            // A null or empty resource name is shown as an empty title rather than the text
            // "null".
            helper.setText(R.id.tv_video_list_title, TextUtils.isEmpty(liveCourseResItem.getResName()) ? "" : liveCourseResItem.getResName());
            if (liveCourseResItem.isSelected()) {
                // 当前选中的视频
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.white));
                // The lecture mode uses the corner5 variants of the selected and unselected
                // backgrounds; the compact mode uses the plain ones.
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_selected_middle_corner5);
            } else {
                // 未被选中视频
                helper.setTextColor(R.id.tv_video_list_title, mContext.getResources().getColor(R.color.studentres_color_text_mv2));
                helper.setBackgroundRes(R.id.tv_video_list_title, R.drawable.live_shape_video_not_selected_middle_corner5);
            }
        }
    }
}
