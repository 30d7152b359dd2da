/*
 * Runs one check through CheckWxBindBiz and always ends in exactly one of two view calls.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.WxBindInfoEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.CheckWxBindBiz;
import com.pribetia.resourcecenter.biz.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.view.interface4view.ICheckWxBindView;

/**
 * Asks whether the signed-in account has WeChat bound; the main screen then reminds the user to
 * bind it. A failed check reminds no one.
 */
public class CheckWxBindPresenter {

    private final CheckWxBindBiz checkWxBindBiz;
    private final ICheckWxBindView view;

    public CheckWxBindPresenter(Context context, ICheckWxBindView view) {
        this.view = view;
        checkWxBindBiz = new CheckWxBindBiz(context);
    }

    public void checkWxBind() {
        // This listener type comes from the resourcecenter package, not the one
        // AccountSafePresenter uses.
        checkWxBindBiz.checkWxBind(new OnCommonRetrofitListener<WxBindInfoEntity>() {
            @Override
            public void onSuccess(WxBindInfoEntity info) {
                // Only a reply whose data is present and whose flag is exactly 0 asks for binding.
                // Null data, or a flag of 1 or any other value, takes the not-needed path.
                if (info.getData() != null && info.getData().getFlagWeixinBinding() == 0) {
                    view.onNeedWxBind();
                } else {
                    view.onNotNeedWxBind();
                }
            }

            @Override
            public void onFail() {
                view.onNotNeedWxBind();
            }

            @Override
            public void onFail(String error) {
                view.onNotNeedWxBind();
            }
        });
    }
}
