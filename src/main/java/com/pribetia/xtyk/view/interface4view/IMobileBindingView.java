/*
 * Callbacks for binding a phone number or mail address: an existence check, a verification-code
 * check echoing the phone number and code, mail send and check, bind success, and failures.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IMobileBindingView {

    void onFail();
    void onFail(String error);

    void onSuccess();

    void onBindingSuccess();
    void phoneNumIsExist();
    void phoneNumNotExist(String phoneNum);
    void checkVerificationCodeSuccess(String phoneNum, String verificationCode);
    void checkMailSuccess();
    void sendMailSuccess();
    void onBindingMailSuccess();
}
