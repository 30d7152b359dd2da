/*
 * Search callbacks: question-answer results flagged as first page or load-more, a load-more
 * failure, and general failures.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.m_question.entity.QAEntity;

public interface ISearchView {
    void onFail(String errMsg);
    void onFail();
    void loadMoreFail();
    void onGetQaList(boolean isLoadMore, QAEntity qaEntity);
}
