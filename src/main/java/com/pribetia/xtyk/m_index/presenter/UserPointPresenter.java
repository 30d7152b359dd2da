/*
 * Requests the user's points details and passes them to the view on success. A failure with its
 * own message is forwarded, and one without a message shows a fixed text.
 */
package com.pribetia.xtyk.m_index.presenter;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;
import com.pribetia.xtyk.m_index.model.IUserBiz;
import com.pribetia.xtyk.m_index.model.UserBiz;
import com.pribetia.xtyk.m_index.view.IUserPointView;

public class UserPointPresenter {
    private IUserBiz userBiz;
    private IUserPointView iUserPointView;

    public UserPointPresenter(IUserPointView iUserPointView) {
        this.userBiz = new UserBiz(LoginUserMsgApplication.getInstance());
        this.iUserPointView = iUserPointView;
    }

    public void getUserPoint() {
        // Each call starts a new request. This class keeps no earlier result, so repeated calls
        // each go through the business layer.
        userBiz.getUserPoint(new OnCommonRetrofitListener<UserPointEntity>() {
            @Override
            public void onSuccess(UserPointEntity t) {
                iUserPointView.onGetPointSuccess(t);
            }

            @Override
            public void onFail() {
                iUserPointView.onFailed("获取积分详情失败！");
            }

            @Override
            public void onFail(String msg) {
                iUserPointView.onFailed(msg);
            }
        });
    }
}
