/*
 * Callbacks a view implements so an account-security screen can learn the outcome of WeChat and QQ
 * bind, unbind and existence checks, and of loading the account's security info. Each operation
 * has its own success and failure method, besides two generic onFail overloads.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;

import java.util.List;

public interface IAccountSafeView {
    void onFail(String errMsg);
    void onFail();
    void cancelWxSuccess(String taskName);
    void saveWxSuccess(String taskName);
    void onGetWxBindUserList(String openId, List<WxBindUserListEntity.WxBindDetail> userList);
    /**
     * This is the only failure callback here that carries a code as well as a message, so the view
     * can branch on the code.
     */
    void onGetWxBindUserListFail(String code, String msg);
    void cancelWxFail(String msg);
    void saveWxFail(String msg);
    void cancelQQSuccess(String taskName);
    void saveQQSuccess(String taskName);
    void cancelQQFail(String msg);
    void saveQQFail(String msg);
    void onGetAccountSafeInfoSuccess(AccountSafeInfoEntity.DataBean accountSafeInfoBean);
    void checkWXExistSuc(boolean isExist);
    void checkQQExistSuc(boolean isExist);
    void checkWXExistFail(String msg);
    void checkQQExistFail(String msg);
}
