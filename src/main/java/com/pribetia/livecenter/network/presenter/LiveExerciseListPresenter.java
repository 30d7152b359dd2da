/*
 * Loads either the student's pre-study list or the after-class check list through LiveBiz and
 * hands the data to one ILiveExerciseListView. The two requests share the view's success and
 * failure callbacks and differ only in the request made and the failure text. A view that asks for
 * both therefore can't tell the answers apart by callback. Every failure, whether a stream error,
 * a null entity or an unsuccessful entity, gives the fixed text, and the server's message is never
 * used.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveExerciseListView;

import rx.Observer;

/**
 * The student's pending pre-study and after-class exercise tasks.
 */
public class LiveExerciseListPresenter {
    private LiveBiz liveBiz;
    private ILiveExerciseListView iLiveExerciseListView;

    public LiveExerciseListPresenter(Context context, ILiveExerciseListView iLiveExerciseListView) {
        this.liveBiz = new LiveBiz(context);
        this.iLiveExerciseListView = iLiveExerciseListView;
    }

    public void getLivePreStudyList() {
        liveBiz.getLivePreStudyList().subscribe(new Observer<LiveExerciseListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iLiveExerciseListView.onGetLiveExerciseListFail("获取课前导学列表失败");
            }

            @Override
            public void onNext(LiveExerciseListEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    // getData() is passed on without a null check, so an empty or missing list
                    // reaches the view as the server sent it.
                    iLiveExerciseListView.onGetLiveExerciseList(entity.getData());
                } else {
                    // This is the same text as for a stream error. Unlike the discussion
                    // presenter, bizMsg is not read here.
                    iLiveExerciseListView.onGetLiveExerciseListFail("获取课前导学列表失败");
                }
            }
        });
    }

    public void getLiveExerciseList() {
        liveBiz.getLiveExerciseList().subscribe(new Observer<LiveExerciseListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iLiveExerciseListView.onGetLiveExerciseListFail("获取课后检测列表失败");
            }

            @Override
            public void onNext(LiveExerciseListEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    // This mirrors the pre-study request line for line, apart from the request
                    // made and the failure text.
                    iLiveExerciseListView.onGetLiveExerciseList(entity.getData());
                } else {
                    iLiveExerciseListView.onGetLiveExerciseListFail("获取课后检测列表失败");
                }
            }
        });
    }
}
