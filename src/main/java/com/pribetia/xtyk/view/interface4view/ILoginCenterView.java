/*
 * Callbacks for a login hub offering account, WeChat and QQ sign-in, each with its own success
 * callback.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.QQBindUserListEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;

import java.util.List;

public interface ILoginCenterView {

    /**
     * The WeChat and QQ bound-user lookups each return the openId together with the matching
     * users, and fail with a code and a message.
     */
    void onGetWxBindUserList(String openId, List<WxBindUserListEntity.WxBindDetail> userList);

    void onGetWxBindUserListFail(String code, String msg);

    void onGetQQBindUserList(String openId, List<QQBindUserListEntity.QqListBean> userList);

    void onGetQQBindUserListFail(String code, String msg);

    void onLoginSuccess();
    void onLoginFail(String msg);

    void onWxLoginSuccess();
    void onQQLoginSuccess();

    void onFail(String errMsg);
}
