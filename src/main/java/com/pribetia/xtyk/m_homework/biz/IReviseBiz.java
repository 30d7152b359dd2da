/*
 * Declares the single asynchronous lookup of the revision list for one student test, whose reply
 * reaches the listener as a NeedReviseEntity.
 */
package com.pribetia.xtyk.m_homework.biz;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_homework.bean.NeedReviseEntity;

public interface IReviseBiz {
    void getNeedReviseCount(String studentTestId, String status, OnCommonRetrofitListener<NeedReviseEntity> listener);
}
