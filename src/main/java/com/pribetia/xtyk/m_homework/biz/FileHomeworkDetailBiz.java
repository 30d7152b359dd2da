/*
 * Runs the network calls behind a student's file homework: fetching its detail, recording uploaded
 * files, submitting, and deleting an uploaded file. Each method builds a call from
 * FileHomeworkDetailService with the stored account as the session id and enqueues it, so results
 * arrive asynchronously. Outcomes are sorted three ways: a 2xx status with a successful body goes
 * to the success callback, and a 2xx status with a failed body passes the body's business message.
 * An HTTP error status or a transport failure calls the failure callback with no message.
 */
package com.pribetia.xtyk.m_homework.biz;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkDetailEntity;
import com.pribetia.xtyk.m_homework.listener.OnFileHomeworkDetailListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileHomeworkDetailBiz extends BaseBiz implements IFileHomeworkDetailBiz{

    /**
     * Kept so that each request reads the current account from preferences when it is made, not
     * when the object is built.
     */
    private Context mContext;
    private FileHomeworkDetailService service;
    public FileHomeworkDetailBiz(Context context) {
        super(context);
        this.mContext = context;
        // Uses the retrofit instance inherited from BaseBiz, so it must be ready once
        // super(context) returns.
        service = retrofit.create(FileHomeworkDetailService.class);
    }

    @Override
    public void getFileExercise(int studentTestId, final OnFileHomeworkDetailListener listener) {
        // studentTestId is sent as an int form field beside the session id.
        Call<FileHomeworkDetailEntity> call = service.getFileExercise(PreferencesUtils.getAccount(mContext),studentTestId);
        call.enqueue(new Callback<FileHomeworkDetailEntity>() {
            @Override
            public void onResponse(Call<FileHomeworkDetailEntity> call, Response<FileHomeworkDetailEntity> response) {
                // The status is checked before the body is read; the body's own isSuccess flag
                // then decides between the detail and the business message.
                if(response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onGetFileHomeworkDetailSuccess(response.body());
                    }else {
                        listener.onGetFileHomeworkDetailFailed(response.body().getBizMsg());
                    }
                }else {
                    listener.onGetFileHomeworkDetailFailed();
                }
            }

            @Override
            public void onFailure(Call<FileHomeworkDetailEntity> call, Throwable t) {
                listener.onGetFileHomeworkDetailFailed();
            }
        });
    }

    /**
     * fileExerciseExerciseVo is sent unchanged as a form field, so the caller must serialize it
     * first; success reports only true, not any server data.
     */
    @Override
    public void fileUploadAdd(String fileExerciseExerciseVo, final OnCommonRetrofitListener<Boolean> listener) {
        Call<CommonEntity> call = service.fileUploadAdd(fileExerciseExerciseVo,PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if(response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    }else {
                        listener.onFail(response.body().getBizMsg());
                    }
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Same outcome handling as fileUploadAdd, but the values go out as GET query parameters and
     * the listener is the raw type.
     */
    @Override
    public void submitFileHomework(String studentTestId, final OnCommonRetrofitListener listener) {
        Call<CommonEntity> call = service.submitFileHomework(studentTestId,PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if(response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    }else {
                        listener.onFail(response.body().getBizMsg());
                    }
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Removes one uploaded file by its studentTestFileId and reports the outcome the same way as
     * submitFileHomework.
     */
    @Override
    public void deleteFile(String studentTestFileId, final OnCommonRetrofitListener listener) {
        Call<CommonEntity> call = service.deleteFile(studentTestFileId,PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if(response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    }else {
                        listener.onFail(response.body().getBizMsg());
                    }
                }else {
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
