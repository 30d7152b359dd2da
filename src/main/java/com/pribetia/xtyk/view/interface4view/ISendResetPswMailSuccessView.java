/*
 * Reports whether sending a reset mail succeeded, or its failure with or without a message.
 */
package com.pribetia.xtyk.view.interface4view;

public interface ISendResetPswMailSuccessView {
    void onFail();

    void onFail(String error);

    void sendMailSuccess();
}
