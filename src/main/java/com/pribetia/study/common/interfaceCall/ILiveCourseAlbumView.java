/*
 * Failure-only callbacks: a failure with or without a message, plus a separate failure for loading
 * more.
 */
package com.pribetia.study.common.interfaceCall;

public interface ILiveCourseAlbumView{
    void onFail(String msg);

    void onFail();

    void loadMoreFail();
}
