/*
 * Declares fetching the feedback module list as a List of FeedbackModuleListEntity.DataBean, and
 * submitting content, a mobile number and a single image path through OnCommonListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.FeedbackModuleListEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

import java.util.List;

public interface IFeedbackBiz {
    void getFeedbackModuleList(final OnCommonRetrofitListener<List<FeedbackModuleListEntity.DataBean>> listener);
    void submitFeedback(Context context,String imagePath, String content, String mobile, OnCommonListener listener);
}
