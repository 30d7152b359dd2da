/*
 * Loads every task the user still has to finish and shows a loading indicator while the request
 * runs. The indicator is raised before the call, and each of the three outcomes dismisses it
 * before reporting, so it does not stay up after any result.
 */
package com.pribetia.xtyk.m_index.presenter;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyAllNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.model.HomeBiz;
import com.pribetia.xtyk.m_index.model.IHomeBiz;
import com.pribetia.xtyk.m_index.view.IAllTaskView;

public class TaskPresenter {
    private IHomeBiz iHomeBiz;
    private IAllTaskView iAllTaskView;

    public TaskPresenter(IAllTaskView iAllTaskView) {
        this.iAllTaskView = iAllTaskView;
        this.iHomeBiz = new HomeBiz(LoginUserMsgApplication.getInstance());
    }

    public void getAllNeedFinishTask() {
        iAllTaskView.showLoading();
        iHomeBiz.getAllNeedFinishTask(new OnCommonRetrofitListener<MyAllNeedFinishTaskEntity>() {
            @Override
            public void onSuccess(MyAllNeedFinishTaskEntity t) {
                iAllTaskView.dismissLoading();
                // A successful callback can still bring no body or no data. That case is reported
                // as a failure instead of passing null to the list callback.
                if (t != null && t.getData() != null) {
                    iAllTaskView.onGetAllTaskList(t.getData());
                } else {
                    iAllTaskView.onFail("数据错误");
                }
            }

            @Override
            public void onFail() {
                // Dismissing first keeps the order the same in every branch: the indicator closes,
                // then the message appears.
                iAllTaskView.dismissLoading();
                iAllTaskView.onFail("获取数据失败，请重试");
            }

            @Override
            public void onFail(String msg) {
                iAllTaskView.dismissLoading();
                iAllTaskView.onFail(msg);
            }
        });
    }
}
