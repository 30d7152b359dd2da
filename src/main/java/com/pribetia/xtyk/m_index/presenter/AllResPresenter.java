/*
 * Fetches one page of recommended resources and routes it to the view, with a caller flag choosing
 * between replacing the shown list and appending to it. Failures reach the view as a message.
 */
package com.pribetia.xtyk.m_index.presenter;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;
import com.pribetia.xtyk.m_index.model.AllResBiz;
import com.pribetia.xtyk.m_index.model.IAllResBiz;
import com.pribetia.xtyk.m_index.view.IAllResView;

public class AllResPresenter {
    private IAllResBiz iAllResBiz;
    private IAllResView iAllResView;

    public AllResPresenter(IAllResView iAllResView) {
        this.iAllResBiz = new AllResBiz(LoginUserMsgApplication.getInstance());
        this.iAllResView = iAllResView;
    }

    public void getAllRes(final boolean isLoad, int pageNo, int pageSize) {
        iAllResBiz.getAllRecommendRes(pageNo, pageSize, new OnCommonRetrofitListener<MyRecommendResEntity>() {
            @Override
            public void onSuccess(MyRecommendResEntity t) {
                // false means a first or refreshed page, delivered to onSuccess; true means a
                // further page, delivered to onLoadMore.
                if (!isLoad)
                    iAllResView.onSuccess(t);
                else
                    iAllResView.onLoadMore(t);
            }

            @Override
            public void onFail() {
                // Used when the failure carries no message of its own, so the view still gets text
                // to show.
                iAllResView.onFailed("获取推荐资源失败！");
            }

            @Override
            public void onFail(String msg) {
                iAllResView.onFailed(msg);
            }
        });
    }
}
