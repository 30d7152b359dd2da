/*
 * Lists, edits and deletes the user's notes and looks up resource info by resCode, each as an
 * asynchronous NoteService call carrying the account from PreferencesUtils. The service is created
 * once in the constructor. The three note methods read the account through their Context argument
 * and report failure without a message. getResInfoByResCode uses the constructor's mContext and
 * forwards the server's bizMsg when the body reports failure.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.RequestResultEntity;
import com.pribetia.xtyk.bean.retrofit.ResInfoEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.INoteListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnModifyNoteListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.xtyk.biz.retrofit.service.NoteService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NoteListBiz extends BaseBiz implements INoteListBiz {

    NoteService noteService;
    Retrofit retrofit;

    /**
     * Used only by getResInfoByResCode for the account lookup.
     */
    private Context mContext;

    public NoteListBiz(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Created once and reused by all four request methods.
        noteService = createService(NoteService.class);
    }

    /**
     * The filters and pageIndex are forwarded as given. On success the whole body goes to the
     * listener; onFail covers every other outcome.
     */
    @Override
    public void getNoteList(final Context context,String courseName, String startTime, String endTime , String resCode, int resType, int pageIndex, final OnNoteListListener listener) {
        // The account goes first, then courseName, startTime, endTime, resCode, resType and
        // pageIndex in that order. The body's bizMsg is dropped on failure.
        noteService.getNoteList(PreferencesUtils.getAccount(context),courseName, startTime, endTime , resCode, resType, pageIndex).enqueue(new Callback<NoteListEntity>() {
            @Override
            public void onResponse(Call<NoteListEntity> call, Response<NoteListEntity> response) {
                // Checked first because Retrofit leaves body() null for non-2xx responses, so the
                // nested isSuccess check runs only after it.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<NoteListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * onSuccess fires only when both HTTP and the body report success. onFail covers every
     * other outcome.
     */
    @Override
    public void modifyNote(Context context, int noteId, String noteContent, final OnModifyNoteListener listener) {
        // Sends the account, noteId and noteContent in that order. The server's bizMsg is not
        // passed on when the body reports failure.
        noteService.modifyNote(PreferencesUtils.getAccount(context),noteId, noteContent).enqueue(new Callback<RequestResultEntity>() {
            @Override
            public void onResponse(Call<RequestResultEntity> call, Response<RequestResultEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<RequestResultEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Same reporting as modifyNote. A server-side rejection is reported through onFail.
     */
    @Override
    public void deleteNote(Context context, int noteId, final OnModifyNoteListener listener) {
        // Only the account and noteId are sent, and onSuccess carries no data.
        noteService.deleteNote(PreferencesUtils.getAccount(context),noteId).enqueue(new Callback<RequestResultEntity>() {
            @Override
            public void onResponse(Call<RequestResultEntity> call, Response<RequestResultEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<RequestResultEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * resCode comes first, then the account from mContext, so this method needs no Context
     * argument. Success delivers getData() as a single ResInfoEntity.DataBean. A body-level
     * failure passes bizMsg, while a non-2xx status or a transport error calls onFail().
     */
    @Override
    public void getResInfoByResCode(String resCode, final OnCommonRetrofitListener<ResInfoEntity.DataBean> listener) {
        noteService.getResInfoByResCode(resCode, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<ResInfoEntity>() {
            @Override
            public void onResponse(Call<ResInfoEntity> call, Response<ResInfoEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
