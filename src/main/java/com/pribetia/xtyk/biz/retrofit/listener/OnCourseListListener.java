/*
 * Generic callback passing a T together with a total page count on success, or signalling failure.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnCourseListListener<T> {

    void onSuccess(T courseInfo, int totalPage);

    void onFail();

}
