/*
 * Login callback: success passes a User and an int code; failure optionally carries a message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.User;

public interface OnLoginListener {

    void loginSuccess(User user, int code);

    void loginFailed();

    void loginFailed(String errorInfo);

}
