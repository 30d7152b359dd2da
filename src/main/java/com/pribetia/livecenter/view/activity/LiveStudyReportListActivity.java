/*
 * Loads the student's live report list once at creation through LiveReportListPresenter, which is
 * given this activity and answers through the two ILiveReportListView callbacks. The answer is
 * copied into reportList, the list the adapter shows. A tap opens the report detail for that
 * item's live course code and the user code stored in preferences.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveReportListAdapter;
import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.network.interface4view.ILiveReportListView;
import com.pribetia.livecenter.network.presenter.LiveReportListPresenter;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习报告: the student's reports of finished live lectures; a tap opens the report.
 */
public class LiveStudyReportListActivity extends BaseActivity implements ILiveReportListView {
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private final List<LiveReportListEntity.ReportInfo> reportList = new ArrayList<>();
    private LiveReportListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_study_report_list);
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_title_bar));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new LiveReportListAdapter(reportList);
        // Shown by the adapter while the list is empty, which covers the time before the answer
        // and a null or empty answer.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.studentres_commom_empty_view_primary, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes reportList directly, since the adapter shows that same
                // list.
                LiveReportStudentDetailActivity.start(mContext, reportList.get(position).getLiveCourseCode(),
                        PreferencesUtils.getUserCode(mContext));
            }
        });
        RecyclerView rcvReport = (RecyclerView) findViewById(R.id.rcv_report);
        rcvReport.setLayoutManager(new LinearLayoutManager(this));
        rcvReport.setAdapter(adapter);
        showLoadingDialog();
        // The loading dialog shown above closes in either callback.
        new LiveReportListPresenter(this, this).getLiveCourseReportList();
    }

    @Override
    public void onGetLiveReportList(List<LiveReportListEntity.ReportInfo> list) {
        dismissLoadingDialog();
        reportList.clear();
        // A null answer leaves the list empty and the empty view appears.
        if (list != null) {
            reportList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveReportListFail(String msg) {
        // Earlier items are kept, and the presenter's message is shown as a toast.
        dismissLoadingDialog();
        shortToast(msg);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveStudyReportListActivity.class));
    }
}
