/*
 * Success without data, or failure with a message, for a medal record request.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IMyMedalRecordView {

    void isFailed(String msg);

    void isSuccess();

}
