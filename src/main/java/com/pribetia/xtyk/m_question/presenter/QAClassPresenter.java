/*
 * Loads question lists and question details for two list screens and forwards each result to
 * whichever fragment built the presenter. Each constructor stores one view and leaves the other
 * view field null, so callers must pair methods with the matching screen: getMyQues and qaDelete
 * report to the QAMyQuesFragment, getClassQues and getBestList report to the QAClassFragment, and
 * getDetail reports to whichever is set. Every list method reads its query fields from a
 * QAFilterConfig and subscribes to the QABiz call. Failures are split by isLoadMore, so a failed
 * page load and a failed first load reach different fragment callbacks.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.m_question.entity.QADetailEntity;
import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.entity.QAFilterConfig;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.fragment.QAClassFragment;
import com.pribetia.xtyk.m_question.fragment.QAMyQuesFragment;

import rx.Observer;

public class QAClassPresenter {

    /**
     * Only the QAClassFragment constructor sets this field; it is null when the presenter is built
     * for the my-questions screen.
     */
    private QAClassFragment fragment;
    private QAMyQuesFragment myQuesFragment;

    /**
     * Each constructor creates this QABiz, and every request goes through it.
     */
    private QABiz biz;

    public QAClassPresenter(QAClassFragment fragment) {
        this.fragment = fragment;
        biz = new QABiz();
    }

    public QAClassPresenter(QAMyQuesFragment fragment) {
        this.myQuesFragment = fragment;
        biz = new QABiz();
    }

    /**
     * Fetches one page of the user's own questions. Section, grade, subject, chapter, keyword,
     * solved flag, order and resource code come from filterConfig, and searchType and loadPage are
     * passed straight through. isLoadMore is not sent; it only picks the fragment callback and is
     * handed on to onGetList. For example, isLoadMore true with loadPage 3 calls loadMoreFail on
     * failure, while a failed first load calls onFail.
     */
    public void getMyQues(final boolean isLoadMore, QAFilterConfig filterConfig, int searchType,
                          final int loadPage) {
        biz.getMyQuesList(filterConfig.getSectionCode(), filterConfig.getGradeCode(),
                filterConfig.getSubjectCode(), filterConfig.getChapterCode(),
                filterConfig.getKeyWord(), filterConfig.getFlagSolve(), filterConfig.getOrderType(),
                searchType, loadPage, filterConfig.getResourceCode())
                .subscribe(new Observer<QAEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error carries no server message, so the first-load case uses
                        // the no-argument onFail.
                        if (isLoadMore) {
                            myQuesFragment.loadMoreFail();
                        } else {
                            myQuesFragment.onFail();
                        }
                    }

                    @Override
                    public void onNext(QAEntity entity) {
                        // A delivered reply can still report failure. On a first load the server's
                        // bizMsg is shown, while a failed later page gets only loadMoreFail.
                        if (entity.isSuccess()) {
                            myQuesFragment.onGetList(isLoadMore, entity);
                        } else {
                            if (isLoadMore) {
                                myQuesFragment.loadMoreFail();
                            } else {
                                myQuesFragment.onFail(entity.getBizMsg());
                            }
                        }
                    }
                });
    }

    /**
     * This follows the same flow as getMyQues but lists a class's questions: the class code
     * replaces section and grade in the query. Results go to the QAClassFragment field, which must
     * be set.
     */
    public void getClassQues(final boolean isLoadMore, QAFilterConfig filterConfig, int searchType,
                             final int loadPage) {
        biz.getClassQuesList(filterConfig.getClassCode(), filterConfig.getSubjectCode(),
                filterConfig.getChapterCode(), filterConfig.getKeyWord(),
                filterConfig.getFlagSolve(), filterConfig.getOrderType(), searchType, loadPage,
                filterConfig.getResourceCode())
                .subscribe(new Observer<QAEntity>() {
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
                    public void onNext(QAEntity entity) {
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

    /**
     * 疑问最佳
     */
    public void getBestList(final boolean isLoadMore, QAFilterConfig filterConfig, int searchType,
                            final int loadPage) {
        // Sends the same query fields as getMyQues but reports to the QAClassFragment field, so
        // the presenter must have been built for that screen.
        biz.getBestList(filterConfig.getSectionCode(), filterConfig.getGradeCode(),
                filterConfig.getSubjectCode(), filterConfig.getChapterCode(),
                filterConfig.getKeyWord(), filterConfig.getFlagSolve(), filterConfig.getOrderType(),
                searchType, loadPage, filterConfig.getResourceCode())
                .subscribe(new Observer<QAEntity>() {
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
                    public void onNext(QAEntity entity) {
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

    /**
     * Deletes the question with this id and notifies the my-questions fragment. The reply's
     * success flag is not read, and errors produce no callback.
     */
    public void qaDelete(int id) {
        biz.qaDelete(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                myQuesFragment.deleteQuesSuccess();
            }
        });
    }

    /**
     * Fetches one question's detail and returns it with the caller's list position so the fragment
     * can update that row. Each constructor sets exactly one view field, so the null checks pick
     * the screen that built the presenter. Errors are dropped.
     */
    public void getDetail(final int position, int doubtId) {
        biz.getDetail(doubtId).subscribe(new Observer<QADetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(QADetailEntity entity) {
                if (fragment != null) {
                    fragment.onGetQADetail(position, entity.getData());
                } else if (myQuesFragment != null) {
                    myQuesFragment.onGetQADetail(position, entity.getData());
                }
            }
        });
    }

}
