/*
 * Section adapter for past albums. Header rows show the header text, and item rows unwrap item.t
 * into a card with tags, title, subject, play count, a status line and a rounded cover loaded by
 * Glide. The status text is "live" when nowLiveNum is positive, a total or updated-to count when
 * both begin times are empty, and otherwise the description from TimeDescriptionUtils.
 */
package com.pribetia.livecenter.adapter;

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

public class LiveHistoryAlbumAdapter extends BaseSectionQuickAdapter<HistoryAlbumEntity, BaseViewHolder> {
    public LiveHistoryAlbumAdapter(int layoutResId, int sectionHeadResId, List<HistoryAlbumEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistoryAlbumEntity item) {
        // The header string held by the section entity is the section title.
        helper.setText(R.id.tv_term, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAlbumEntity item) {
        // A null entity or a null payload leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        LiveAlbumEntity.LiveAlbumInfoEntity liveAlbumInfoEntity = item.t;
        if (liveAlbumInfoEntity == null) {
            return;
        }
        // Only the second card style is used: rl_type1 is hidden and ll_type2 is shown.
        helper.setGone(R.id.rl_type1, false);
        helper.setGone(R.id.ll_type2, true);
        //调整直播课状态颜色
        helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
        helper.setGone(R.id.tv_tag_famous_2, liveAlbumInfoEntity.getLiveRange() == 30);
        helper.setGone(R.id.tv_tag_school_2, liveAlbumInfoEntity.getLiveRange() == 20);
        helper.setGone(R.id.iv_tag, false);
        helper.setText(R.id.tv_live_title, "              " + liveAlbumInfoEntity.getLiveName());
        helper.setText(R.id.tv_subject, liveAlbumInfoEntity.getSubjectName());

        int totalPlayNum = liveAlbumInfoEntity.getTotalPlayNum();
        // Counts above 10000 are divided by 10000 with two decimals and tv_unit is shown, so 25300
        // gives "2.53". A count of exactly 10000 stays "10000" with the unit hidden.
        if (totalPlayNum > 10000) {
            String totalPlayNumText = new DecimalFormat("0.00").format(totalPlayNum / 10000f);
            helper.setText(R.id.tv_total_num, totalPlayNumText);
            helper.setGone(R.id.tv_unit, true);
        } else {
            helper.setText(R.id.tv_total_num, String.valueOf(totalPlayNum));
            helper.setGone(R.id.tv_unit, false);
        }
        if (totalPlayNum > 0) {
            helper.setGone(R.id.iv_hot, true);
        } else {
            helper.setGone(R.id.iv_hot, true);
        }
        //需要判断的字段是:
        // 1. 是否有即将受课的直播课
        // 2.是否有直播中的课程
        //3. 根据课程开始结束的字段判断出状态
        String firstBeginTime = liveAlbumInfoEntity.getFirstBeginTime();
        String secondBeginTime = liveAlbumInfoEntity.getNextBeginTime();
        String endTime = liveAlbumInfoEntity.getEndTime();
        // Computed for every row but only shown in the last branch below.
        String content = TimeDescriptionUtils.getLiveTimeDescription(firstBeginTime, secondBeginTime, endTime, liveAlbumInfoEntity.getNowLiveNum());
        int interval = 0;
        // If endTime fails to parse, interval stays 0, which is not negative, so a row with no
        // begin times shows the "更新至" text.
        try {
            interval = DateUtils.getMinuteDifferenceFromNow(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The branches are checked in order: a positive nowLiveNum wins, then the case with both
        // begin times empty splits on the sign of interval, and everything else shows content.
        if (liveAlbumInfoEntity.getNowLiveNum() > 0) {
            helper.setGone(R.id.iv_live_course_status, true);
            helper.setText(R.id.tv_live_course_status, "直播中");
            helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_1));
            //加载直播中的Gif图
            Glide.with(mContext).load(R.drawable.living_primary).into((ImageView) helper.getView(R.id.iv_live_course_status));
        } else if (TextUtils.isEmpty(firstBeginTime) && TextUtils.isEmpty(secondBeginTime)) {//历史直播或者即将直播为空
            if (interval < 0) {
                helper.setGone(R.id.iv_live_course_status, false);
                helper.setText(R.id.tv_live_course_status, "全" + liveAlbumInfoEntity.getTotalNum() + "课");
            } else {
                helper.setGone(R.id.iv_live_course_status, false);
                helper.setText(R.id.tv_live_course_status, "更新至" + liveAlbumInfoEntity.getTotalNum() + "课");
            }
        } else {
            helper.setGone(R.id.iv_live_course_status, false);
            helper.setText(R.id.tv_live_course_status, content);
            if (!TextUtils.isEmpty(content)) {
                // Only descriptions containing "即将" get the accent color; others keep the lv2
                // color set earlier.
                if (content.contains("即将")) {
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_1));
                }
            }
        }
        // The cover URL comes from the cover path and is loaded center-cropped with a corner
        // radius of 6, using the loading drawable for both placeholder and error.
        String headUrl = HandleUrlUtils.getHeadUrl(mContext, liveAlbumInfoEntity.getCoverPath());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.studentres_common_img_loading_small)
                .error(R.drawable.studentres_common_img_loading_small)
                .transform(new GlideRoundTransform(mContext, 6));
        Glide.with(mContext).load(headUrl).apply(options).into((ImageView) helper.getView(R.id.iv_live_cover));
    }
}
