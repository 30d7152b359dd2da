/*
 * Declares the report action: it sends the flagged content's module, ids, text and description,
 * and answers through an OnCommonRetrofitListener callback.
 */
package com.pribetia.resourcecenter.biz.interface4Biz;

import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.biz.listener.OnCommonRetrofitListener;

/**
 * 举报
 */
public interface IReportBiz {
    void report(String tipsModule, String tipsContentId, String tipsContent, String defendantUserCode,
                String tipsDesc, OnCommonRetrofitListener<CommonEntity> listener);
}
