/*
 * Lets a user report a piece of content by choosing one of six fixed reasons from a list and
 * submitting it. Callers open it through start, which packs the module, content id, content and
 * the reported user's code into the intent. onCreate reads those values back in resolveData, finds
 * the views in bindView, then wires the list and buttons in initView. Tapping a row makes it the
 * only checked entry and stores its position in selectedPos, which submit uses to pick the reason
 * text it passes to ReportBiz.report. On success the screen closes; on failure it stays open and
 * shows a toast.
 */
package com.pribetia.resourcecenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.ReportListAdapter;
import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.bean.ReportEntity;
import com.pribetia.resourcecenter.biz.bizWork.ReportBiz;
import com.pribetia.resourcecenter.biz.interface4Biz.IReportBiz;
import com.pribetia.resourcecenter.biz.listener.OnCommonRetrofitListener;
import com.pribetia.resourcecenter.common.MyDividerItemDecoration;
import com.pribetia.resourcecenter.view.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    /**
     * Extra keys shared by start, which writes them, and resolveData, which reads them; changing a
     * key on one side only makes that value arrive as null.
     */
    private static final String CONTENT = "content";
    private static final String CONTENT_ID = "content_id";
    private static final String MODULE = "module";
    private static final String USER_CODE = "user_code";

    ImageView ivBack;
    TextView tvSubmit;
    RecyclerView rvReportList;
    /**
     * Filled in onCreate before initView, so the adapter is built over the complete list; the
     * adapter and submit both index into this same list.
     */
    List<ReportEntity> reportList = new ArrayList<>();

    private ReportListAdapter reportListAdapter;
    /**
     * Index of the tapped row in reportList; it stays 0 until a row is tapped.
     */
    public int selectedPos;
    private String tipsModule;
    private String tipsContentId;
    private String tipsContent;
    private String defendantUserCode;
    private IReportBiz reportBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        reportList.add(new ReportEntity("广告或垃圾信息"));
        reportList.add(new ReportEntity("色情、淫秽、低俗信息"));
        reportList.add(new ReportEntity("反政府、反人类、反社会等反动信息"));
        reportList.add(new ReportEntity("散布赌博、暴力、凶杀、恐怖或者教唆犯罪等信息"));
        reportList.add(new ReportEntity("侮辱、诽谤等人身攻击信息"));
        reportList.add(new ReportEntity("散布谣言、扰乱社会秩序、破坏社会稳定等信息"));

        // bindView must run before initView, because initView attaches adapters and listeners to
        // the views that bindView finds.
        resolveData();
        bindView();
        initView();
    }

    private void bindView() {
        ivBack = findViewById(R.id.iv_report_back);
        tvSubmit = findViewById(R.id.tv_report_submit);
        rvReportList = findViewById(R.id.rv_report_list);
    }

    private void resolveData() {
        Intent intent = getIntent();
        tipsModule = intent.getStringExtra(MODULE);
        tipsContentId = intent.getStringExtra(CONTENT_ID);
        tipsContent = intent.getStringExtra(CONTENT);
        defendantUserCode = intent.getStringExtra(USER_CODE);
    }

    private void initView() {
        reportBiz = new ReportBiz(this);
        reportListAdapter = new ReportListAdapter(reportList);
        reportListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every entry first so that at most one reason is checked; then only the
                // tapped entry is set and the whole list is redrawn.
                for (ReportEntity entity : reportListAdapter.getData()) {
                    entity.setChecked(false);
                }
                selectedPos = position;
                // Once a reason has been chosen, the submit text becomes enabled and its colour
                // turns white.
                tvSubmit.setEnabled(true);
                tvSubmit.setTextColor(getResources().getColor(R.color.white));
                reportListAdapter.getItem(selectedPos).setChecked(true);
                reportListAdapter.notifyDataSetChanged();
            }
        });
        rvReportList.setAdapter(reportListAdapter);
        rvReportList.setLayoutManager(new LinearLayoutManager(this));
        rvReportList.addItemDecoration(new MyDividerItemDecoration(this, 0));

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void submit() {
       showLoadingDialog();
        // The reason sent is the text of the entry at selectedPos. For example, tapping the third
        // row sends the content of reportList.get(2) together with the four values read from the
        // intent.
        reportBiz.report(tipsModule, tipsContentId, tipsContent, defendantUserCode, reportList.get(selectedPos).getContent(), new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
               // On success the toast is shown, the dialog is dismissed and the activity finishes,
               // so the user returns to the caller.
               shortToast("举报成功！");
               dismissLoadingDialog();
               finish();
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                shortToast("举报失败！");
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDialog();
                shortToast(message);
            }
        });
    }

    /**
     * Any of the four strings may be null; each is stored under its key and read back by
     * resolveData in the new activity.
     */
    public static void start(Context context, String tipsModule, String tipsContentId, String tipsContent, String defendantUserCode)  {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(MODULE, tipsModule);
        intent.putExtra(CONTENT_ID, tipsContentId);
        intent.putExtra(CONTENT, tipsContent);
        intent.putExtra(USER_CODE, defendantUserCode);
        context.startActivity(intent);
    }
}
