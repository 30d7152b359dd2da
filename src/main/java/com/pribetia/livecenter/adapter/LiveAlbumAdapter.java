/*
 * Lists live-course albums, one row each with title, subject, play count, live status and a
 * rounded cover. The status text comes from TimeDescriptionUtils and DateUtils, and a live-now
 * count above zero overrides both. removeAll empties the list.
 */
package com.pribetia.livecenter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.common.GlideRoundTransform;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

/**
 * 直播课专辑列表
 */
public class LiveAlbumAdapter extends BaseQuickAdapter<LiveAlbumEntity.LiveAlbumInfoEntity, BaseViewHolder> {

    public LiveAlbumAdapter(List<LiveAlbumEntity.LiveAlbumInfoEntity> data) {
        super(R.layout.live_item_live_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAlbumEntity.LiveAlbumInfoEntity item) {
        // The status color is reset first because the later branches set it only when the course
        // is live or the text contains 即将; without the reset, a recycled row would keep the
        // highlight.
        helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
        helper.setText(R.id.tv_live_title, "     " + item.getLiveName());
        helper.setText(R.id.tv_subject, item.getSubjectName());
        int totalPlayNum = item.getTotalPlayNum();
        // Counts from 10000 up are shown in units of ten thousand with at most one decimal, and
        // the unit label is shown: 12345 becomes 1.2345 and formats as 1.2, and 10000 formats as
        // 1. Below that the raw count is shown and the unit label hidden, so 9999 stays 9999.
        if (totalPlayNum >= 10000) {
            DecimalFormat format = new DecimalFormat("#.#");
            String resultNum = format.format(totalPlayNum / 10000f);
            helper.setText(R.id.tv_total_num, resultNum);
            helper.setGone(R.id.tv_unit, true);
        } else {
            helper.setText(R.id.tv_total_num, String.valueOf(totalPlayNum));
            helper.setGone(R.id.tv_unit, false);
        }
        //显示直播状态
        String statusDescription = TimeDescriptionUtils.getLiveTimeDescription(item.getFirstBeginTime(), item.getNextBeginTime(), item.getEndTime(), item.getNowLiveNum());
        int minuteDifferenceFromNow;
        // If the end time fails to parse it counts as 0 minutes, which leads to the 更新至 branch
        // below when neither begin time is set.
        try {
            minuteDifferenceFromNow = DateUtils.getMinuteDifferenceFromNow(item.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
            minuteDifferenceFromNow = 0;
        }
        // Checked first, so a row with a live session shows 直播中 and the status icon whatever its
        // times are.
        if (item.getNowLiveNum() > 0) {
            //直播中
            helper.setGone(R.id.iv_live_course_status, true);
            helper.setText(R.id.tv_live_course_status, "直播中");
            helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_1));
            Glide.with(mContext).load(R.drawable.living_primary).into((ImageView) helper.getView(R.id.iv_live_course_status));
        } else if (TextUtils.isEmpty(item.getFirstBeginTime()) && TextUtils.isEmpty(item.getNextBeginTime())) {
            //没有待开始的直播,按结束时间显示课数
            if (minuteDifferenceFromNow < 0) {
                helper.setGone(R.id.iv_live_course_status, false);
                helper.setText(R.id.tv_live_course_status, "全" + item.getTotalNum() + "课");
            } else {
                helper.setGone(R.id.iv_live_course_status, false);
                helper.setText(R.id.tv_live_course_status, "更新至" + item.getTotalNum() + "课");
            }
        } else {
            //有下一场直播,直播状态为statusDescription
            helper.setGone(R.id.iv_live_course_status, false);
            helper.setText(R.id.tv_live_course_status, statusDescription);
            // Text containing 即将 is highlighted; any other description keeps the reset color.
            if (!TextUtils.isEmpty(statusDescription) && statusDescription.contains("即将")) {
                helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_1));
            }
        }
        //加载封面图片
        String headUrl = HandleUrlUtils.getHeadUrl(mContext, item.getCoverPath());
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.studentres_common_img_loading_small)
                .error(R.drawable.studentres_common_img_loading_small)
                .into((ImageView) helper.getView(R.id.iv_live_cover))
                .bitmapTransform(new GlideRoundTransform(mContext, 6))
                .build()
                .load(headUrl);
    }

    /**
     * Clears the backing list in place rather than replacing it, then redraws.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
