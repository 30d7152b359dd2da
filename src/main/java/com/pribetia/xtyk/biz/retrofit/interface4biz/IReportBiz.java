/*
 * Declares submitting a report with user id, object id, content, type and image url, answered with
 * a CommonEntity through the listener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

public interface IReportBiz {

    void report(String userId, String objId, String content, String type,String imgUrl, OnCommonRetrofitListener<CommonEntity> listener);
}
