/*
 * Sends the requests of one live album through LiveBiz's listener-style methods and reports to up
 * to three views, chosen by constructor. Every request has a fixed Chinese failure text that
 * replaces an empty server message. The constructor used decides which methods may be called:
 * sign-up and cancel need the ILiveAlbumSignView, the lecture list needs the
 * ILiveAlbumCourseListView, and every form sets the info view.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumCourseListView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumSignView;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

/**
 * Album info, the current lecture, the lecture list and signing up of one live album.
 */
public class LiveCoursePresenter {
    private LiveBiz liveBiz;
    private ILiveAlbumInfoView iLiveAlbumInfoView;
    private ILiveAlbumSignView iLiveAlbumSignView;
    private ILiveAlbumCourseListView iLiveAlbumCourseListView;

    /**
     * The base form; the other two call it first and then set one more view, leaving the third
     * null.
     */
    public LiveCoursePresenter(Context context, ILiveAlbumInfoView iLiveAlbumInfoView) {
        this.liveBiz = new LiveBiz(context);
        this.iLiveAlbumInfoView = iLiveAlbumInfoView;
    }

    public LiveCoursePresenter(Context context, ILiveAlbumInfoView iLiveAlbumInfoView, ILiveAlbumSignView iLiveAlbumSignView) {
        this(context, iLiveAlbumInfoView);
        this.iLiveAlbumSignView = iLiveAlbumSignView;
    }

    /**
     * Note the argument order: the list view comes before the info view, unlike the sign-view
     * form.
     */
    public LiveCoursePresenter(Context context, ILiveAlbumCourseListView iLiveAlbumCourseListView, ILiveAlbumInfoView iLiveAlbumInfoView) {
        this(context, iLiveAlbumInfoView);
        this.iLiveAlbumCourseListView = iLiveAlbumCourseListView;
    }

    /**
     * Returns fallback for a null or empty msg: message("", "报名失败") gives "报名失败", while
     * message("full", "报名失败") gives "full".
     */
    private static String message(String msg, String fallback) {
        return TextUtils.isEmpty(msg) ? fallback : msg;
    }

    public void getLiveCourseInfo(String liveCode) {
        // Album info and the current lecture use separate callback pairs on the info view, so both
        // can be requested at once.
        liveBiz.getLiveCourseInfo(liveCode, new OnCommonRetrofitListener<LiveCourseInfoEntity.DataBean>() {
            @Override
            public void onSuccess(LiveCourseInfoEntity.DataBean info) {
                iLiveAlbumInfoView.onGetLiveAlbumInfo(info);
            }

            @Override
            public void onFail() {
                iLiveAlbumInfoView.onGetLiveAlbumInfoFail("获取直播信息失败");
            }

            @Override
            public void onFail(String error) {
                iLiveAlbumInfoView.onGetLiveAlbumInfoFail(message(error, "获取直播信息失败"));
            }
        });
    }

    public void getCurrentLiveInfo(String liveCode) {
        liveBiz.getCurrentLiveInfo(liveCode, new OnCommonRetrofitListener<CurrentLiveInfoEntity.CurrentLiveInfoDetail>() {
            @Override
            public void onSuccess(CurrentLiveInfoEntity.CurrentLiveInfoDetail info) {
                iLiveAlbumInfoView.onGetCurrentLiveInfo(info);
            }

            @Override
            public void onFail() {
                iLiveAlbumInfoView.onGetCurrentLiveInfoFail("获取当前直播失败");
            }

            @Override
            public void onFail(String error) {
                iLiveAlbumInfoView.onGetCurrentLiveInfoFail(message(error, "获取当前直播失败"));
            }
        });
    }

    public void signCourseLive(String liveCode) {
        // The listener is raw, so the answer arrives as an Object and is ignored; only the outcome
        // matters.
        liveBiz.signCourseLive(liveCode, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object info) {
                iLiveAlbumSignView.onSignSuccess();
            }

            @Override
            public void onFail() {
                iLiveAlbumSignView.onSignFail("报名失败");
            }

            @Override
            public void onFail(String error) {
                iLiveAlbumSignView.onSignFail(message(error, "报名失败"));
            }
        });
    }

    public void cancelCourseLive(String liveCode) {
        // Cancelling mirrors signing up, with its own callbacks and fallback text.
        liveBiz.cancelCourseLive(liveCode, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object info) {
                iLiveAlbumSignView.onCancelSignSuccess();
            }

            @Override
            public void onFail() {
                iLiveAlbumSignView.onCancelSignFail("取消报名失败");
            }

            @Override
            public void onFail(String error) {
                iLiveAlbumSignView.onCancelSignFail(message(error, "取消报名失败"));
            }
        });
    }

    /**
     * A failed next page goes to loadMoreFail, a failed first page to onFail.
     */
    public void getLiveCourseList(final boolean isLoadMore, String liveCode, int pageNo, int pageSize) {
        liveBiz.getLiveCourseList(liveCode, pageNo, pageSize, new OnCommonRetrofitListener<LiveCourseListEntity>() {
            @Override
            public void onSuccess(LiveCourseListEntity info) {
                // isLoadMore is passed through so the view can tell a first page from a later one.
                iLiveAlbumCourseListView.onGetLiveCourseList(isLoadMore, info);
            }

            @Override
            public void onFail() {
                // The message-less failure goes through onFail("") so both failure paths share the
                // isLoadMore branching; on a first page "" becomes the fallback text.
                onFail("");
            }

            @Override
            public void onFail(String error) {
                // For a next page the server's message is dropped and only loadMoreFail is called.
                if (isLoadMore) {
                    iLiveAlbumCourseListView.loadMoreFail();
                } else {
                    iLiveAlbumCourseListView.onFail(message(error, "获取直播课列表失败"));
                }
            }
        });
    }
}
