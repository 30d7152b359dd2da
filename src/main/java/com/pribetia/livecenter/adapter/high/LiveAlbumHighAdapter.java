/*
 * Binds live album entries into list rows showing title, subject, play count, a status line with
 * an optional icon, and a rounded cover image. In convert, the status depends first on whether a
 * live is running, then on whether both begin times are empty, and then on the minute difference
 * to the end time or on a description built from the times. removeAll empties the data and redraws
 * the list.
 */
package com.pribetia.livecenter.adapter.high;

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

public class LiveAlbumHighAdapter extends BaseQuickAdapter<LiveAlbumEntity.LiveAlbumInfoEntity,
        BaseViewHolder> {

    public LiveAlbumHighAdapter(List<LiveAlbumEntity.LiveAlbumInfoEntity> dataList) {
        super(R.layout.live_item_live_album_high, dataList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,
                           LiveAlbumEntity.LiveAlbumInfoEntity item) {
        baseViewHolder.setText(R.id.tv_live_title, "      " + item.getLiveName());
        baseViewHolder.setText(R.id.tv_subject, item.getSubjectName());
        // Resets the status color to the default on every bind, because recycled holders may still
        // carry the warning color, and later branches only ever set the warning color.
        baseViewHolder.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R
                .color.studentres_color_text_hv3));
        int totalPlayNum = item.getTotalPlayNum();
        // Counts from 10000 up are shown in units of ten thousand with at most one decimal, and
        // the unit view is made visible. For example, 12345 becomes 1.2345 and is formatted as
        // "1.2", while 10000 becomes "1".
        if (totalPlayNum >= 10000) {
            DecimalFormat df = new DecimalFormat("#.#");
            String value = df.format((float) totalPlayNum / 10000);
            baseViewHolder.setText(R.id.tv_total_num, value);
            baseViewHolder.setGone(R.id.tv_unit, true);
        } else {
            baseViewHolder.setText(R.id.tv_total_num, String.valueOf(totalPlayNum));
            baseViewHolder.setGone(R.id.tv_unit, false);
        }
        String liveTimeDescription = TimeDescriptionUtils.getLiveTimeDescription(item
                        .getFirstBeginTime(),
                item.getNextBeginTime(), item.getEndTime(), item.getNowLiveNum());

        // Stays 0 if the end time fails to parse, which selects the "更新至" branch below, since only
        // a negative difference selects "全".
        int differTime = 0;
        try {
            differTime = DateUtils.getMinuteDifferenceFromNow(item.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A positive nowLiveNum overrides every time-based status: the icon is shown with the
        // living_high drawable loaded through Glide, and the text takes the warning color.
        if (item.getNowLiveNum() > 0) {
            baseViewHolder.setGone(R.id.iv_live_course_status, true);
            baseViewHolder.setText(R.id.tv_live_course_status, "直播中");
            baseViewHolder.setTextColor(R.id.tv_live_course_status, mContext.getResources()
                    .getColor(R.color.studentres_color_warn_error));
            Glide.with(mContext).load(R.drawable.living_high).into((ImageView) baseViewHolder
                    .getView(R.id
                            .iv_live_course_status));
        } else {
            // When both begin times are empty, the time description is not used; the label shows
            // the total count with a prefix chosen by the sign of the end-time difference, and the
            // icon is hidden.
            if (TextUtils.isEmpty(item.getFirstBeginTime()) && TextUtils.isEmpty(item
                    .getNextBeginTime())) {
                if (differTime < 0) {
                    baseViewHolder.setGone(R.id.iv_live_course_status, false);
                    baseViewHolder.setText(R.id.tv_live_course_status, "全" +
                            item.getTotalNum() + "课");
                } else {
                    baseViewHolder.setGone(R.id.iv_live_course_status, false);
                    baseViewHolder.setText(R.id.tv_live_course_status, "更新至" +
                            item.getTotalNum() + "课");
                }
            } else {
                baseViewHolder.setGone(R.id.iv_live_course_status, false);
                baseViewHolder.setText(R.id.tv_live_course_status, liveTimeDescription);
                // Only descriptions containing "即将" switch to the warning color; all others keep
                // the default color set at the top of convert.
                if (!TextUtils.isEmpty(liveTimeDescription) && liveTimeDescription.contains("即将")) {
                    baseViewHolder.setTextColor(R.id.tv_live_course_status, mContext
                            .getResources().getColor(R
                                    .color.studentres_color_warn_error));
                }
            }
        }
        // The cover path is resolved to a full URL first; the same small loading image serves as
        // both placeholder and error image, and corners are rounded with radius 6.
        String opentUrl = HandleUrlUtils.getHeadUrl(mContext, item.getCoverPath());
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.studentres_common_img_loading_small)
                .error(R.drawable.studentres_common_img_loading_small)
                .into(((ImageView) baseViewHolder.getView(R.id.iv_live_cover)))
                .bitmapTransform(new GlideRoundTransform(mContext, 6)).build().load(opentUrl);
    }


    /**
     * Clears the adapter's data list in place and redraws, so the list shows no rows until new
     * data is set.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
