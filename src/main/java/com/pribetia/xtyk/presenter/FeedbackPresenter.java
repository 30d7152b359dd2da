/*
 * Drives a feedback form. It fetches the list of modules, uploads images one file at a time, and
 * submits the text together with image ids and a module id. Two biz objects are built in the
 * constructor: one for feedback and one for file upload. An upload result reaches the view as a
 * String through uploadSuccess, and submitFeedback takes the image ids as one string. Only
 * submission shows and hides the loading bar.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.FeedbackModuleListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.FeedbackBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IFeedbackBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_question.entity.biz.UploadFileBiz;
import com.pribetia.xtyk.m_question.entity.interface4biz.IUploadFileBiz;
import com.pribetia.xtyk.view.interface4view.IFeedBackView;

import java.io.File;
import java.util.List;

public class FeedbackPresenter {

    private IFeedbackBiz iFeedbackBiz;
    private IUploadFileBiz iUploadFileBiz;
    private IFeedBackView iFeedBackView;



    public FeedbackPresenter(Context context, IFeedBackView iFeedBackView) {
        this.iFeedBackView = iFeedBackView;
        iFeedbackBiz = new FeedbackBiz(context);
        iUploadFileBiz = new UploadFileBiz(context);

    }

    /***
     * @param context
     * @param imgIds 图片id
     * @param content 文字内容
     * @param moduleId 模块id
     */
    public void submitFeedback(Context context, String imgIds, String content, String moduleId) {
        // The bar is shown before the request. Every callback hides it: on success before
        // onSuccess, on failure after onFail.
        iFeedBackView.showLoadingBar();
        iFeedbackBiz.submitFeedback(context, imgIds, content, moduleId,
                new OnCommonListener() {
                    @Override
                    public void onSuccess() {
                       iFeedBackView.hideLoadingBar();
                        iFeedBackView.onSuccess();
                    }

                    @Override
                    public void onFail() {
                        iFeedBackView.onFail();
                        iFeedBackView.hideLoadingBar();
                    }

                    @Override
                    public void onFail(String response) {
                        iFeedBackView.onFail(response);
                        iFeedBackView.hideLoadingBar();
                    }
                });
    }


    /**
     * 得到模块列表
     */
    public void getFeedbackModuleList(){
        // No loading bar is shown for the module list; the result list is forwarded unchanged.
        iFeedbackBiz.getFeedbackModuleList(new OnCommonRetrofitListener<List<FeedbackModuleListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<FeedbackModuleListEntity.DataBean> dataBeen) {
              iFeedBackView.onGetModuleList(dataBeen);
            }

            @Override
            public void onFail() {
              iFeedBackView.onFail();
            }

            @Override
            public void onFail(String response) {
              iFeedBackView.onFail(response);
            }
        });
    }


    public void upLoadImg(File file) {
        // The listener is raw, so the biz must deliver a String on success because the result is
        // cast before it reaches uploadSuccess.
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object o) {
                iFeedBackView.uploadSuccess((String) o);

            }

            @Override
            public void onFail() {
                iFeedBackView.onFail();
            }

            @Override
            public void onFail(String response) {
                // The response text is discarded here, unlike the message-forwarding failure paths
                // of the other two requests.
                iFeedBackView.onFail();
            }
        });
    }






}
