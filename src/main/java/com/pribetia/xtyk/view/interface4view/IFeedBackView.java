/*
 * Callbacks for a feedback form: the module list to choose from, an upload result as a URL, submit
 * success or failure, and a loading bar toggle.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.FeedbackModuleListEntity;

import java.util.List;

public interface IFeedBackView {
    void onGetModuleList(List<FeedbackModuleListEntity.DataBean> feedbackModuleList);
    void onFail(String errMsg);
    void onFail();
    void onSuccess();
    void uploadSuccess(String url);
    void showLoadingBar();
    void hideLoadingBar();
}
