/*
 * Shows a sectioned list of live plans followed by live topics, with three kinds of section
 * header. The header picked depends on the adapter position. Position 0 heads the plan rows.
 * Position planListSize + 1 heads the pre-class and post-class test counts. Every other header
 * shows a history link. Item rows are styled by their entity's type: 0 for a plan and 1 for a
 * topic. The plan list and planListSize are set together by updateList, and the two test counts by
 * their own setters. Each of these calls rebinds every visible row, so a header's text and row
 * padding always follow the latest values.
 */
package com.pribetia.livecenter.adapter.middle;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.bean.MyLiveEntity;
import com.pribetia.livecenter.common.GlideRoundTransform;
import com.pribetia.livecenter.network.interface4view.IGenerateRecycleView;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

/**
 * Each row view holds the layouts for all variants, so the bind methods show one of them and hide
 * the others; recycled views must be reset the same way.
 */
public class MyLiveMiddleAdapter extends BaseSectionQuickAdapter<MyLiveEntity, BaseViewHolder> {
    private IGenerateRecycleView iGenerateRecycleView;
    /**
     * This is the number of plan rows directly after the first header. It is used to find the
     * second header's position and the first and last plan rows. When it is 0, the first header
     * shows its empty view.
     */
    private int planListSize;
    /**
     * These counts are shown only in the test-count header; both stay 0 until their update methods
     * are called.
     */
    private int beforeClassSize;
    private int afterClassSize;

    public MyLiveMiddleAdapter(int layoutResId, int sectionHeadResId, IGenerateRecycleView iGenerateRecycleView) {
        // The adapter starts without data; rows appear only after updateList supplies the list.
        super(layoutResId, sectionHeadResId, null);
        this.iGenerateRecycleView = iGenerateRecycleView;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyLiveEntity item) {
        // The empty view is hidden for every header first, because a recycled header view may
        // still have it showing; only the first header can turn it back on.
        helper.setGone(R.id.rl_empty, false);
        if (helper.getAdapterPosition() == 0) {
            helper.itemView.setTag("tag_normal");
            helper.setGone(R.id.ll_check, false);
            // The empty view is shown only when there are no plan rows.
            helper.setGone(R.id.rl_empty, planListSize == 0);
            helper.setGone(R.id.tv_check_history, false);
        } else if (helper.getAdapterPosition() == planListSize + 1) {
            helper.setGone(R.id.ll_check, true);
            // 课前测
            String bs_before = String.format(Locale.CHINA, "%d 个", beforeClassSize);
            SpannableString ss_before = new SpannableString(bs_before);
            int length = bs_before.length();
            ss_before.setSpan(new AbsoluteSizeSpan(14, true), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_before.setSpan(new AbsoluteSizeSpan(12, true), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_before.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_ff7a60)), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_before.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_bdbdbd)), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_pre_num, ss_before);

            // 课后测
            String bs_after = String.format(Locale.CHINA, "%d 个", afterClassSize);
            SpannableString ss_after = new SpannableString(bs_after);
            length = bs_after.length();
            ss_after.setSpan(new AbsoluteSizeSpan(14, true), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_after.setSpan(new AbsoluteSizeSpan(12, true), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_after.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_ff7a60)), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_after.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_bdbdbd)), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_after_num, ss_after);

            helper.setGone(R.id.tv_check_history, false);
            // These registrations let the owner's item-child click listener receive taps on the
            // two test areas.
            helper.addOnClickListener(R.id.rl_after_class);
            helper.addOnClickListener(R.id.rl_pre_class);

        } else {
            // Any other header hides the test block and shows the history link, which is made
            // clickable below.
            helper.setGone(R.id.ll_check, false);
            helper.itemView.setTag("tag_recycleView");
            helper.setGone(R.id.tv_check_history, true);
            helper.addOnClickListener(R.id.tv_check_history);
        }

        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLiveEntity item) {
        // Each plan row's padding changes with its place in the block: 16dp at the outer edges and
        // 8dp between rows. The height shrinks by the same amount, so the inner height stays at
        // 70dp. For example, 102 - 32 = 70, 94 - 24 = 70 and 86 - 16 = 70.
        if (planListSize != 0 && item.t.getType() == 0) {
            RelativeLayout view = helper.getView(R.id.rl_type1);
            if (planListSize == 1) {
                // 只有一个直播
                view.setPadding(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16));
                view.getLayoutParams().height = DensityUtil.dip2px(mContext, 102);
                view.requestLayout();
            } else if (helper.getAdapterPosition() == 1) {
                view.setPadding(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 8));
                view.getLayoutParams().height = DensityUtil.dip2px(mContext, 94);
                view.requestLayout();
            } else if (helper.getAdapterPosition() == planListSize) {
                view.setPadding(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16));
                view.getLayoutParams().height = DensityUtil.dip2px(mContext, 94);
                view.requestLayout();
            } else {
                view.setPadding(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 8));
                view.getLayoutParams().height = DensityUtil.dip2px(mContext, 86);
                view.requestLayout();
            }
        }
        // Type 0 binds a plan row and type 1 a topic row; any other type leaves the recycled view
        // as it was.
        switch (item.t.getType()) {
            // 直播计划
            case 0:
                helper.setGone(R.id.rl_type1, true);
                helper.setGone(R.id.ll_type2, false);
                helper.setGone(R.id.ll_type3, false);
                // The live animation is hidden by default and shown again only for the live status
                // below.
                helper.setGone(R.id.iv_img, false);
                LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail = item.t.getLivePlanInfoDetail();
                // 名师直播 code:30 合作名校 code:20
                helper.setGone(R.id.tv_tag_famous, livePlanInfoDetail.getLiveRange() == 30);
                helper.setGone(R.id.tv_tag_school, livePlanInfoDetail.getLiveRange() == 20);
                helper.setText(R.id.tv_title, livePlanInfoDetail.getLiveCourseName());
                helper.setText(R.id.tv_subject_plan, livePlanInfoDetail.getSubjectName());
                switch (livePlanInfoDetail.getLiveCourseStatus()) {
                    // 课间休息
                    case 25:
                        helper.setText(R.id.tv_live_state, "课间休息");
                        helper.setTextColor(R.id.tv_live_state, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                        break;
                    // 未开播
                    case 20:
                        // If the begin time cannot be parsed, the label becomes empty instead of
                        // failing the bind.
                        String text;
                        try {
                            text = DateUtils.getMonthDayHourMinutes(livePlanInfoDetail.getBeginTime()) + "开播 (" + DateUtils.getWeekText(livePlanInfoDetail.getBeginTime()) + ")";
                        } catch (ParseException e) {
                            e.printStackTrace();
                            text = "";
                        }
                        int color = mContext.getResources().getColor(R.color.studentres_color_text_mv3);
                        helper.setText(R.id.tv_live_state, text);
                        helper.setTextColor(R.id.tv_live_state, color);
                        break;

                    // 直播中
                    case 30:
                        helper.setText(R.id.tv_live_state, "直播中");
                        helper.setTextColor(R.id.tv_live_state, mContext.getResources().getColor(R.color.studentres_color_assist_6));
                        helper.setGone(R.id.iv_img, true);
                        Glide.with(mContext).load(R.drawable.living_middle).into((ImageView) helper.getView(R.id.iv_img));
                        break;
                    // Any other status shows no label text.
                    default:
                        helper.setText(R.id.tv_live_state, "");
                        break;
                }
                break;
            // 直播专题
            case 1:
                helper.setGone(R.id.rl_type1, false);
                LiveAlbumEntity.LiveAlbumInfoEntity liveSubjectDetail = item.t.getLiveSubjectDetail();
                // A topic item without details stands for "no results": it shows the empty
                // placeholder at a fixed 400dp height in place of a topic card.
                if (liveSubjectDetail == null) {
                    helper.setGone(R.id.ll_type2, false);
                    helper.setGone(R.id.ll_type3, true);
                    RelativeLayout ll_type3 = helper.getView(R.id.ll_type3);
                    helper.setText(R.id.tv_empty_info, "没有符合条件的直播");
                    helper.setImageResource(R.id.iv_empty_view, R.drawable.nolive_img_middle);
                    ll_type3.getLayoutParams().height = DensityUtil.dip2px(mContext, 400);
                    ll_type3.requestLayout();
                } else {
                    helper.setGone(R.id.ll_type2, true);
                    helper.setGone(R.id.ll_type3, false);
                    // The status colour and tag are reset first, because a recycled view may keep
                    // values from a row bound earlier.
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                    helper.setGone(R.id.iv_tag, false);
                    // 名师直播 code:30 合作名校 code:20
                    helper.setGone(R.id.tv_tag_famous_2, liveSubjectDetail.getLiveRange() == 30);
                    helper.setGone(R.id.tv_tag_school_2, liveSubjectDetail.getLiveRange() == 20);
                    helper.setText(R.id.tv_live_title, "                " + liveSubjectDetail.getLiveName());
                    helper.setText(R.id.tv_subject, liveSubjectDetail.getSubjectName());
                    int totalPlayNum = liveSubjectDetail.getTotalPlayNum();
                    // Counts above 10000 are shown in ten-thousands with two decimals, and the
                    // unit label is shown with them. For example, 25300 becomes "2.53". Exactly
                    // 10000 takes the else branch and shows "10000".
                    if (totalPlayNum > 10000) {
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
                        // The cast to float keeps the fraction; integer division would cut 25300
                        // down to 2.
                        String num = decimalFormat.format((float) totalPlayNum / 10000);
                        helper.setText(R.id.tv_total_num, num);
                        helper.setGone(R.id.tv_unit, true);
                    } else {
                        helper.setText(R.id.tv_total_num, totalPlayNum + "");
                        helper.setGone(R.id.tv_unit, false);
                    }

                    String text = TimeDescriptionUtils.getLiveTimeDescription(liveSubjectDetail.getFirstBeginTime(), liveSubjectDetail.getNextBeginTime(), liveSubjectDetail.getEndTime(), liveSubjectDetail.getNowLiveNum());
                    // The value stays 0 if the end time cannot be parsed. Because 0 is not below
                    // 0, that case gets the "更新至" label further down.
                    int i = 0;
                    try {
                        i = DateUtils.getMinuteDifferenceFromNow(liveSubjectDetail.getEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A topic that is live now takes precedence over every time-based label.
                    if (liveSubjectDetail.getNowLiveNum() > 0) {
                        helper.setGone(R.id.iv_live_course_status, true);
                        helper.setText(R.id.tv_live_course_status, "直播中");
                        helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_6));
                        Glide.with(mContext).load(R.drawable.living_middle).into((ImageView) helper.getView(R.id.iv_live_course_status));
                    } else {
                        // When there is neither a first nor a next begin time, the label shows the
                        // lesson count. The sign of the minute difference picks which of the two
                        // wordings is used.
                        if (TextUtils.isEmpty(liveSubjectDetail.getFirstBeginTime()) && TextUtils.isEmpty(liveSubjectDetail.getNextBeginTime())) {
                            if (i < 0) {
                                helper.setGone(R.id.iv_live_course_status, false);
                                helper.setText(R.id.tv_live_course_status, "全" + liveSubjectDetail.getTotalNum() + "课");
                                helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                            } else {
                                helper.setGone(R.id.iv_live_course_status, false);
                                helper.setText(R.id.tv_live_course_status, "更新至" + liveSubjectDetail.getTotalNum() + "课");
                                helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                            }
                        } else {
                            helper.setGone(R.id.iv_live_course_status, false);
                            helper.setText(R.id.tv_live_course_status, text);
                            helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
                            // A description containing "即将" is switched to the highlight colour,
                            // the same colour used for live topics.
                            if (!TextUtils.isEmpty(text) && text.contains("即将")) {
                                helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_6));
                            }
                        }
                    }

                    // The cover is centre-cropped and given rounded corners with radius 6. The
                    // same small loading image is shown while loading and on error.
                    String headUrl = HandleUrlUtils.getHeadUrl(mContext, liveSubjectDetail.getCoverPath());
                    RequestOptions myOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.studentres_common_img_loading_small)
                            .error(R.drawable.studentres_common_img_loading_small)
                            .transform(new GlideRoundTransform(mContext, 6));
                    Glide.with(mContext)
                            .load(headUrl)
                            .apply(myOptions)
                            .into((ImageView) helper.getView(R.id.iv_live_cover));
                    // The divider is hidden on the row whose position equals the last index of the
                    // data list.
                    helper.setGone(R.id.v_view, helper.getAdapterPosition() != mData.size() - 1);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The list reference and the plan count are replaced together, and the count must match the
     * number of plan rows at the front of the list. If they disagree, the header positions and row
     * padding are computed wrongly.
     */
    public void updateList(List<MyLiveEntity> data, int planListSize) {
        mData = data;
        this.planListSize = planListSize;
        notifyDataSetChanged();
    }

    /**
     * Storing the count is followed by a full rebind, so the test header picks it up straight
     * away.
     */
    public void updateLiveBeforeClassTask(int beforeClassSize) {
        this.beforeClassSize = beforeClassSize;
        notifyDataSetChanged();
    }

    public void updateLiveAfterClassTask(int afterClassSize) {
        this.afterClassSize = afterClassSize;
        notifyDataSetChanged();
    }
}
