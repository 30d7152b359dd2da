/*
 * Declares changing a password from the old one to a new one, reported through OnCommonListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;

public interface IUserSettingBiz {
    void changePassword(Context context, String oldPsw, String newPsw, OnCommonListener listener);
}
