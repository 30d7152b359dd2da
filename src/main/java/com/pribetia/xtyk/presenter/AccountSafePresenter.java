/*
 * Forwards account-safety requests from the screen to AccountSafeBiz and LoginBiz, and turns each
 * callback into exactly one call on IAccountSafeView. Each public method starts one request and
 * returns at once; the view hears the outcome later through the listener. A failure without text
 * passes null to the matching fail method, and one with text passes the text on, so every fail
 * method of the view must accept null. The context held from the constructor serves the LoginBiz
 * calls, while getAccountSafeInfo uses the context it is given.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.CommonDataEntity;
import com.pribetia.xtyk.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnAccountSafeInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.view.interface4view.IAccountSafeView;

/**
 * The account-safety screen: the bound phone, mail, WeChat and QQ, and binding or unbinding
 * WeChat and QQ to the signed-in account.
 */
public class AccountSafePresenter {

    private final Context context;
    private final IAccountSafeView view;
    private final AccountSafeBiz accountSafeBiz;
    private final LoginBiz loginBiz;

    /**
     * Both biz objects are built from this one context, so the presenter keeps it for as long as
     * the presenter lives.
     */
    public AccountSafePresenter(Context context, IAccountSafeView view) {
        this.context = context;
        this.view = view;
        accountSafeBiz = new AccountSafeBiz(context);
        loginBiz = new LoginBiz(context);
    }

    /**
     * Uses the context argument, not the field. Only a success and a plain failure are handled
     * here, with no error text.
     */
    public void getAccountSafeInfo(Context context) {
        accountSafeBiz.getAccountInfo(context, new OnAccountSafeInfoListener() {
            @Override
            public void onSuccess(AccountSafeInfoEntity.DataBean dataBean) {
                view.onGetAccountSafeInfoSuccess(dataBean);
            }

            @Override
            public void onFail() {
                view.onFail();
            }
        });
    }

    /**
     * unionId is final so the callbacks can echo it. The view gets it on both success and failure,
     * so it can tell which account's list the reply belongs to.
     */
    public void getWxBindUserList(final String unionId) {
        loginBiz.getWxBindUserList(unionId, new OnCommonRetrofitListener<WxBindUserListEntity>() {
            @Override
            public void onSuccess(WxBindUserListEntity entity) {
                // getData() goes to the view unchecked, so the view decides what a null list
                // means.
                view.onGetWxBindUserList(unionId, entity.getData());
            }

            @Override
            public void onFail() {
                view.onGetWxBindUserListFail(unionId, null);
            }

            @Override
            public void onFail(String error) {
                view.onGetWxBindUserListFail(unionId, error);
            }
        });
    }

    public void bindingWx(String unionId, String accessToken, String openId) {
        // The raw listener type delivers info as Object. The cast below assumes a CommonDataEntity
        // and would throw ClassCastException on any other type.
        loginBiz.saveWx(context, unionId, accessToken, openId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object info) {
                view.saveWxSuccess(((CommonDataEntity) info).getBizMsg());
            }

            @Override
            public void onFail() {
                view.saveWxFail(null);
            }

            @Override
            public void onFail(String error) {
                view.saveWxFail(error);
            }
        });
    }

    public void cancelWx(final String unionId) {
        loginBiz.cancelWx(unionId, context, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object info) {
                // The view gets the unionId it asked to cancel rather than the reply, so it can
                // drop that entry itself.
                view.cancelWxSuccess(unionId);
            }

            @Override
            public void onFail() {
                view.cancelWxFail(null);
            }

            @Override
            public void onFail(String error) {
                view.cancelWxFail(error);
            }
        });
    }

    /**
     * Same shape as bindingWx, but through saveQQ and the view's QQ callbacks.
     */
    public void bindingQQ(String unionId, String accessToken, String openId) {
        loginBiz.saveQQ(context, unionId, accessToken, openId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object info) {
                view.saveQQSuccess(((CommonDataEntity) info).getBizMsg());
            }

            @Override
            public void onFail() {
                view.saveQQFail(null);
            }

            @Override
            public void onFail(String error) {
                view.saveQQFail(error);
            }
        });
    }

    public void cancelQQ(final String unionId) {
        loginBiz.cancelQQ(unionId, context, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object info) {
                view.cancelQQSuccess(unionId);
            }

            @Override
            public void onFail() {
                view.cancelQQFail(null);
            }

            @Override
            public void onFail(String error) {
                view.cancelQQFail(error);
            }
        });
    }

    /**
     * Whether the QQ is bound to some account already: the reply's data reads "true" or "1" then.
     */
    public void checkQQExist(String unionId) {
        loginBiz.checkQQIsEixt(unionId, context, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object info) {
                CommonDataEntity entity = (CommonDataEntity) info;
                // A reply that arrives through onSuccess but carries success false still counts as
                // a failure, and its bizMsg goes to checkQQExistFail.
                if (entity.isSuccess()) {
                    // "TRUE" or "true" (any case) and exactly "1" give true. "0", any other text,
                    // or null data give false, since equalsIgnoreCase and equals return false for
                    // null.
                    view.checkQQExistSuc("true".equalsIgnoreCase(entity.getData()) || "1".equals(entity.getData()));
                } else {
                    view.checkQQExistFail(entity.getBizMsg());
                }
            }

            @Override
            public void onFail() {
                view.checkQQExistFail(null);
            }

            @Override
            public void onFail(String error) {
                view.checkQQExistFail(error);
            }
        });
    }
}
