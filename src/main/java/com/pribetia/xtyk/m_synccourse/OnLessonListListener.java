package com.pribetia.xtyk.m_synccourse;

public interface OnLessonListListener<T> {
    /**
     * Gives one result together with its page count and total item count.
     */
    void onSuccess(T t,int totalPage,int totalCount);
    void onFail();
}
