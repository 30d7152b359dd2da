/*
 * Declares getBasic, which takes a lesson id and an int type and answers through an
 * OnBasicInfoListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.listener.OnBasicInfoListener;

public interface ICourseDetailBiz {
    void getBasic(Context context , int lessonId, int type, OnBasicInfoListener listener);
}
