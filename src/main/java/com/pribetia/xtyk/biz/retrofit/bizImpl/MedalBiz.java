/*
 * Requests medal data for the logged-in account through MyMedalService: whether the honor entry is
 * shown, the medal type summary with its view and pop-up flags, the medal list, and a post of a
 * check record. Each call reads the account from mContext when it runs, is sent asynchronously
 * with enqueue, and reports through its own listener's isSuccess or isFailed. Integer flags from
 * the server become booleans by testing for 0.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.MedalHonnerEnterEntity;
import com.pribetia.xtyk.bean.MedalListEntity;
import com.pribetia.xtyk.bean.MedalTypeEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IMyMedalBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnGetMyMedalListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnGetMyMedalTypeListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnPostRecordListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnShowHonnerEnterListener;
import com.pribetia.xtyk.biz.retrofit.service.MyMedalService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的勋章
 */
public class MedalBiz extends BaseBiz implements IMyMedalBiz{
    private MyMedalService myMedalService;

    public MedalBiz(Context context) {
        super(context);
        // mContext, which every request below uses for the account, is not set in this class and
        // comes from the superclass.
        myMedalService = createService(MyMedalService.class);
    }

    @Override
    public void isShowHonnerMedal(final OnShowHonnerEnterListener onShowHonnerEnterListener) {
        myMedalService.isShowHonnerEnter(PreferencesUtils.getAccount(mContext)).enqueue(new Callback<MedalHonnerEnterEntity>() {
            @Override
            public void onResponse(Call<MedalHonnerEnterEntity> call, Response<MedalHonnerEnterEntity> response) {
                if (response.isSuccessful() && response.body().isSuccess()){
                    // A showEnter of 0 gives true; any other value gives false.
                    boolean canShow = response.body().getData().getShowEnter() == 0;
                    onShowHonnerEnterListener.isSuccess(canShow);
                }else {
                    // An HTTP error status and a business failure both report an empty message,
                    // while a transport failure below reports the throwable's message.
                    onShowHonnerEnterListener.isFailed("");
                }
            }

            @Override
            public void onFailure(Call<MedalHonnerEnterEntity> call, Throwable t) {
                onShowHonnerEnterListener.isFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getMedalType(final OnGetMyMedalTypeListener onGetMyMedalTypeListener) {
        myMedalService.getMedalType(PreferencesUtils.getAccount(mContext)).enqueue(new Callback<MedalTypeEntity>() {
            @Override
            public void onResponse(Call<MedalTypeEntity> call, Response<MedalTypeEntity> response) {
                if (response.isSuccessful() && response.body().isSuccess()){
                    // The award situation is passed unchanged, and flagView and flagPop each
                    // become true only when they are 0.
                    onGetMyMedalTypeListener.isSuccess(response.body().getData().getAwardSituation(),response.body().getData().getFlagView() == 0,response.body().getData().getFlagPop() == 0);
                }else {
                    onGetMyMedalTypeListener.isFailed("");
                }
            }

            @Override
            public void onFailure(Call<MedalTypeEntity> call, Throwable t) {
                onGetMyMedalTypeListener.isFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getMedalList(final OnGetMyMedalListListener onGetMyMedalListListener) {
        myMedalService.getMedalList(PreferencesUtils.getAccount(mContext)).enqueue(new Callback<MedalListEntity>() {
            @Override
            public void onResponse(Call<MedalListEntity> call, Response<MedalListEntity> response) {
                if (response.isSuccessful() && response.body().isSuccess()){
                    onGetMyMedalListListener.isSuccess(response.body().getData());
                }else {
                    // The server's bizMsg is used only when it is present and still non-empty
                    // after trimming, so a message of only spaces falls through to the fixed
                    // fallback text.
                    if(response.body() != null && !TextUtils.isEmpty( response.body().getBizMsg())
                            && !TextUtils.isEmpty( response.body().getBizMsg().trim())) {
                        onGetMyMedalListListener.isFailed(response.body().getBizMsg());
                    }else {
                        onGetMyMedalListListener.isFailed("获取勋章列表失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<MedalListEntity> call, Throwable t) {
                onGetMyMedalListListener.isFailed(t.getMessage());
            }
        });
    }

    @Override
    public void submitCheckRecord(final OnPostRecordListener onPostRecordListener) {
        myMedalService.postCheckRecord(PreferencesUtils.getAccount(mContext)).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                // Any HTTP response counts as success here, whatever its status or business flag;
                // only a transport failure calls isFailed.
                onPostRecordListener.isSuccess();
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                onPostRecordListener.isFailed(t.getMessage());
            }
        });
    }
}
