/*
 * Two argument-free callbacks, one showing own info and one an error.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IUserMsgView {

    void showMyInfo();
    void showError();

}
