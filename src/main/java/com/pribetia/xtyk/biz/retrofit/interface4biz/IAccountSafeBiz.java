/*
 * Declares account-security operations that take a password, phone number, mail address or code,
 * along with a listener. Every method returns void, so callers get outcomes through the listener
 * they pass in. Eleven of the thirteen methods report through OnCommonListener.
 * checkVerificationCode uses OnResetPswUserMsgListener and getAccountInfo uses
 * OnAccountSafeInfoListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.listener.OnAccountSafeInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnResetPswUserMsgListener;

public interface IAccountSafeBiz {
    void checkPassword(Context context, String password, OnCommonListener listener);
    void bindingMobile(Context context, String password, String mobile, OnCommonListener listener);
    void unBundlingPhone(Context context, OnCommonListener listener);
    void bindingMail(Context context, String password, OnCommonListener listener);
    void sendMail(Context context, String password, OnCommonListener listener);
    void checkMail(Context context, String mail, OnCommonListener listener);
    void unBundlingMail(Context context, OnCommonListener listener);
    void sendVerificationCode(Context context, String phone, OnCommonListener listener);
    /**
     * This is the only phone method that reports through OnResetPswUserMsgListener rather than
     * OnCommonListener.
     */
    void checkVerificationCode(Context context, String phone, String code, OnResetPswUserMsgListener listener);
    void checkIsPhoneNumExist(Context context, String phone, OnCommonListener listener);
    void getVerificationCode(Context context, String phone, OnCommonListener listener);
    /**
     * Takes the phone, the code and the new password in one call, so a caller must have all three
     * at hand together.
     */
    void resetPsw(Context context, String phone, String code, String password, OnCommonListener listener);
    void getAccountInfo(Context context, OnAccountSafeInfoListener listener);
}
