/*
 * Declares one report call whose outcome reaches the given listener as a CommonEntity instead of a
 * return value.
 */
package com.pribetia.askquestions.entity.biz;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

public interface IReportBiz {
    void report(String tipsModule, String tipsContentId, String tipsContent, String defendantUserCode, String tipsDesc,
                OnCommonRetrofitListener<CommonEntity> listener);
}
