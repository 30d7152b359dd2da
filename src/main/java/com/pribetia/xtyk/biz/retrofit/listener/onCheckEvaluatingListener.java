/*
 * Callback delivering a CheckEvaluatingEntity on success, or a bare failure with no details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.CheckEvaluatingEntity;

public interface onCheckEvaluatingListener {

    void onSuccess(CheckEvaluatingEntity checkEvaluatingEntity);

    void onFail();

}
