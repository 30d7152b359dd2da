/*
 * Reports a password reset's success, or its failure with or without a message.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IResetPasswordView {

    void onResetSuccess();
    void onResetPasswordFail(String errorMsg);

    void onResetPasswordFail();
}
