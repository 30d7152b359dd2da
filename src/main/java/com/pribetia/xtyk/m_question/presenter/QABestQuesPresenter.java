/*
 * Fetches pages of the best-question list filtered by a QAFilterConfig and loads the details of a
 * single question, reporting results straight to QABestQuesFragment. Failures are split by
 * isLoadMore, so a failed extra page and a failed first load reach different fragment methods.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.m_question.entity.QADetailEntity;
import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.entity.QAFilterConfig;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.fragment.QABestQuesFragment;

import rx.Observer;

public class QABestQuesPresenter {

    private QABestQuesFragment fragment;
    private QABiz biz;

    public QABestQuesPresenter(QABestQuesFragment fragment) {
        this.fragment = fragment;
        biz = new QABiz();
    }

    /**
     * All filter fields come from filterConfig, and pageIndex and pageSize pass through unchanged.
     * A successful response goes to onGetList with the isLoadMore flag. An unsuccessful response
     * or an error calls loadMoreFail when loading more and onFail otherwise. Only the
     * unsuccessful-response case passes the server's bizMsg to onFail.
     */
    public void getBestList(final boolean isLoadMore, final QAFilterConfig filterConfig, final int pageIndex, int pageSize) {
        biz.getBestList(
                filterConfig.getSectionCode(),
                filterConfig.getGradeCode(),
                filterConfig.getSubjectCode(),
                filterConfig.getChapterCode(),
                filterConfig.getKeyWord(),
                filterConfig.getFlagSolve(),
                filterConfig.getOrderType(),
                pageIndex,
                pageSize,
                filterConfig.getResourceCode())
                .subscribe(new Observer<QAEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isLoadMore){
                            fragment.loadMoreFail();
                        }else{
                            fragment.onFail();
                        }
                    }

                    @Override
                    public void onNext(QAEntity qaEntity) {
                        if(qaEntity.isSuccess()){
                            fragment.onGetList(isLoadMore,qaEntity);
                        }else{
                            if(isLoadMore){
                                fragment.loadMoreFail();
                            }else{
                                fragment.onFail(qaEntity.getBizMsg());
                            }
                        }
                    }
                });
    }

    /**
     * position is not sent to the server. It is handed back with the detail so the fragment can
     * tell which list item the data belongs to.
     */
    public void getDetail(final int position, int id) {
        biz.getDetail(id).subscribe(new Observer<QADetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(QADetailEntity qaDetailEntity) {
                fragment.onGetQADetail(position,qaDetailEntity.getData());
            }
        });

    }
}
