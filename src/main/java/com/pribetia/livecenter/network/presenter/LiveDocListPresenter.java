/*
 * Fetches a live lecture's course info through LiveBiz and its document list through LiveDocBiz,
 * each with a callback listener, and hands the result to the ILiveDocListView. Both requests end
 * in the same two onFail overloads of the view, so a failure callback doesn't say which of the two
 * requests failed. The calls keep no state and are independent of each other.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.biz.LiveDocBiz;
import com.pribetia.livecenter.network.interface4view.ILiveDocListView;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;

import java.util.List;

/**
 * The album of a live lecture and the lecture's documents, for the document lists.
 */
public class LiveDocListPresenter {
    private LiveBiz liveBiz;
    private LiveDocBiz liveDocBiz;
    private ILiveDocListView iLiveDocListView;

    public LiveDocListPresenter(Context context, ILiveDocListView iLiveDocListView) {
        this.liveBiz = new LiveBiz(context);
        this.liveDocBiz = new LiveDocBiz(context);
        this.iLiveDocListView = iLiveDocListView;
    }

    public void getLiveCourseInfo(String liveCode) {
        liveBiz.getLiveCourseInfo(liveCode, new OnCommonRetrofitListener<LiveCourseInfoEntity.DataBean>() {
            @Override
            public void onSuccess(LiveCourseInfoEntity.DataBean info) {
                iLiveDocListView.onGetLiveCourseInfo(info);
            }

            @Override
            public void onFail() {
                iLiveDocListView.onFail();
            }

            @Override
            public void onFail(String error) {
                // A failure that carries a message passes it on. The overload without one is
                // forwarded as is, so the view chooses its own text.
                iLiveDocListView.onFail(error);
            }
        });
    }

    public void getDocList(String liveCode, String roomId) {
        liveDocBiz.getDocList(liveCode, roomId, new OnCommonRetrofitListener<List<LiveDocRealmEntity>>() {
            @Override
            public void onSuccess(List<LiveDocRealmEntity> info) {
                // The list is handed to the view as received, with no check for null or empty.
                iLiveDocListView.onGetDocList(info);
            }

            @Override
            public void onFail() {
                iLiveDocListView.onFail();
            }

            @Override
            public void onFail(String error) {
                iLiveDocListView.onFail(error);
            }
        });
    }
}
