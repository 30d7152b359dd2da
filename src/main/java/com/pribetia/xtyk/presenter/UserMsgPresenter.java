/*
 * Loads the current user's information through MyInfoBiz and tells an IUserMsgView either to show
 * it or to show an error.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.xtyk.biz.retrofit.bizImpl.MyInfoBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IMyInfoBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyInfoListener;
import com.pribetia.xtyk.view.interface4view.IUserMsgView;

public class UserMsgPresenter {

    private IMyInfoBiz myInfoBiz;
    private IUserMsgView userMsgView;
    private Handler mHandler = new Handler();

    public UserMsgPresenter(Context context, IUserMsgView userMsgView) {
        myInfoBiz = new MyInfoBiz(context);
        this.userMsgView = userMsgView;
    }

    /**
     * The listener carries no data, so the view only learns whether loading succeeded. The context
     * passed here goes to the biz call, separate from the one given to the constructor.
     */
    public void getUserInfo(final Context context){
        myInfoBiz.getUserInfo(context,new OnMyInfoListener() {
            @Override
            public void onSuccess() {
                userMsgView.showMyInfo();
            }

            @Override
            public void onFail() {
                userMsgView.showError();
            }
        });
    }
}
