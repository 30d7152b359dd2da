/*
 * Drives a sectioned list of past live albums. Header entries show a term label through
 * convertHead, and content entries render the album carried in item.t. Each album row shows the
 * title, subject, range tag, play count, a status line and a rounded cover image loaded with
 * Glide. The status line comes from whether a lesson is live, whether any begin times exist, and
 * how many minutes separate the end time from now.
 */
package com.pribetia.livecenter.adapter.middle;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.HistoryAlbumEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.common.GlideRoundTransform;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

/**
 * 类描述：历史专辑列表
 */
public class LiveHistoryAlbumMiddleAdapter extends BaseSectionQuickAdapter<HistoryAlbumEntity, BaseViewHolder> {

    public LiveHistoryAlbumMiddleAdapter(int layoutResId, int sectionHeadResId, List<HistoryAlbumEntity> data) {
        // Header and item layouts are supplied by the caller; the view ids used below must exist
        // in those layouts.
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistoryAlbumEntity item) {
        // Section header rows only set the term text stored in item.header.
        helper.setText(R.id.tv_term, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAlbumEntity item) {
        // A null entry or a null album payload leaves the row unbound, and the recycled view keeps
        // whatever it showed before.
        if (item == null) {
            return;
        }
        LiveAlbumEntity.LiveAlbumInfoEntity liveAlbumInfoItem = item.t;
        if (liveAlbumInfoItem == null) {
            return;
        }
        // Forces the second row style: rl_type1 hidden, ll_type2 shown, and the plain status
        // colour reset before the branches below may override it.
        helper.setGone(R.id.rl_type1, false);
        helper.setGone(R.id.ll_type2, true);
        helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
        helper.setGone(R.id.iv_tag, false);
        helper.setGone(R.id.tv_tag_famous_2, liveAlbumInfoItem.getLiveRange() == 30);
        helper.setGone(R.id.tv_tag_school_2, liveAlbumInfoItem.getLiveRange() == 20);
        helper.setText(R.id.tv_live_title, "                " + liveAlbumInfoItem.getLiveName());
        helper.setText(R.id.tv_subject, liveAlbumInfoItem.getSubjectName());
        int totalPlayNum = liveAlbumInfoItem.getTotalPlayNum();
        // 播放量超过1w后，单位“W”
        if (totalPlayNum > 10000) {
            // Counts above 10000 are scaled and shown with two decimals plus the unit view. For
            // example, 12345 becomes 1.2345 and displays "1.23". A count of exactly 10000 is not
            // above the limit, so it shows "10000" with the unit hidden.
            String text = new DecimalFormat("0.00").format(totalPlayNum / 10000.0f);
            helper.setText(R.id.tv_total_num, text);
            helper.setGone(R.id.tv_unit, true);
        } else {
            helper.setText(R.id.tv_total_num, String.valueOf(totalPlayNum));
            helper.setGone(R.id.tv_unit, false);
        }

        // 热度图标
        if (totalPlayNum > 0) {
            helper.setGone(R.id.iv_hot, true);
        } else {
            helper.setGone(R.id.iv_hot, true);
        }
        // 直播时间描述
        String timeMsg = TimeDescriptionUtils.getLiveTimeDescription(liveAlbumInfoItem.getFirstBeginTime(), liveAlbumInfoItem.getNextBeginTime(),
                liveAlbumInfoItem.getEndTime(), liveAlbumInfoItem.getNowLiveNum());
        // If the end time cannot be parsed, minutes stays 0. With no live lesson and no begin
        // times, that selects the "更新至N课" text rather than "全N课".
        int minutes = 0;
        // 结束时间与当前时间相差的分钟数
        try {
            minutes = DateUtils.getMinuteDifferenceFromNow(liveAlbumInfoItem.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A positive nowLiveNum takes priority over every time-based text: the status shows "直播中"
        // with the animated living icon loaded by Glide.
        if (liveAlbumInfoItem.getNowLiveNum() > 0) {
            // 有正在直播
            helper.setGone(R.id.iv_live_course_status, true);
            helper.setText(R.id.tv_live_course_status, "直播中");
            helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_6));
            Glide.with(mContext).load(R.drawable.living_middle).into((ImageView) helper.getView(R.id.iv_live_course_status));
        } else {
            // 无正在直播课程
            if (TextUtils.isEmpty(liveAlbumInfoItem.getFirstBeginTime()) && TextUtils.isEmpty(liveAlbumInfoItem.getNextBeginTime())) {
                // 无上课计划
                if (minutes < 0) {
                    helper.setGone(R.id.iv_live_course_status, false);
                    helper.setText(R.id.tv_live_course_status, "全" + liveAlbumInfoItem.getTotalNum() + "课");
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                } else {
                    helper.setGone(R.id.iv_live_course_status, false);
                    helper.setText(R.id.tv_live_course_status, "更新至" + liveAlbumInfoItem.getTotalNum() + "课");
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                }
            } else {
                // 有上课计划
                helper.setGone(R.id.iv_live_course_status, false);
                helper.setText(R.id.tv_live_course_status, timeMsg);
                helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                // The description built by TimeDescriptionUtils is recoloured with the highlight
                // colour when it contains "即将".
                if (!TextUtils.isEmpty(timeMsg) && timeMsg.contains("即将")) {
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_6));
                }
            }
        }
        String coverPath = HandleUrlUtils.getHeadUrl(mContext, liveAlbumInfoItem.getCoverPath());
        // The cover is centre-cropped and given rounded corners of 6 by GlideRoundTransform. The
        // loading image is used both as the placeholder and on error.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.studentres_common_img_loading_small)
                .error(R.drawable.studentres_common_img_loading_small)
                .transform(new GlideRoundTransform(mContext, 6));
        Glide.with(mContext)
                .load(coverPath)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_live_cover));
        // The separator view is hidden only on the row whose adapter position is the last index of
        // mData.
        helper.setGone(R.id.v_view, helper.getAdapterPosition() != mData.size() - 1);
    }
}
