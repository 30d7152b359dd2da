/*
 * Callback passing one boolean, isShown, on success, or a failure message string.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnShowHonnerEnterListener {

    void isSuccess(boolean isShown);

    void isFailed(String info);

}
