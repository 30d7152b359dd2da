/*
 * Runs a keyword search through QABiz.getBestList and routes each reply to the view. The
 * isLoadMore flag tells a first load apart from a load-more, so each can report its own way.
 */
package com.pribetia.xtyk.presenter;

import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.view.interface4view.ISearchView;

import rx.Observer;

/**
 * Searches the questions and answers by keyword, newest first.
 */
public class SearchPresenter {

    /** The time sort, newest first, of the question lists. */
    private static final int ORDER_TIME_DESC = 31;

    private final ISearchView view;
    private final QABiz biz;

    public SearchPresenter(ISearchView view) {
        this.view = view;
        biz = new QABiz();
    }

    /**
     * Every other filter is passed as null; only the keyword, the sort constant, pageNo and
     * pageSize are set, and these pass through unchanged.
     */
    public void getQAList(final boolean isLoadMore, String keyword, int pageNo, int pageSize) {
        biz.getBestList(null, null, null, null, keyword, null, ORDER_TIME_DESC, pageNo, pageSize, null)
                .subscribe(new Observer<QAEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error carries no message to the view: a load-more gets loadMoreFail,
                        // and a first load gets onFail with no text.
                        if (isLoadMore) {
                            view.loadMoreFail();
                        } else {
                            view.onFail();
                        }
                    }

                    @Override
                    public void onNext(QAEntity qaEntity) {
                        // A reply that arrives but is not successful drops its bizMsg on
                        // load-more, and shows it through onFail(String) on a first load.
                        if (qaEntity.isSuccess()) {
                            view.onGetQaList(isLoadMore, qaEntity);
                        } else if (isLoadMore) {
                            view.loadMoreFail();
                        } else {
                            view.onFail(qaEntity.getBizMsg());
                        }
                    }
                });
    }
}
