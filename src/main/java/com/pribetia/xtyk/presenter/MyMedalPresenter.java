/*
 * Loads medal information for one of three screens: whether the honour entry shows, the medal type
 * with gift-card and fame-hall flags, or the medal list. Each view-taking constructor first calls
 * the context-only one to build a MedalBiz, then stores exactly one view and leaves the other two
 * null. A screen must therefore call only the method that matches the view it supplied, because
 * the other methods dereference their own view field when the result arrives. postCheckRecord uses
 * no view, so it can be called on any instance.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.MedalListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.MedalBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IMyMedalBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnGetMyMedalListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnGetMyMedalTypeListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnPostRecordListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnShowHonnerEnterListener;
import com.pribetia.xtyk.view.interface4view.IMyMedalHonnerEnterView;
import com.pribetia.xtyk.view.interface4view.IMyMedalListView;
import com.pribetia.xtyk.view.interface4view.IMyMedalTypeView;

import java.util.List;

public class MyMedalPresenter {
    private IMyMedalBiz iMyMedalBiz;
    private Context mContext;
    private IMyMedalHonnerEnterView iMyMedalHonnerEnterView;
    private IMyMedalTypeView iMyMedalTypeView;
    private IMyMedalListView iMyMedalListView;

    /**
     * Base constructor. Each overload chains here, so the biz exists before a view is stored.
     */
    public MyMedalPresenter(Context iContext) {
        mContext = iContext;
        iMyMedalBiz = new MedalBiz(iContext);
    }

    /**
     * The three view constructors differ only in the view interface. A caller whose object
     * implements more than one of these interfaces must cast the argument to pick the intended
     * constructor.
     */
    public MyMedalPresenter(Context context, IMyMedalHonnerEnterView iMyMedalHonnerEnterView) {
        this(context);
        this.iMyMedalHonnerEnterView = iMyMedalHonnerEnterView;
    }

    public MyMedalPresenter(Context context, IMyMedalTypeView iMyMedalTypeView) {
        this(context);
        this.iMyMedalTypeView = iMyMedalTypeView;
    }

    public MyMedalPresenter(Context context, IMyMedalListView iMyMedalListView) {
        this(context);
        this.iMyMedalListView = iMyMedalListView;
    }

    public void isShownMyMedalHonnerEnter() {
        iMyMedalBiz.isShowHonnerMedal(new OnShowHonnerEnterListener() {
            @Override
            public void isSuccess(boolean isShown) {
                // The flag is forwarded as is, and the view decides what to do with the entry.
                iMyMedalHonnerEnterView.isSuccess(isShown);
            }

            @Override
            public void isFailed(String msg) {
                iMyMedalHonnerEnterView.isFailed(msg);
            }
        });
    }

    public void getMedalType() {
        iMyMedalBiz.getMedalType(new OnGetMyMedalTypeListener() {
            @Override
            public void isSuccess(int type, boolean isShownGiftCord, boolean isShownFameHall) {
                // The type and both flags are forwarded unchanged and in the same order.
                iMyMedalTypeView.isSuccess(type, isShownGiftCord, isShownFameHall);
            }

            @Override
            public void isFailed(String msg) {
                iMyMedalTypeView.isFailed(msg);
            }
        });
    }

    public void getMyMedalList() {
        iMyMedalBiz.getMedalList(new OnGetMyMedalListListener() {
            @Override
            public void isSuccess(List<MedalListEntity.DataBean> list) {
                // The list is handed to the view as the biz delivered it.
                iMyMedalListView.isSuccess(list);
            }

            @Override
            public void isFailed(String msg) {
                iMyMedalListView.isFailed(msg);
            }
        });
    }

    /**
     * Sends the check record without reporting its outcome to any view, so it works with an
     * instance built by any of the constructors.
     */
    public void postCheckRecord() {
        iMyMedalBiz.submitCheckRecord(new OnPostRecordListener() {
            @Override
            public void isSuccess() {

            }

            @Override
            public void isFailed(String msg) {

            }
        });
    }
}
