/*
 * Requests the user's question and activity list through QuestionAndActivityBiz, using a listener
 * callback rather than an Rx subscription. The result goes to an IGetQuestionAndActivityView. The
 * account comes from PreferencesUtils, so the caller passes nothing.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.livecenter.network.biz.QuestionAndActivityBiz;
import com.pribetia.livecenter.network.interface4view.IGetQuestionAndActivityView;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.utils.PreferencesUtils;

public class QuestionAndActivityPresenter{
    private Context mContext;
    private QuestionAndActivityBiz mQuestionAndActivityBiz;
    private IGetQuestionAndActivityView iGetQuestionAndActivityView;

    public QuestionAndActivityPresenter(Context context, IGetQuestionAndActivityView iGetQuestionAndActivityView){
        mContext = context;
        mQuestionAndActivityBiz = new QuestionAndActivityBiz(context);
        this.iGetQuestionAndActivityView = iGetQuestionAndActivityView;
    }

    public void getAnswerAndActivityList(){
        mQuestionAndActivityBiz.getAnswerAndActivityList(PreferencesUtils.getAccount(mContext),
                new OnCommonRetrofitListener<QuestionAndActivityBean>() {
                    @Override
                    public void onSuccess(QuestionAndActivityBean questionAndActivityBean) {
                        // Only the payload from getData is forwarded to the view, not the bean
                        // that wraps it.
                        iGetQuestionAndActivityView.onGetQuestionAndActivity(questionAndActivityBean.getData());
                    }

                    @Override
                    public void onFail() {
                        iGetQuestionAndActivityView.onFail();
                    }

                    // Both failure overloads end in the same argument-less onFail, so the error
                    // message received here is dropped and the view cannot show it.
                    @Override
                    public void onFail(String errMsg) {
                        iGetQuestionAndActivityView.onFail();
                    }
                });
    }
}
