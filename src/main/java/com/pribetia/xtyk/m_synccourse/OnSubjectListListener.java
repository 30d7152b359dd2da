/*
 * Callback pair reporting either a loaded subject list or a failure.
 */
package com.pribetia.xtyk.m_synccourse;

/**
 * @Description: 回调接口
 */
public interface OnSubjectListListener<T> {

    void onSubjectListSuccess(T t);

    void onSubjectListFail();
}
