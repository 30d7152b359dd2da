/*
 * Reports the number of live records, or an error message.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IMyLiveRecordView {
    void onGetMyLiveRecordCount(int recordCount);
    void onGetMyLiveRecordFail(String errMsg);
}
