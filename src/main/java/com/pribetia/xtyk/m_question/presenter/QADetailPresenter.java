/*
 * Drives the question detail screen. It loads the question and its answers and runs the actions on
 * them through QABiz: like, adopt, close, delete, return, set best and mark read. It also asks
 * ResourceBiz for an attached resource's document type and test info. Each method subscribes once
 * and maps the outcome onto a QADetailNewActivity callback. Handling differs by method: some check
 * the reply's success flag and show bizMsg, some report success for any reply, and some ignore
 * errors, so a change to one callback path does not carry over to the others.
 */
package com.pribetia.xtyk.m_question.presenter;

import android.content.Context;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.ResourceBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnDocTypeListener;
import com.pribetia.xtyk.m_question.entity.QAAnswerEntity;
import com.pribetia.xtyk.m_question.entity.QADetailEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;
import com.orhanobut.logger.Logger;

import rx.Observer;

public class QADetailPresenter {

    private QADetailNewActivity activity;
    private QABiz biz;
    /**
     * Built with the activity that is current when the presenter is created, not with the activity
     * passed in; judgeDocType and getTestInfo also pass their own context on each call.
     */
    private ResourceBiz mResBiz;

    public QADetailPresenter(QADetailNewActivity activity) {
        this.activity = activity;
        biz = new QABiz();
        mResBiz = new ResourceBiz(LoginUserMsgApplication.currentActivity());
    }

    /**
     * A reply whose success flag is false goes to getDetailError with the server's bizMsg rather
     * than to onFail.
     */
    public void getDetail(int doubtId) {
        biz.getDetail(doubtId).subscribe(new Observer<QADetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and reported to the activity through onFail.
                Logger.e("问答基础信息请求失败" + e);
                activity.onFail();
            }

            @Override
            public void onNext(QADetailEntity entity) {
                if (entity.isSuccess()) {
                    activity.onGetQADetail(entity.getData());
                } else {
                    activity.getDetailError(entity.getBizMsg());
                }
            }
        });
    }

    /**
     * Loads one page of answers; page, reqNum and orderType are sent as given, and isLoadMore only
     * picks the callback. Unlike getDetail, a first-page reply with a false flag calls the
     * no-argument onFail, so its bizMsg is not shown. For example, page 2 with isLoadMore true
     * calls loadMoreFail whether the request errors or the flag is false.
     */
    public void getAnswerList(final boolean isLoadMore, int doubtId, int page, int reqNum,
                              final int orderType) {
        biz.getQAAnswerList(doubtId, page, reqNum, orderType).subscribe(new Observer<QAAnswerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isLoadMore) {
                    activity.loadMoreFail();
                } else {
                    activity.onFail();
                }
            }

            @Override
            public void onNext(QAAnswerEntity entity) {
                if (entity.isSuccess()) {
                    activity.onGetAnswerList(isLoadMore, entity);
                } else {
                    if (isLoadMore) {
                        activity.loadMoreFail();
                    } else {
                        activity.onFail();
                    }
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param answerId
     */
    public void qaLike(int answerId) {
        biz.qaLike(answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                activity.onLikeModifyFail();
            }

            @Override
            public void onNext(CommonEntity entity) {
                // A reply with a false success flag reaches onLikeModifyFail, as request errors do.
                if (entity.isSuccess()) {
                    activity.onLikeModifySuccess();
                } else {
                    activity.onLikeModifyFail();
                }
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param answerId
     */
    public void qaCancelList(int answerId) {
        biz.qaCancelLike(answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                activity.onLikeModifyFail();
            }

            @Override
            public void onNext(CommonEntity entity) {
                if (entity.isSuccess()) {
                    activity.onLikeModifySuccess();
                } else {
                    activity.onLikeModifyFail();
                }
            }
        });
    }

    public void qaSolve(int doubtId, int answerId) {

    }

    /**
     * Adopts an answer through QABiz.qaSolve with both ids. Success calls adoptSuccess, and a
     * false flag shows the server's bizMsg through onFail(String).
     */
    public void adoptAnswer(int doubtId, int answerId) {
        biz.qaSolve(doubtId, answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                activity.onFail();
            }

            @Override
            public void onNext(CommonEntity entity) {
                if (entity.isSuccess()) {
                    activity.adoptSuccess();
                } else {
                    activity.onFail(entity.getBizMsg());
                }
            }
        });
    }

    /**
     * Return and set-best report success for any delivered reply, whatever its
     * success flag. Their errors produce no callback.
     */
    public void qaClose(int doubtId) {
        biz.qaClose(doubtId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                activity.onFail();
            }

            @Override
            public void onNext(CommonEntity entity) {
                // Closing is confirmed only when the success flag is set; otherwise the server's
                // message is shown.
                if (entity.isSuccess()) {
                    activity.closeSuccess();
                } else {
                    activity.onFail(entity.getBizMsg());
                }
            }
        });
    }

    /**
     * id is final so the callback can pass the deleted question's id back to deleteQuesSuccess. A
     * false flag shows bizMsg instead.
     */
    public void qaDelete(final int id) {
        biz.qaDelete(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                activity.onFail();
            }

            @Override
            public void onNext(CommonEntity entity) {
                if (entity.isSuccess()) {
                    activity.deleteQuesSuccess(id);
                } else {
                    activity.onFail(entity.getBizMsg());
                }
            }
        });
    }

    public void qaReturn(final int id) {
        biz.qaReturn(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                activity.returnSuccess();
            }
        });
    }

    /**
     * setBestSuccess(true) marks the answer as best. qaCancelSetBest calls the same method with
     * false, so both results share one handler in the activity.
     */
    public void qaSetBest(int answerId) {
        biz.qaSetBest(answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                activity.setBestSuccess(true);
            }
        });
    }

    public void qaCancelSetBest(int answerId) {
        biz.qaCancelSetBest(answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                activity.setBestSuccess(false);
            }
        });
    }

    /**
     * Any delivered reply calls deleteAnswerSuccess, whatever its flag; only a request error
     * reaches onFail.
     */
    public void qaDeleteAnswer(int answerId) {
        biz.qaDeleteAnswer(answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                activity.onFail();
            }

            @Override
            public void onNext(CommonEntity entity) {
                activity.deleteAnswerSuccess();
            }
        });
    }

    /**
     * Sends the id to QABiz.updateFlagRead. The reply and any error are ignored, so the activity
     * gets no callback.
     */
    public void updateFlagRead(String id) {
        biz.updateFlagRead(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity entity) {

            }
        });
    }

    /**
     * Asks ResourceBiz for the document type of resourceId. The type and the id returned by the
     * listener go to setDocType, and a failure calls onFail.
     */
    public void judgeDocType(Context context, String resourceId) {
        mResBiz.getDocType(context, resourceId, new OnDocTypeListener() {
            @Override
            public void onSuccess(int docType, String resourceId) {
                activity.setDocType(docType, resourceId);
            }

            @Override
            public void onFail() {
                activity.onFail();
            }
        });
    }

    /**
     * Fetches test info for resourceId. Both listener failure forms call the no-argument onFail,
     * so a message passed to onFail(String) is not shown.
     */
    public void getTestInfo(Context context, String resourceId) {
        mResBiz.getTestInfo(context, resourceId, new OnCommonRetrofitListener<TestInfoEntity.DataBean>() {
            @Override
            public void onSuccess(TestInfoEntity.DataBean data) {
                activity.setTestInfo(data);
            }

            @Override
            public void onFail() {
                activity.onFail();
            }

            @Override
            public void onFail(String msg) {
                activity.onFail();
            }
        });
    }
}
