/*
 * Binds a sectioned list of past live albums. Header rows show a term label, and content rows show
 * the album wrapped in each entry's t field. A content row switches to the second layout variant
 * and fills title, subject, range tags and a play count, which is shortened past 10000. It then
 * picks one status line in priority order: live now, no scheduled sessions (ended or still
 * updating, decided by the end time), or a time description. Finally it loads a rounded cover
 * image with Glide.
 */
package com.pribetia.livecenter.adapter.high;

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

public class LiveHistoryAlbumHighAdapter extends BaseSectionQuickAdapter<HistoryAlbumEntity, BaseViewHolder> {


    public LiveHistoryAlbumHighAdapter(int layoutResId, int sectionHeadResId, List<HistoryAlbumEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final HistoryAlbumEntity item) {
        // Section headers carry only the header text, with no album data.
        helper.setText(R.id.tv_term, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAlbumEntity item) {
        // Rows whose entry or wrapped album is null are left unbound and keep whatever a recycled
        // holder showed.
        if (item == null)
            return;
        LiveAlbumEntity.LiveAlbumInfoEntity data = item.t;
        if (data == null)
            return;
        // Only the second row layout is used: the first block is hidden and the second is shown.
        helper.setGone(R.id.rl_type1, false);
        helper.setGone(R.id.ll_type2, true);
        // The default grey is set first because the branches below turn the status red only in
        // some cases, and a recycled row would otherwise keep red.
        helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_hv3));
        helper.setGone(R.id.tv_tag_famous_2, data.getLiveRange() == 30);
        helper.setGone(R.id.tv_tag_school_2, data.getLiveRange() == 20);
        // A run of leading spaces indents the title text.
        helper.setText(R.id.tv_live_title, "                " + data.getLiveName());
        helper.setText(R.id.tv_subject, data.getSubjectName());
        int viewCount = data.getTotalPlayNum();
        // Counts above 10000 are shown in units of ten thousand with two decimals, for example
        // 12345 shows "1.23" with the unit label visible. Exactly 10000 stays "10000" with the
        // unit hidden.
        if (viewCount > 10000) {
            String strViewCount = new DecimalFormat("0.00").format((float) viewCount / 10000);
            helper.setText(R.id.tv_total_num, strViewCount);
            helper.setGone(R.id.tv_unit, true);
        } else {
            helper.setText(R.id.tv_total_num, String.valueOf(viewCount));
            helper.setGone(R.id.tv_unit, false);
        }

        if (viewCount > 0) {
            helper.setGone(R.id.iv_hot, true);
        } else {
            helper.setGone(R.id.iv_hot, true);
        }
        // Computed for every row but used only in the last branch, when at least one begin time is
        // present.
        String courseStatusStr = TimeDescriptionUtils.getLiveTimeDescription(data.getFirstBeginTime(), data.getNextBeginTime(), data.getEndTime(), data.getNowLiveNum());
        //是否过期，判断逻辑是：结束时间小于当前系统时间
        int minutes = 0;
        try {
            // If the end time cannot be parsed, minutes stays 0, so the row is treated as not yet
            // ended and shows "更新至N课".
            minutes = DateUtils.getMinuteDifferenceFromNow(data.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //正在直播
        if (data.getNowLiveNum() > 0) {
            // Live-now takes priority over all begin and end times; the status icon shows an
            // animated live image in red.
            helper.setGone(R.id.iv_live_course_status, true);
            helper.setText(R.id.tv_live_course_status, "直播中");
            helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_warn_error));
            Glide.with(mContext).load(R.drawable.living_high).into((ImageView) helper.getView(R.id.iv_live_course_status));
        }
        //直播课已过期(首场和次场均无时间)
        else if (TextUtils.isEmpty(data.getFirstBeginTime()) && TextUtils.isEmpty(data.getNextBeginTime())) {
            // A negative difference means the end time has passed, so the row shows the complete
            // count "全N课"; otherwise it shows "更新至N课" (updated to N).
            if (minutes < 0) {
                helper.setGone(R.id.iv_live_course_status, false);
                helper.setText(R.id.tv_live_course_status, "全" + data.getTotalNum() + "课");
            } else {
                helper.setGone(R.id.iv_live_course_status, false);
                helper.setText(R.id.tv_live_course_status, "更新至" + data.getTotalNum() + "课");
            }
        }
        //有首场或次场
        else {
            helper.setGone(R.id.iv_live_course_status, false);
            helper.setText(R.id.tv_live_course_status, courseStatusStr);
            // Only descriptions containing "即将" (upcoming) are highlighted red; others keep the
            // grey set at the top.
            if (!TextUtils.isEmpty(courseStatusStr) && courseStatusStr.contains("即将")) {
                helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_warn_error));
            }
        }

        String url = HandleUrlUtils.getHeadUrl(mContext, data.getCoverPath());
        // The same loading image serves as placeholder and error image, and the cover is cropped
        // and rounded with GlideRoundTransform, given 6 as its argument.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.studentres_common_img_loading_small)
                .error(R.drawable.studentres_common_img_loading_small)
                .transform(new GlideRoundTransform(mContext, 6));
        Glide.with(mContext).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_live_cover));
    }
}
