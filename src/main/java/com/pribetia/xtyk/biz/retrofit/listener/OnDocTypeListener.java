/*
 * Callback reporting an integer document type id and a file name, or failure.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnDocTypeListener {
    void onSuccess(int docTypeId, String fileName);

    void onFail();

}
