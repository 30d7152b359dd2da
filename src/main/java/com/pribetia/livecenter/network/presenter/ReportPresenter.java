/*
 * Passes a report about a piece of content to ReportBiz and tells the ReportListener whether it
 * succeeded. The listener only hears success or fail: the returned CommonEntity and any failure
 * message are dropped.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.network.biz.ReportBiz;
import com.pribetia.livecenter.network.listener.ReportListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

/**
 * Submits a report on a discussion comment and relays the outcome to the ReportListener.
 */
public class ReportPresenter {
    private ReportListener reportListener;
    private ReportBiz reportBiz;

    public ReportPresenter(Context context, ReportListener reportListener) {
        this.reportBiz = new ReportBiz(context);
        this.reportListener = reportListener;
    }

    public void report(String module, String contentId, String content, String defendantUserCode, String reason) {
        reportBiz.report(module, contentId, content, defendantUserCode, reason, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                // The entity body is not inspected here; reaching onSuccess is enough.
                reportListener.success();
            }

            @Override
            public void onFail() {
                reportListener.fail();
            }

            @Override
            public void onFail(String msg) {
                // Both failure overloads end in the same fail(), so a server message never reaches
                // the listener.
                reportListener.fail();
            }
        });
    }
}
