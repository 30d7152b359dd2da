package com.pribetia.xtyk.m_synccourse;

public interface OnLessonListListener<T> {
    /**
     * Gives one result together with its total item count and page count.
     */
    void onSuccess(T t,int TotalCount,int Pages);
    void onFail();
}
