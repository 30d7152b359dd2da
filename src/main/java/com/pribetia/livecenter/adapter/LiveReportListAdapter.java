/*
 * Binds study report entries to report rows. It sets tag visibility from liveRange, prefixes the
 * album name with a label, trims the subject and title, and builds a time line from the begin and
 * end times through DateUtils.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveReportListAdapter extends BaseQuickAdapter<LiveReportListEntity.ReportInfo, BaseViewHolder> {

    public LiveReportListAdapter(@Nullable List<LiveReportListEntity.ReportInfo> data) {
        super(R.layout.live_item_study_report_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReportListEntity.ReportInfo reportInfo) {
        // A null entry leaves the recycled row unchanged.
        if (reportInfo == null) {
            return;
        }
        // tv_tag_famous is shown only for liveRange 30 and tv_tag_school only for 20.
        helper.setGone(R.id.tv_tag_famous, reportInfo.getLiveRange() == 30);
        helper.setGone(R.id.tv_tag_school, reportInfo.getLiveRange() == 20);
        helper.setText(R.id.tv_album, "所属专题：" + reportInfo.getLiveName());
        String subject = reportInfo.getSubjectName();
        // Trimming only runs on non-empty text, and a null subject stays null until it is shown as
        // "".
        if (!TextUtils.isEmpty(subject)) {
            subject = subject.trim();
        }
        String title = reportInfo.getLiveCourseName();
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
        }
        final String beginTime = reportInfo.getBeginTime();
        final String endTime = reportInfo.getEndTime();
        // The parts are joined as date, weekday in full-width brackets, a space, then begin and
        // end hour:minute separated by "-".
        final String liveTime = DateUtils.getYearMonthDayText(beginTime) + "（" + DateUtils.getWeekText(beginTime) + "） " + DateUtils.getHourMinutes(beginTime) + "-" + DateUtils.getHourMinutes(endTime);
        // Null or empty subject and title are shown as empty text.
        helper.setText(R.id.tv_subject, TextUtils.isEmpty(subject) ? "" : subject);
        helper.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title);
        helper.setText(R.id.tv_live_time, TextUtils.isEmpty(liveTime) ? "" : liveTime);
    }
}
