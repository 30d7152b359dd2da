/*
 * Callbacks for the password step of changing a phone number: the password check result, unbinding
 * success, and generic failures.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IChangePhoneNumEnterPswView {

    void onFail();

    void onFail(String error);

    void onCheckPasswordSuccess();

    void onCheckPasswordFail(String msg);

    void unBundlingSuccess();
}
