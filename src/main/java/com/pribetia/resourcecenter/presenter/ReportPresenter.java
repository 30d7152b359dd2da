/*
 * Submits a report about a resource through ReportBiz and passes the outcome to ReportListener.
 * Each of the biz listener's three callbacks, success, fail() and fail(msg), maps one for one onto
 * the listener method of the same kind.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;

import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.biz.bizWork.ReportBiz;
import com.pribetia.resourcecenter.biz.listener.OnCommonRetrofitListener;
import com.pribetia.resourcecenter.view.interface4view.ReportListener;

public class ReportPresenter {
    private ReportListener reportListener;
    private ReportBiz  reportBiz;
    public ReportPresenter(Context context,ReportListener reportListener) {
        this.reportBiz = new ReportBiz(context);
        this.reportListener = reportListener;
    }
    /**
     * All five strings are passed to ReportBiz unchanged and in the same order.
     */
    public void report(String resCode, String reportType, String reportContent, String reportResource, String userId){
        reportBiz.report(resCode, reportType, reportContent, reportResource, userId, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
               reportListener.success();
            }

            @Override
            public void onFail() {
                reportListener.fail();
            }

            @Override
            public void onFail(String msg) {
                reportListener.fail(msg);
            }
        });
    }
}
