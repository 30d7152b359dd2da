/*
 * Contract for paged fetching of the user's questions and marking one read; pageSize comes before
 * pageNum.
 */
package com.pribetia.xtyk.m_index.model;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;

public interface IAllQaBiz {
    void getAllQa(int pageSize, int pageNum, OnCommonRetrofitListener<MyQaEntity> listener);

    void setQaHasRead(int qaId);
}
