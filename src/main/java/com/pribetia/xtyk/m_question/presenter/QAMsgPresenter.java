/*
 * Loads pages of the question message list for QAMsgFragment and marks one entry read at a time,
 * both through QABiz. Each outcome is reported to the fragment.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.m_question.entity.QAMsgEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.fragment.QAMsgFragment;

import rx.Observer;

public class QAMsgPresenter {

    private QAMsgFragment fragment;
    private QABiz biz;

    public QAMsgPresenter(QAMsgFragment fragment) {
        this.fragment = fragment;
        biz = new QABiz();
    }

    /**
     * page and reqNum are sent as given. isLoadMore picks between loadMoreFail and onFail on
     * failure and is passed on to onGetList. On a first page, a reply with a false flag shows the
     * server's bizMsg.
     */
    public void qaGetMsgList(final boolean isLoadMore, int page, int reqNum) {
        biz.qaGetMsgList(page, reqNum).subscribe(new Observer<QAMsgEntity>() {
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
            public void onNext(QAMsgEntity entity) {
                if (entity.isSuccess()) {
                    fragment.onGetList(isLoadMore, entity);
                } else {
                    if (isLoadMore) {
                        fragment.loadMoreFail();
                    } else {
                        fragment.onFail(entity.getBizMsg());
                    }
                }
            }
        });
    }

    public void qaGetMyAnswerList(int page, int reqNum) {

    }

    /**
     * position is not sent; it is returned to onUpdateFlagReadSuccess so the fragment can update
     * that row. Only a reply with a true flag calls back; a false flag or an error produces no
     * callback.
     */
    public void updateFlagRead(final int position, String id) {
        biz.updateFlagRead(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                if (entity.isSuccess()) {
                    fragment.onUpdateFlagReadSuccess(position);
                }
            }
        });
    }
}
