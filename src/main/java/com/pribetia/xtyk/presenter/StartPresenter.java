/*
 * Signs the user in from the start screen, either by replaying a saved account and password,
 * through a CAS service followed by loginBiz.login4CAS, or with a Wx openid. Each path
 * authenticates first and then calls indexBiz.getLoginUserInfo with the account read from
 * preferences. Only that second call's success sends the IStartView to the main activity; every
 * failure is shown as a toast. isFlagState reports whether loginBiz's stored flag equals 1.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.bean.retrofit.CASResponseEntity;
import com.pribetia.xtyk.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.CASBiz;
import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.bizImpl.SearchPlatformBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ISearchPlatformBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.xtyk.view.interface4view.IStartView;

public class StartPresenter {
    private ILoginBiz loginBiz;
    private final IStartView iStartView;
    private Context context;
    private ISearchPlatformBiz iSearchPlatformBiz = new SearchPlatformBiz();
    /**
     * Built from the application instance rather than the constructor's context, so it exists
     * before the constructor body runs.
     */
    private IIndexBiz indexBiz = new IndexBiz(LoginUserMsgApplication.getInstance());
    private CASBiz casBiz;

    /**
     * loginBiz uses the given context, while casBiz takes none.
     */
    public StartPresenter(Context context, IStartView iStartView) {
        loginBiz = new LoginBiz(context);
        this.context = context;
        this.iStartView = iStartView;
        casBiz = new CASBiz();
    }

    /**
     * 登录
     * @param context
     */
    public void login(final Context context, final int areaCode) {
        // The credentials come from preferences rather than from the caller, so this path only
        // replays a login stored earlier.
        String loginName = PreferencesUtils.getLoginAccount(context);
        String password = PreferencesUtils.getPassword(context);
        loginBiz.login(context, loginName, password, areaCode, false, new OnLoginListener() {
            @Override
            public void loginSuccess(User loginUser, int userRole) {
                LoginUserMsgApplication.userRole = userRole;
                indexBiz.getLoginUserInfo(PreferencesUtils.getAccount(context), new OnLoginUserInfoListener() {
                    @Override
                    public void onSuccess() {
                        // The area code is stored only after user info is loaded, so a failed
                        // attempt leaves the previously stored area code in place.
                        PreferencesUtils.setAreaCode(context,areaCode);
                        iStartView.toMainActivity();
                    }

                    @Override
                    public void onFailed() {
                        iStartView.showToast("获取用户信息失败，请重试");
                    }

                    @Override
                    public void onFailed(String error) {
                        iStartView.showToast(error);
                    }
                });
            }

            @Override
            public void loginFailed() {
                iStartView.showToast("登录失败，请重试");
            }

            @Override
            public void loginFailed(String error) {
                iStartView.showToast(error);
            }
        });
    }

    /**
     * sip统一登录
     * @param context
     * @param userName
     * @param password
     */
    public void doSipLogin(final Context context,final String userName,final String password) {
        // Two stages: CAS checks the username and password, then the app's own login is called
        // with the CAS user id.
        casBiz.doCASLogin(userName, password, new OnCommonRetrofitListener<CASResponseEntity.CASUser>() {
            @Override
            public void onSuccess(CASResponseEntity.CASUser user) {
                // A null user or an empty userId counts as a failed identity even though the CAS
                // request itself succeeded.
                if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                    // A fixed area code is used for this path; the same value goes to login4CAS
                    // and into preferences.
                    final int areaCode = 20;
                    // The CAS userId is passed as the third argument in place of the password.
                    loginBiz.login4CAS(context, userName, user.getUserId(), areaCode, new OnLoginListener() {
                        @Override
                        public void loginSuccess(User loginUser, int userRole) {
                            PreferencesUtils.setAreaCode(context, areaCode);
                            // The plain password typed by the user is still passed to saveSP once
                            // the app login succeeds.
                            loginBiz.saveSP(context, userName, password);
                            indexBiz.getLoginUserInfo(PreferencesUtils.getAccount(context), new OnLoginUserInfoListener() {
                                @Override
                                public void onSuccess() {
                                    iStartView.toMainActivity();
                                }

                                @Override
                                public void onFailed() {
                                    iStartView.showToast("获取用户信息失败");
                                }

                                @Override
                                public void onFailed(String error) {
                                    iStartView.showToast(error);
                                }
                            });
                        }

                        @Override
                        public void loginFailed() {
                            iStartView.showToast("登录验证失败，请重试");
                        }

                        @Override
                        public void loginFailed(String error) {
                            // A null, empty or whitespace-only error falls back to the fixed
                            // message; for example, "  " trims to empty and shows the default
                            // text.
                            if(!TextUtils.isEmpty(error) && !TextUtils.isEmpty(error.trim())){
                                iStartView.showToast(error);
                            }else{
                                iStartView.showToast("登录验证失败，请重试");
                            }
                        }
                    });
                } else {
                    iStartView.showToast("统一登录身份信息异常，请联系基础库运维管理人员！");
                }
            }

            @Override
            public void onFail() {
                iStartView.showToast("统一登录身份认证异常，请联系基础库运维管理人员！");
            }

            @Override
            public void onFail(String error) {
                // Unlike loginFailed above, this error is shown as is, without a blank check.
                iStartView.showToast(error);
            }
        });
    }

    /**
     * 判断是否用户是否登录
     * @param context
     * @return
     */
    public boolean isFlagState(Context context) {
        // True only when the stored flag's int value is exactly 1; 0 or any other value gives
        // false.
        return loginBiz.getFlag(context).intValue() == 1;
    }

    public void wxLogin(final Context context, final String wxOpenid) {
        // Same flow as SqLoginPresenter.wxLogin, but success opens the main activity and every
        // failure becomes a toast.
        loginBiz.wxLogin(context, wxOpenid, new OnCommonRetrofitListener<LoginUserMsgEntity>() {
            @Override
            public void onSuccess(LoginUserMsgEntity jsonObject) {
                if (jsonObject != null && jsonObject.data != null) {
                    PreferencesUtils.setAreaCode(context, jsonObject.data.getAreaCode());
                    PreferencesUtils.setLoginFlag(context, 1);
                    PreferencesUtils.setWx(context, wxOpenid);
                    indexBiz.getLoginUserInfo(PreferencesUtils.getAccount(context), new OnLoginUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            iStartView.toMainActivity();
                        }

                        @Override
                        public void onFailed() {
                            iStartView.showToast("获取用户信息失败");
                        }

                        @Override
                        public void onFailed(String error) {
                            iStartView.showToast(error);
                        }
                    });
                } else {
                    iStartView.showToast("登录验证失败");
                }
            }

            @Override
            public void onFail() {
                iStartView.showToast("登录验证失败");

            }

            @Override
            public void onFail(String error) {
                iStartView.showToast(error);

            }
        });
    }
}
