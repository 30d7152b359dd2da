/*
 * Callback pair reporting either a loaded grade list or a failure.
 */
package com.pribetia.xtyk.m_synccourse;

public interface OnGradeListListener<T> {
    void onGradeListSuccess(T t);
    void onGradeFail();
}
