/*
 * Binds live album entries into cards with a title, subject, play count, status label and rounded
 * cover image. The status is chosen in priority order: a positive live count shows the live label,
 * entries with no begin times are labelled by the sign of the minute difference to their end time,
 * and all others show the text from TimeDescriptionUtils. removeAll empties the list and redraws.
 */
package com.pribetia.livecenter.adapter.middle;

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

public class LiveAlbumMiddleAdapter extends BaseQuickAdapter<LiveAlbumEntity.LiveAlbumInfoEntity, BaseViewHolder> {


    public LiveAlbumMiddleAdapter(List<LiveAlbumEntity.LiveAlbumInfoEntity> data) {
        super(R.layout.live_item_live_album_middle, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveAlbumEntity.LiveAlbumInfoEntity item) {
        String classTIme;
        helper.setText(R.id.tv_live_title, "      " + item.getLiveName());
        helper.setText(R.id.tv_subject, item.getSubjectName());
        int totalNum = item.getTotalPlayNum();
        // Counts of 10000 or more are shown in units of ten thousand with at most one decimal. For
        // 12345, 12345 / 10000f is 1.2345, formatted as "1.2", and the unit label is shown. For
        // exactly 10000 the text is "1".
        if (totalNum >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            String result = decimalFormat.format(totalNum / 10000f);
            helper.setText(R.id.tv_total_num, result);
            helper.setGone(R.id.tv_unit, true);
        } else {
            helper.setText(R.id.tv_total_num, String.valueOf(totalNum));
            helper.setGone(R.id.tv_unit, false);
        }

        // This description is computed for every item, but only the final else branch uses it.
        classTIme = TimeDescriptionUtils.getLiveTimeDescription(item.getFirstBeginTime(), item.getNextBeginTime(), item.getEndTime(), item.getNowLiveNum());
        // If the end time fails to parse, this stays 0, and entries without begin times then fall
        // into the "更新至" label.
        int currentTime = 0;
        try {
            currentTime = DateUtils.getMinuteDifferenceFromNow(item.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Any live session overrides all other states and is the only case that shows the animated
        // status image.
        if (item.getNowLiveNum() > 0) {
            helper.setGone(R.id.iv_live_course_status, true);
            helper.setText(R.id.tv_live_course_status, "直播中");
            helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_6));
            Glide.with(mContext).load(R.drawable.living_middle).into((ImageView) helper.getView(R.id.iv_live_course_status));
        } else {
            if (TextUtils.isEmpty(item.getFirstBeginTime()) && TextUtils.isEmpty(item.getNextBeginTime())) {
                // A negative minute difference selects "全N课". Zero or positive selects "更新至N课",
                // where N is getTotalNum.
                if (currentTime < 0) {
                    helper.setGone(R.id.iv_live_course_status, false);
                    helper.setText(R.id.tv_live_course_status, "全" + (item.getTotalNum()) + "课");
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                } else {
                    helper.setGone(R.id.iv_live_course_status, false);
                    helper.setText(R.id.tv_live_course_status, "更新至" + (item.getTotalNum()) + "课");
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                }
            } else {
                helper.setGone(R.id.iv_live_course_status, false);
                helper.setText(R.id.tv_live_course_status, classTIme);
                helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                // A description containing "即将" switches to the same assist colour used for the
                // live state.
                if (!TextUtils.isEmpty(classTIme) && classTIme.contains("即将")) {
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_6));
                }
            }
        }
        // The cover path is resolved into a full URL first. The same small loading drawable then
        // serves as both placeholder and error image, and the rounded transform is built with 6.
        String url = HandleUrlUtils.getHeadUrl(mContext, item.getCoverPath());
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.studentres_common_img_loading_small)
                .error(R.drawable.studentres_common_img_loading_small)
                .into((ImageView) helper.getView(R.id.iv_live_cover))
                .bitmapTransform(new GlideRoundTransform(mContext, 6))
                .build().load(url);
    }

    /**
     * Clears the backing list in place rather than replacing it, then redraws so no rows remain.
     */
    public void removeAll(){
        getData().clear();
        notifyDataSetChanged();
    }

}
