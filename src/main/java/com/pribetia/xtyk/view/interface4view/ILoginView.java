/*
 * Two-way contract for a login screen: the caller reads the entered user name and password from
 * the view, and pushes back loading state, button clickability, messages, role or generic errors,
 * and the logged-in user.
 */
package com.pribetia.xtyk.view.interface4view;

import android.content.Context;

import com.pribetia.xtyk.bean.User;

public interface ILoginView {
    String getUserName();
    String getPassword();

    void showLoading();
    void hideLoading();

    void setBtnClickable(boolean clickable);

    void toMainActivity(User user);

    void showToast(String msg);

    void setAccountMsg();

    void showWrongUserRole();

    void showFailedError();

    void savetoSP(Context context, String name, String passWord);
}
