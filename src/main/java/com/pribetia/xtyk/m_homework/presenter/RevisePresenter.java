/*
 * Asks the biz layer for the user's items that need revising and reduces the answer to a yes or no
 * for INeedReviseCountView.
 */
package com.pribetia.xtyk.m_homework.presenter;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_homework.bean.NeedReviseEntity;
import com.pribetia.xtyk.m_homework.biz.IReviseBiz;
import com.pribetia.xtyk.m_homework.biz.ReviseBiz;
import com.pribetia.xtyk.m_homework.view.INeedReviseCountView;

public class RevisePresenter {
    private IReviseBiz reviseBiz;
    private INeedReviseCountView iNeedReviseCountView;

    public RevisePresenter(Context context, INeedReviseCountView view) {
        iNeedReviseCountView = view;
        reviseBiz = new ReviseBiz(context);
    }

    public void getNeedReviseCount(String userId) {
        // The second argument is fixed at "0" by this presenter for every query.
        reviseBiz.getNeedReviseCount(userId, "0", new OnCommonRetrofitListener<NeedReviseEntity>() {
            @Override
            public void onSuccess(NeedReviseEntity entity) {
                // Only the number of entries matters: 3 entries give true, and an empty list gives
                // false.
                int count = entity.getData().size();
                if (count > 0) {
                    iNeedReviseCountView.onGetNeedReviseSuccess(true);
                } else {
                    iNeedReviseCountView.onGetNeedReviseSuccess(false);
                }
            }

            @Override
            public void onFail() {
                iNeedReviseCountView.onGetNeedReviseFailed();
            }

            // The message is dropped, so both failure kinds reach the view the same way.
            @Override
            public void onFail(String msg) {
                iNeedReviseCountView.onGetNeedReviseFailed();
            }
        });
    }

}
