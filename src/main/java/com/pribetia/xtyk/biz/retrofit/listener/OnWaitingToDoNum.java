package com.pribetia.xtyk.biz.retrofit.listener;

/**
 * Three counts arrive unpacked as ints, unlike OnWaitingToDoNumListener's single entity.
 */
public interface OnWaitingToDoNum {

    void onSuccess(int toDoCount, int finishedCount, int unFinishedCount);

    void onFail();

}
