/*
 * Loads pages of the user's answer list through QABiz.qaGetMyAnswerList and reports each page, or
 * its failure, to QAMyAnswerFragment.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.fragment.QAMyAnswerFragment;

import rx.Observer;

public class QAMyAnswerPresenter {

    private QAMyAnswerFragment fragment;
    private QABiz biz;

    public QAMyAnswerPresenter(QAMyAnswerFragment fragment) {
        this.fragment = fragment;
        biz = new QABiz();
    }

    /**
     * Results come back as QAEntity. isLoadMore is not sent: it picks loadMoreFail for a failed
     * later page and onFail for a failed first page. On a first page, a reply that arrived with a
     * false flag also passes the server's bizMsg to onFail.
     */
    public void getMyAnswerList(final boolean isLoadMore, int page, int reqNum) {
        biz.qaGetMyAnswerList(page, reqNum).subscribe(new Observer<QAEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isLoadMore) {
                    fragment.loadMoreFail();
                } else {
                    fragment.onFail();
                }
            }

            @Override
            public void onNext(QAEntity qaEntity) {
                if (qaEntity.isSuccess()) {
                    fragment.onGetList(isLoadMore, qaEntity);
                } else {
                    if (isLoadMore) {
                        fragment.loadMoreFail();
                    } else {
                        fragment.onFail(qaEntity.getBizMsg());
                    }
                }
            }
        });
    }

}
