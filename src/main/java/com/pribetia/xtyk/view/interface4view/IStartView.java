/*
 * Launch-screen callbacks: go to the main screen, or show a message.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IStartView {

    void toMainActivity();
    void showToast(String msg);
}
