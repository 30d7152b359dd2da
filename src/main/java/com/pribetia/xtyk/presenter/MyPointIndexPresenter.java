/*
 * Refreshes the points total on the points index screen by asking IndexBiz for the current points
 * and passing them to the view.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointsListener;
import com.pribetia.xtyk.view.interface4view.IMyPointIndexView;

public class MyPointIndexPresenter {
    private IMyPointIndexView iMyPointIndexView;
    private IIndexBiz iIndexBiz;

    public MyPointIndexPresenter(Context context,IMyPointIndexView iMyPointIndexView){
        this.iMyPointIndexView = iMyPointIndexView;
        iIndexBiz = new IndexBiz(context);
    }

    /**
     * 重新获取积分
     * @param context
     */
    public void getPoint(Context context){
        // The context given here is passed to the biz call, separately from the one used to build
        // the biz.
        iIndexBiz.getPoint(context, new OnPointsListener() {
            @Override
            public void onSuccess(String point, String exchangeCount) {
                // The listener also delivers an exchange count, but only the points string reaches
                // the view.
                iMyPointIndexView.reLoadPoint(point);
            }

            @Override
            public void onFail() {
                iMyPointIndexView.onFail();
            }
        });
    }
}
