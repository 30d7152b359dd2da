/*
 * Fetches a student's evaluation list through EvaluateService, filters it on the client by
 * completion status, copies each kept item into an EvaluateInfoEntity, and hands the list with the
 * server's total page count to an OnHomeworkListListener. It also deletes an evaluation and
 * reports the result to an OnCommonRetrofitListener. Both requests run asynchronously through
 * Retrofit's enqueue, and every response or failure path calls exactly one listener method. The
 * service is created once in the constructor and shared by both calls.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.EvaluateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.EvaluateListEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IEvaluateListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.biz.retrofit.service.EvaluateService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EvaluateListBiz extends BaseBiz implements IEvaluateListBiz {
    EvaluateService service;
    private Context mContext;

    /**
     * Value of type that selects pending items, those whose server status is 10; any other type
     * value, such as COMPLETED, selects items whose status is not 10.
     */
    public static final int UN_COMPLETE = 10;
    public static final int COMPLETED = 30;

    Retrofit retrofit;

    public EvaluateListBiz(Context context) {
        super(context);
        this.mContext = context;
        service = createService(EvaluateService.class);
    }

    @Override
    public void getEvaluateList(final int type, Context context, String sessionKey, String subject, String evaluateName, int page, int pageSize, int sort, final OnHomeworkListListener<ArrayList<EvaluateInfoEntity>> listener) {
        // The account comes from the context passed to this method, not from mContext; sessionKey,
        // subject, evaluateName, page, pageSize and sort follow it in that order.
        service.getEvaluateList(PreferencesUtils.getAccount(context), sessionKey, subject, evaluateName, page, pageSize, sort).enqueue(new Callback<EvaluateListEntity>() {
            @Override
            public void onResponse(Call<EvaluateListEntity> call, Response<EvaluateListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<com.pribetia.xtyk.bean.EvaluateInfoEntity> info = new ArrayList<>();
                        // Filtering happens after download: if a page holds 10 items and 3 of them
                        // have status 10, type UN_COMPLETE yields those 3 and any other type
                        // yields the other 7.
                        if (type == UN_COMPLETE) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                // A new entity is made for every item, but it is added only when
                                // the item's status passes the branch's test.
                                com.pribetia.xtyk.bean.EvaluateInfoEntity entity = new EvaluateInfoEntity();
                                if (response.body().getData().get(i).getStatus() == 10) {
                                    entity.setCorrectRate(response.body().getData().get(i).getCorrectRate());
                                    entity.setCreateTime(response.body().getData().get(i).getCreateTime());
                                    entity.setEvaluateCode(response.body().getData().get(i).getEvaluateCode());
                                    entity.setEvaluateId(response.body().getData().get(i).getEvaluateId());
                                    entity.setEvaluateName(response.body().getData().get(i).getEvaluateName());
                                    // Answer count and answer progress are copied only for pending
                                    // items; the other branch does not set them.
                                    entity.setEvaluateStudentAnswerCount(response.body().getData().get(i).getEvaluateStudentAnswerCount());
                                    entity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                    entity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                    entity.setEvaluateStudentId(response.body().getData().get(i).getEvaluateStudentId());
                                    entity.setAnswerProgress(response.body().getData().get(i).getAnswerProgress());
                                    info.add(entity);
                                }
                            }
                        } else {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                com.pribetia.xtyk.bean.EvaluateInfoEntity entity = new EvaluateInfoEntity();
                                if (response.body().getData().get(i).getStatus() != 10) {
                                    entity.setCorrectRate(response.body().getData().get(i).getCorrectRate());
                                    entity.setCreateTime(response.body().getData().get(i).getCreateTime());
                                    entity.setEvaluateCode(response.body().getData().get(i).getEvaluateCode());
                                    entity.setEvaluateId(response.body().getData().get(i).getEvaluateId());
                                    entity.setEvaluateName(response.body().getData().get(i).getEvaluateName());
                                    entity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                    entity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                    entity.setEvaluateStudentId(response.body().getData().get(i).getEvaluateStudentId());
                                    info.add(entity);
                                }
                            }

                        }
                        // The total page count is the server's and counts items before filtering,
                        // so a page can hold fewer than pageSize items, or none, while later pages
                        // still exist.
                        listener.onSuccess(info, response.body().getPage().getTotalPageCount());

                    } else {
                        // A business failure and an HTTP error status both end in onFail with no
                        // message.
                        listener.onFail();
                    }

                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<EvaluateListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void deleteEvaluate(Integer id, final OnCommonRetrofitListener listener) {
        // The account is read from mContext, the context given to the constructor.
        service.deleteEvaluate(PreferencesUtils.getAccount(mContext), id).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else {
                        // Only this path passes the server's business message; an HTTP error or a
                        // transport failure calls onFail with no argument.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
