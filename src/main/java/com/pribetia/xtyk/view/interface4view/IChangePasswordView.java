/*
 * Callbacks for a change-password screen: success, failure with or without a message, and showing
 * or hiding a loading bar.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IChangePasswordView {
    void onFail(String error);

    void onFail();

    void onSuccess();

    void showLoadingBar();

    void hideLoadingBar();
}
