/*
 * Relays three requests for building a test assembly from the view to TestAssemblyBiz and sends
 * each result back to ICreateAssemblyTestView: the difficulty list, the count of matching
 * questions, and the creation itself. Each method passes its arguments through unchanged and wraps
 * the view in an anonymous listener. Successes go to a view method specific to the request.
 * Failures from every request go to the view's shared onFail overloads, so the failure callback
 * alone does not say which request failed. No state is kept between calls beyond the two fields
 * set in the constructor.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.xtyk.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.xtyk.bean.retrofit.DifficultyListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.TestAssemblyBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.view.interface4view.ICreateAssemblyTestView;

import java.util.List;

public class CreateAssemblyTestPresenter {

    private TestAssemblyBiz testAssemblyBiz;
    private ICreateAssemblyTestView iCreateAssemblyTestView;

    public CreateAssemblyTestPresenter(Context context, ICreateAssemblyTestView iCreateAssemblyTestView) {
        this.iCreateAssemblyTestView = iCreateAssemblyTestView;
        // The biz is built once from the constructor's context and reused by every request this
        // presenter makes.
        testAssemblyBiz = new TestAssemblyBiz(context);
    }

    public void getDifficultyList(){
        testAssemblyBiz.getDifficultyList(new OnCommonRetrofitListener<List<DifficultyListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<DifficultyListEntity.DataBean> dataBeen) {
               iCreateAssemblyTestView.onGetDifficulty(dataBeen);
            }

            @Override
            public void onFail() {
                // The no-argument failure carries no message, while the overload below forwards
                // the response text unchanged.
                iCreateAssemblyTestView.onFail();
            }

            @Override
            public void onFail(String response) {
                iCreateAssemblyTestView.onFail(response);
            }
        });
    }

    public void createAssembly(String type, String textBookIds,
                               String questionTypeIds, String KnowledgeIds,
                               String chapterIds, String difficultyIds, Integer stuCount){
        // stuCount is sent only with creation; the other six strings are the same filters that
        // getAssemblyCount takes, in the same order.
        testAssemblyBiz.createAssembly(type, textBookIds,
                questionTypeIds, KnowledgeIds,
                chapterIds, difficultyIds, stuCount, new OnCommonRetrofitListener<AssemblyCreateEntity.DataBean>() {
                    @Override
                    public void onSuccess(AssemblyCreateEntity.DataBean dataBean) {
                        iCreateAssemblyTestView.onCreateSuccess(dataBean);
                    }

                    @Override
                    public void onFail() {
                        iCreateAssemblyTestView.onFail();
                    }

                    @Override
                    public void onFail(String response) {
                        iCreateAssemblyTestView.onFail(response);
                    }
                });
    }

    public void getAssemblyCount(String type, String textBookIds, String questionTypeIds,
                                 String KnowledgeIds, String chapterIds, String difficultyIds){
        // Takes the same filter strings as createAssembly except stuCount, and returns only a
        // count bean to onGetAssemblyCount.
        testAssemblyBiz.getAssemblyCount(type, textBookIds, questionTypeIds,
                KnowledgeIds, chapterIds, difficultyIds, new OnCommonRetrofitListener<AssemblyQuestionCountEntity.DataBean>() {
                    @Override
                    public void onSuccess(AssemblyQuestionCountEntity.DataBean dataBean) {
                        iCreateAssemblyTestView.onGetAssemblyCount(dataBean);
                    }

                    @Override
                    public void onFail() {
                        iCreateAssemblyTestView.onFail();
                    }

                    @Override
                    public void onFail(String response) {
                        iCreateAssemblyTestView.onFail(response);
                    }
                });
    }
}
