/*
 * Callback that passes a BasicInfoEntity on success or signals failure with no details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.BasicInfoEntity;

public interface OnBasicInfoListener {

    void onSuccess(BasicInfoEntity basicInfo);

    void onFail();

}
