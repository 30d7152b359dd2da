/*
 * Shows a bottom dialog listing six fixed report reasons, lets the user pick one, and sends it
 * with the reported item's details through ReportPresenter. The presenter reports back through
 * success or fail. Callers supply the item details with setItemInfo, and the button view and
 * PopupWindow with setCurrentView, before the commit is pressed. Both callbacks dismiss that
 * PopupWindow, and success also hides the view. Selection is single: a click clears every flag,
 * then marks the clicked row and records its index in currentPosition. resetView clears the flags
 * so the dialog can be shown again.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.middle.ReportMiddleAdapter;
import com.pribetia.livecenter.bean.LiveReportBean;
import com.pribetia.livecenter.network.listener.ReportListener;
import com.pribetia.livecenter.network.presenter.ReportPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * @description: 举报弹窗
 */
public class ReportMiddleDialog extends Dialog implements ReportListener {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R2.id.tv_commit)
    TextView tvCommit;

    private ReportMiddleAdapter adapter;
    private ArrayList<LiveReportBean> reportList;
    private Context mContext;
    private ReportPresenter reportPresenter;

    private int liveDiscussTipsModule;
    private int commentId;
    private String comment;
    private String commentatorCode;
    private View currentView;
    private PopupWindow popWnd;
    /**
     * Stays -1 until a row is selected. Whenever some flag is set, this index points at that row,
     * because selecting clears every other flag first.
     */
    private int currentPosition = -1;

    public ReportMiddleDialog(@NonNull Context context) {
        super(context, R.style.live_common_dialog_style);
        mContext = context;
        setContentView(R.layout.live_report_middle);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        reportList = new ArrayList<>();
        reportList.add(new LiveReportBean(false, "广告或垃圾信息"));
        reportList.add(new LiveReportBean(false, "色情、淫秽、低俗信息"));
        reportList.add(new LiveReportBean(false, "反政府、反人类、反社会等反动信息"));
        reportList.add(new LiveReportBean(false, "散布赌博、暴力、凶杀、恐怖或者教唆犯罪等信息"));
        reportList.add(new LiveReportBean(false, "侮辱、诽谤等人身攻击信息"));
        reportList.add(new LiveReportBean(false, "散布谣言、扰乱社会秩序、破坏社会稳定等信息"));

    }

    private void initView() {
        reportPresenter = new ReportPresenter(mContext, this);
        adapter = new ReportMiddleAdapter(reportList);
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcvContent.setAdapter(adapter);

        // Full width, height of its content, and anchored to the bottom of the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // Zero decor padding lets the sheet reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before the clicked row is toggled. So the toggle always
                // ends true, and clicking the row that is already selected keeps it selected.
                for(LiveReportBean bean : reportList){
                    bean.setSelect(false);
                }
                LiveReportBean report = reportList.get(position);
                report.setSelect(!report.isSelect());
                if(report.isSelect()){
                    currentPosition=position;
                }
                ReportMiddleDialog.this.adapter.notifyDataSetChanged();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasTips=false;
                // Commit needs at least one selected reason; otherwise a toast is shown and
                // nothing is sent.
                for(LiveReportBean report : reportList){
                    if(report.isSelect()){
                        hasTips=true;
                        break;
                    }
                }
                if (hasTips) {
                    // The numeric fields are sent as strings, and the reason is sent as the row's
                    // text, not its index.
                    reportPresenter.report(String.valueOf(liveDiscussTipsModule), String.valueOf(commentId) ,
                            comment, commentatorCode, reportList.get(currentPosition).getContent());
                } else {
                    Toast.makeText(mContext, "请选中举报内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void success() {
        // Hides the view given to setCurrentView, then closes this dialog and the PopupWindow.
        // Both must have been set, or the calls below fail.
        Toast.makeText(mContext, "举报成功", Toast.LENGTH_SHORT).show();
        //处理按钮
        currentView.setVisibility(View.GONE);
        dismiss();
        popWnd.dismiss();
    }

    @Override
    public void fail() {
        Toast.makeText(mContext, "举报失败，请稍候再试", Toast.LENGTH_SHORT).show();
        // Closes both windows as success does, but leaves currentView visible.
        dismiss();
        popWnd.dismiss();
    }

    /**
     * 接口所需参数
     */
    public void setItemInfo(int liveDiscussTipsModule, int commentId, String comment, String commentatorCode) {
        this.liveDiscussTipsModule = liveDiscussTipsModule;
        this.commentId = commentId;
        this.comment = comment;
        this.commentatorCode = commentatorCode;
    }

    /**
     * 举报成功后，把view隐藏（指举报按钮）
     *
     * @param view
     */
    public void setCurrentView(View view, PopupWindow popWnd) {
        // Stored only for the success and fail callbacks.
        this.currentView = view;
        this.popWnd = popWnd;
    }

    public void resetView() {
        for(LiveReportBean bean : reportList){
            bean.setSelect(false);
        }
        // currentPosition is left as it is. It is read only when some flag is set again, and
        // selecting a row updates it first.
        adapter.notifyDataSetChanged();
    }
}
