/*
 * Callbacks for the recommended-resource list: the initial result, a following page, or a failure
 * with its message.
 */
package com.pribetia.xtyk.m_index.view;

import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;

public interface IAllResView {
    void onSuccess(MyRecommendResEntity myRecommendResEntity);

    void onLoadMore(MyRecommendResEntity myRecommendResEntity);

    void onFailed(String msg);
}
