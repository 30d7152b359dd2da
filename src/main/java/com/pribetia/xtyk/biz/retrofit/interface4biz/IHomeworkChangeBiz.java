/*
 * Declares five homework actions that take no arguments, return nothing and accept no listener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

public interface IHomeworkChangeBiz {

    void changeEndTime();


    void cancelPublish();


    void deleteHomework();


    void publish();


    void getSetTimeClass();
}
