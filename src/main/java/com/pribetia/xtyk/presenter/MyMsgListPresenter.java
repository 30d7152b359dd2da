/*
 * Loads the user's message list through a MyMsgListBiz built from the constructor's context and
 * passes the returned list to the view. Only success reaches the view; on failure the view
 * receives no call.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.MyMsgListBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IMyMsgListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.xtyk.view.interface4view.IMyMsgListView;

import java.util.List;

public class MyMsgListPresenter {

    private IMyMsgListView myMsgListView;
    private IMyMsgListBiz myMsgListBiz;

    public MyMsgListPresenter(Context context, IMyMsgListView myMsgListView){
        this.myMsgListView = myMsgListView;
        myMsgListBiz = new MyMsgListBiz(context);
    }

    public void getMyMsgList(Context context){
        // The context passed here goes to the biz call and may differ from the one the constructor
        // used.
        myMsgListBiz.getMyMsgList(context, new OnMyMsgListListener() {
            @Override
            public void onSuccess(List<MyMsgListEntity.Data> list) {
                // The list is passed through exactly as the biz delivered it.
                myMsgListView.showList(list);
            }

            @Override
            public void onFail() {

            }
        });
    }
}
