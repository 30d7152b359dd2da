/*
 * Gathers data for the user screen from two bizzes: MyInfoBiz supplies profile and monthly study
 * data, and IndexBiz supplies points, wrong-question and note data, and list items. Each method
 * starts an independent request whose success result goes to one IUserView method. Every failure
 * callback is empty, so the view gets no call when a request fails. None of the methods reads
 * another's result, so they can be called in any order.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.xtyk.bean.IndexView;
import com.pribetia.xtyk.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.bizImpl.MyInfoBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IMyInfoBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnMonthlyStudyDataListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointsListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnRecyclerLoadListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWrongQuestionListener;
import com.pribetia.xtyk.view.interface4view.IUserView;

import java.util.List;

public class UserPresenter {

    private Handler mHandler = new Handler();
    private IMyInfoBiz myInfoBiz;
    private IIndexBiz indexBiz;
    private IUserView userView;

    public UserPresenter(Context context, IUserView userView) {
        myInfoBiz = new MyInfoBiz(context);
        indexBiz = new IndexBiz(context);
        this.userView = userView;
    }

    /**
     * Both callbacks are empty, so the view is never told the outcome of this request.
     */
    public void getUserInfo(final Context context){
        myInfoBiz.getUserInfo(context,new OnMyInfoListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * start and end are passed to the biz as given, and the whole entity reaches the view without
     * filtering.
     */
    public void getMonthlyStudyData(final Context context, String start, String end){
        myInfoBiz.getMonthlyStudyData(context, start, end, new OnMonthlyStudyDataListener() {
            @Override
            public void onSuccess(MonthlyStudyDataEntity data) {
                userView.setMonthlyStudyData(data);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Points and level arrive as strings and are passed on as they are.
     */
    public void getPointAndLevel(Context context){
        indexBiz.getPoint(context, new OnPointsListener() {
            @Override
            public void onSuccess(String points, String level) {
                userView.onGetPointAndLevel(points, level);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * The view receives the whole WrongQuestionEntity for the start–end window and reads the count
     * from it itself.
     */
    public void getWrongQuestion(Context context, String start, String end){
        indexBiz.getWrongQuestionNum(context, start, end, new OnWrongQuestionListener() {
            @Override
            public void onSuccess(WrongQuestionEntity entity) {
                userView.getWrongQuestionNum(entity);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Takes the same start–end window form as getWrongQuestion; the whole NoteListEntity is handed
     * to the view.
     */
    public void getNoteNum(Context context, String start, String end){
        indexBiz.getNoteNum(context, start, end, new OnNoteListListener() {
            @Override
            public void onSuccess(NoteListEntity data) {
                userView.getNoteNum(data);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * info is passed to loadRcvInfo unchanged, and the resulting IndexView list is handed to the
     * view to fill its list.
     */
    public void getRcvInfo(Context context, String info){
        indexBiz.loadRcvInfo(context, info, new OnRecyclerLoadListener() {
            @Override
            public void onSuccess(List<IndexView> mViews) {
                userView.loadRcvData(mViews);
            }

            @Override
            public void onFailed() {

            }
        });
    }

}
