/*
 * Contract for the home requests HomeBiz makes: each fetch returns nothing and reports once
 * through its listener's onSuccess or onFail, while setQaHasRead gives no result at all.
 */
package com.pribetia.xtyk.m_index.model;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyAllNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.bean.MyRecentNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;

public interface IHomeBiz {
    void getMyQaList(OnCommonRetrofitListener<MyQaEntity> listener);

    void getRecommendResList(OnCommonRetrofitListener<MyRecommendResEntity> listener);

    void getRecentNeedFinishTask(OnCommonRetrofitListener<MyRecentNeedFinishTaskEntity> listener);

    void getAllNeedFinishTask(OnCommonRetrofitListener<MyAllNeedFinishTaskEntity> listener);

    void setQaHasRead(int qaId);
}
