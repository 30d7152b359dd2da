/*
 * Asks CommentService for the question and activity list of a session and hands the result to
 * CommentBiz's shared callback, so the outcomes split the same way. Unlike the comment requests,
 * no account is sent.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.livecenter.network.service.CommentService;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

/**
 * The questions and activities shown on the live centre.
 */
public class QuestionAndActivityBiz extends BaseBiz {
    private CommentService service = createService(CommentService.class);

    public QuestionAndActivityBiz(Context context) {
        super(context);
    }

    public void getAnswerAndActivityList(String sessionId, OnCommonRetrofitListener<QuestionAndActivityBean> listener) {
        service.getAnswerAndActivityList(sessionId).enqueue(CommentBiz.callback(listener));
    }
}
