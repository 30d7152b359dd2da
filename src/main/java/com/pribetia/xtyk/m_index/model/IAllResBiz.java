/*
 * Contract for fetching one page of recommended resources; results arrive through the listener,
 * not a return value.
 */
package com.pribetia.xtyk.m_index.model;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;

public interface IAllResBiz {
    void getAllRecommendRes(int pageSize, int pageNum, OnCommonRetrofitListener<MyRecommendResEntity> listener);
}
