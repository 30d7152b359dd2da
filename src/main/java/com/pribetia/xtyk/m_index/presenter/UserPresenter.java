/*
 * Serves the user screen from two business objects: one for user info, points and the teacher and
 * classmate message lists, another for the basic student profile. Each getter starts its own
 * request and delivers the result to a matching view method, with failures that carry a message
 * going to a shared onFailed. Constructing the presenter immediately starts the profile request.
 * Both of its callbacks are empty, so its result never reaches the view through this class.
 */
package com.pribetia.xtyk.m_index.presenter;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.MyInfoBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyInfoListener;
import com.pribetia.xtyk.m_index.bean.UserInfoEntity;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;
import com.pribetia.xtyk.m_index.model.IUserBiz;
import com.pribetia.xtyk.m_index.model.UserBiz;
import com.pribetia.xtyk.m_index.view.IUserView;

public class UserPresenter {
    //个人信息
    private IUserBiz userBiz;
    private IUserView iUserView;
    //个人资料
    private MyInfoBiz myInfoBiz;


    public UserPresenter(IUserView iUserView) {
        this.iUserView = iUserView;
        this.userBiz = new UserBiz(LoginUserMsgApplication.getInstance());
        this.myInfoBiz = new MyInfoBiz(LoginUserMsgApplication.getInstance());
        // Runs during construction, so creating the presenter triggers a request before the view
        // calls anything.
        getStudentBasicInfo();
    }

    //获取个人信息
    public void getUserInfo() {
        userBiz.getUserInfo(new OnCommonRetrofitListener<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity t) {
                iUserView.onGetInfoSuccess(t);
            }

            // A failure without a message is ignored here, so the view gets no callback in that
            // case. The same holds for both message lists.
            @Override
            public void onFail() {

            }

            @Override
            public void onFail(String msg) {
                iUserView.onFailed(msg);
            }
        });
    }

    //获取积分详情
    public void getUserPoint() {
        userBiz.getUserPoint(new OnCommonRetrofitListener<UserPointEntity>() {
            @Override
            public void onSuccess(UserPointEntity t) {
                iUserView.onGetPointSuccess(t);
            }

            @Override
            public void onFail() {
                // Unlike the info and message requests, a points failure without a message still
                // reaches the view, with a fixed text.
                iUserView.onFailed("获取积分详情失败！");
            }

            @Override
            public void onFail(String msg) {
                iUserView.onFailed(msg);
            }
        });
    }

    //获取老师消息列表
    public void getTeacherMessage() {
        userBiz.getTeacherMessage(new OnCommonRetrofitListener<MessageListEntity>() {
            @Override
            public void onSuccess(MessageListEntity t) {
                iUserView.onGetTeacherMessage(t);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFail(String msg) {
                iUserView.onFailed(msg);
            }
        });
    }

    //获取同学消息列表
    public void getClassmateMessage() {
        userBiz.getClassmateMessage(new OnCommonRetrofitListener<MessageListEntity>() {
            @Override
            public void onSuccess(MessageListEntity t) {
                iUserView.onGetClassmateMessage(t);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFail(String msg) {
                iUserView.onFailed(msg);
            }
        });
    }

    //获取个人信息数据
    public void getStudentBasicInfo() {
        // The application instance is passed alongside the listener, and neither callback does
        // anything.
        myInfoBiz.getUserInfo(LoginUserMsgApplication.getInstance(), new OnMyInfoListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });
    }
}
