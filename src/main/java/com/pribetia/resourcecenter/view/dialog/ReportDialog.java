/*
 * Bottom sheet that lets the user pick one of six fixed reasons for reporting a comment and submit
 * it through ReportPresenter, which answers through the ReportListener methods. Callers call
 * setItemInfo before show so the request carries the comment's module, id, text and author code.
 * They may also call setCurrentView to name the view to hide on success and the popup menu to
 * close. Only one reason can be selected at a time, and its index is kept in currentPosition.
 */
package com.pribetia.resourcecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.primary.ReportAdapter;
import com.pribetia.resourcecenter.bean.ResourceReportBean;
import com.pribetia.resourcecenter.presenter.ReportPresenter;
import com.pribetia.resourcecenter.view.interface4view.ReportListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报一条评论：选一个原因后提交。成功后隐藏该评论的举报按钮，成功或失败都关闭弹窗和菜单
 */
public class ReportDialog extends Dialog implements ReportListener {
    /**
     * The fixed reasons. Each bean's select flag drives the adapter's display, and its content
     * text is sent as the reason.
     */
    private List<ResourceReportBean> reportList = new ArrayList<>();
    private ReportAdapter adapter;
    private ReportPresenter reportPresenter;
    private int tipsModule;
    private int commentId;
    private String comment;
    private String commentatorCode;
    private View currentView;
    private PopupWindow popWnd;
    /**
     * Index of the chosen reason, -1 until one is tapped. It is not reset when the dialog closes,
     * so a reused dialog keeps the last choice.
     */
    private int currentPosition = -1;

    public ReportDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.resourcecenter_dialog_report);
        reportList.add(new ResourceReportBean(false, "广告或垃圾信息"));
        reportList.add(new ResourceReportBean(false, "色情、淫秽、低俗信息"));
        reportList.add(new ResourceReportBean(false, "反政府、反人类、反社会等反动信息"));
        reportList.add(new ResourceReportBean(false, "散布赌博、暴力、凶杀、恐怖或者教唆犯罪等信息"));
        reportList.add(new ResourceReportBean(false, "侮辱、诽谤等人身攻击信息"));
        reportList.add(new ResourceReportBean(false, "散布谣言、扰乱社会秩序、破坏社会稳定等信息"));
        reportPresenter = new ReportPresenter(context, this);
        adapter = new ReportAdapter(reportList);
        RecyclerView rcvContent = findViewById(R.id.rcv_content);
        rcvContent.setLayoutManager(new LinearLayoutManager(context));
        rcvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Every flag is cleared before one is set, so only one reason stays marked.
                for (ResourceReportBean bean : reportList) {
                    bean.setSelect(false);
                }
                reportList.get(position).setSelect(true);
                currentPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Committing without a selection shows a hint and sends nothing.
                if (currentPosition < 0) {
                    Toast.makeText(getContext(), "请选中举报内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The module and comment id are sent as strings. The reason sent is the selected
                // bean's text; for example, tapping row 0 sends the first reason listed above.
                reportPresenter.report(String.valueOf(tipsModule), String.valueOf(commentId), comment,
                        commentatorCode, reportList.get(currentPosition).getContent());
            }
        });
        // The dialog spans the full width and is anchored to the bottom edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 举报接口所需参数
     */
    public void setItemInfo(int tipsModule, int commentId, String comment, String commentatorCode) {
        // The values are kept until replaced, so each show must follow a call made for the comment
        // being reported.
        this.tipsModule = tipsModule;
        this.commentId = commentId;
        this.comment = comment;
        this.commentatorCode = commentatorCode;
    }

    /**
     * 举报成功后隐藏的 view（举报按钮）和要关闭的菜单
     */
    public void setCurrentView(View view, PopupWindow popWnd) {
        // Either value may be null; success and close then skip it.
        this.currentView = view;
        this.popWnd = popWnd;
    }

    @Override
    public void success() {
        Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
        // Only a successful report hides the view, so that comment's menu button disappears.
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
        }
        close();
    }

    @Override
    public void fail() {
        // Delegates to fail(String) with the default failure text.
        fail("举报失败，请稍候再试");
    }

    @Override
    public void fail(String msg) {
        // An empty or null message is replaced by the default text. Both failure paths then close
        // the dialog and the menu.
        Toast.makeText(getContext(), TextUtils.isEmpty(msg) ? "举报失败，请稍候再试" : msg, Toast.LENGTH_SHORT).show();
        close();
    }

    private void close() {
        // Closes this dialog first and then the popup menu that opened it.
        dismiss();
        if (popWnd != null) {
            popWnd.dismiss();
        }
    }
}
