/*
 * Drives the login screen's account-and-password, Wx-openid and QQ-openid sign-ins, and the
 * lookups of users bound to a Wx or QQ unionId, passing every outcome to the ILoginCenterView.
 * Each sign-in runs in two stages: loginBiz authenticates first, and only on success is
 * indexBiz.getLoginUserInfo called with the account read back from PreferencesUtils. Only that
 * second call's success reaches the view's success callback. The two biz objects and the context
 * are fixed in the constructor and shared by all methods. No method returns a value, so every
 * result arrives through the nested listeners.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.xtyk.bean.retrofit.QQBindUserListEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.xtyk.view.interface4view.ILoginCenterView;

public class SqLoginPresenter {
    private ILoginBiz loginBiz;
    private ILoginCenterView iLoginCenterView;
    private IIndexBiz indexBiz;
    /**
     * Kept for the PreferencesUtils reads and writes in the callbacks and for the loginBiz calls
     * that take a context.
     */
    private Context context;

    /**
     * The same context is handed to both biz objects and stored, so all calls on this presenter
     * work against one context.
     */
    public SqLoginPresenter(Context context, ILoginCenterView iLoginCenterView) {
        this.iLoginCenterView = iLoginCenterView;
        loginBiz = new LoginBiz(context);
        indexBiz = new IndexBiz(context);
        this.context = context;
    }

    /**
     * 登录
     *
     * @param userName 用户名
     * @param password 密码
     * @param areaCode 地区码
     */
    public void login(final String userName, final String password, final int areaCode) {
        // The constant false is passed to loginBiz unchanged; its effect is decided inside
        // LoginBiz.
        loginBiz.login(context, userName, password, areaCode, false, new OnLoginListener() {
            @Override
            public void loginSuccess(User loginUser, int userRole) {
                // The role is written to the static field as soon as authentication succeeds, so
                // it stays set even if the user-info request below fails.
                LoginUserMsgApplication.userRole = userRole;
                // saveSP runs before the account is read from preferences for the user-info
                // request, so this order must be kept if either call is moved.
                loginBiz.saveSP(context, userName, password);
                indexBiz.getLoginUserInfo(PreferencesUtils.getAccount(context), new OnLoginUserInfoListener() {
                    @Override
                    public void onSuccess() {
                        iLoginCenterView.onLoginSuccess();
                    }

                    @Override
                    public void onFailed() {
                        // A failure without a message gets a fixed text, while the overload below
                        // forwards the server's error as is.
                        iLoginCenterView.onLoginFail("获取用户信息失败");
                    }

                    @Override
                    public void onFailed(String error) {
                        iLoginCenterView.onLoginFail(error);
                    }
                });
            }

            @Override
            public void loginFailed() {
                // Authentication failures and user-info failures both go to onLoginFail, so the
                // view cannot tell the two stages apart by callback.
                iLoginCenterView.onLoginFail("登录验证失败");
            }

            @Override
            public void loginFailed(String error) {
                iLoginCenterView.onLoginFail(error);
            }
        });
    }

    /**
     * 查询微信账号绑定用户
     *
     * @param unionId
     */
    public void getWxBindUserList(final String unionId) {
        loginBiz.getWxBindUserList(unionId, new OnCommonRetrofitListener<WxBindUserListEntity>() {
            @Override
            public void onSuccess(WxBindUserListEntity jsonBean) {
                // A null body and a body whose isSuccess is false are both treated as failure and
                // give the same fixed message as onFail().
                if (jsonBean != null && jsonBean.isSuccess()) {
                    // The unionId is echoed back with the list so the view can tie the result to
                    // the request that produced it.
                    iLoginCenterView.onGetWxBindUserList(unionId, jsonBean.getData());
                } else {
                    iLoginCenterView.onGetWxBindUserListFail(unionId, "获取绑定用户列表失败");
                }
            }

            @Override
            public void onFail() {
                iLoginCenterView.onGetWxBindUserListFail(unionId, "获取绑定用户列表失败");

            }

            @Override
            public void onFail(String error) {
                iLoginCenterView.onGetWxBindUserListFail(unionId, error);

            }
        });
    }

    public void wxLogin(final String wxOpenid) {
        loginBiz.wxLogin(context, wxOpenid, new OnCommonRetrofitListener<LoginUserMsgEntity>() {
            @Override
            public void onSuccess(LoginUserMsgEntity jsonObject) {
                // Success requires a non-null data object. The area code, a login flag of 1 and
                // the openid are saved before user info is fetched, so they stay saved even if
                // that fetch fails.
                if (jsonObject != null && jsonObject.data != null) {
                    PreferencesUtils.setAreaCode(context, jsonObject.data.getAreaCode());
                    PreferencesUtils.setLoginFlag(context, 1);
                    PreferencesUtils.setWx(context, wxOpenid);
                    indexBiz.getLoginUserInfo(PreferencesUtils.getAccount(context), new OnLoginUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            iLoginCenterView.onWxLoginSuccess();
                        }

                        @Override
                        public void onFailed() {
                            iLoginCenterView.onLoginFail("获取用户信息失败");
                        }

                        @Override
                        public void onFailed(String error) {
                            iLoginCenterView.onLoginFail(error);
                        }
                    });
                } else {
                    // Failures of the Wx login itself go to onFail, while user-info failures above
                    // go to onLoginFail, so the view can tell the two stages apart.
                    iLoginCenterView.onFail("登录验证失败");
                }
            }

            @Override
            public void onFail() {
                iLoginCenterView.onFail("登录验证失败");
            }

            @Override
            public void onFail(String error) {
                iLoginCenterView.onFail(error);
            }
        });
    }

    /**
     * Mirrors getWxBindUserList, with the QQ entity and the QQ view callbacks.
     */
    public void getQQBindUserList(final String unionId) {
        loginBiz.getQQBindUserList(unionId, new OnCommonRetrofitListener<QQBindUserListEntity>() {
            @Override
            public void onSuccess(QQBindUserListEntity jsonBean) {
                if (jsonBean != null && jsonBean.isSuccess()) {
                    iLoginCenterView.onGetQQBindUserList(unionId, jsonBean.getData());
                } else {
                    iLoginCenterView.onGetQQBindUserListFail(unionId, "获取绑定用户列表失败");
                }
            }

            @Override
            public void onFail() {
                iLoginCenterView.onGetQQBindUserListFail(unionId, "获取绑定用户列表失败");

            }

            @Override
            public void onFail(String error) {
                iLoginCenterView.onGetQQBindUserListFail(unionId, error);

            }
        });
    }

    /**
     * Mirrors wxLogin, but stores the openid with setQQ and reports success through
     * onQQLoginSuccess.
     */
    public void qqLogin(final String qqOpenid) {
        loginBiz.qqLogin(context, qqOpenid, new OnCommonRetrofitListener<LoginUserMsgEntity>() {
            @Override
            public void onSuccess(LoginUserMsgEntity jsonObject) {

                if (jsonObject != null && jsonObject.data != null) {
                    PreferencesUtils.setAreaCode(context, jsonObject.data.getAreaCode());
                    PreferencesUtils.setLoginFlag(context, 1);
                    PreferencesUtils.setQQ(context, qqOpenid);
                    indexBiz.getLoginUserInfo(PreferencesUtils.getAccount(context), new OnLoginUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            iLoginCenterView.onQQLoginSuccess();
                        }

                        @Override
                        public void onFailed() {
                            iLoginCenterView.onLoginFail("获取用户信息失败");
                        }

                        @Override
                        public void onFailed(String error) {
                            iLoginCenterView.onLoginFail(error);
                        }
                    });
                } else {
                    iLoginCenterView.onFail("登录验证失败");
                }
            }

            @Override
            public void onFail() {
                iLoginCenterView.onFail("登录验证失败");
            }

            @Override
            public void onFail(String error) {
                iLoginCenterView.onFail(error);
            }
        });
    }
}
