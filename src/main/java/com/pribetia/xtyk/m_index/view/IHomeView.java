/*
 * Callbacks for the home screen's three loads: recent pending tasks, recommended resources and the
 * user's Q&A list. Each load has a success method carrying its entity and a failure method with no
 * argument, and onFailed carries an error message.
 */
package com.pribetia.xtyk.m_index.view;

import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.bean.MyRecentNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;

/**
 * 首页view接口
 */

public interface IHomeView {

    void getRecentNeedFinishTaskSuccess(MyRecentNeedFinishTaskEntity myRecentNeedFinishTaskEntity);

    void getRecentNeedFinishTaskFailed();

    void getRecommendResListSuccess(MyRecommendResEntity myRecommendResEntity);

    void getRecommendResListFailed();

    void getMyQaListSuccess(MyQaEntity myQaEntity);

    void getMyQaListFailed();

    void onFailed(String errorMsg);
}
