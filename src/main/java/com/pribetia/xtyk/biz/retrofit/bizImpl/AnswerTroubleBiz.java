/*
 * Loads the chat messages of one session and course and keeps only the records whose id equals the
 * requested id. It turns each kept record into a MessageEntity and hands the list to the caller's
 * listener. The request runs asynchronously through the service built in the constructor, and the
 * result list is a field reused across calls.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.xtyk.bean.MessageEntity;
import com.pribetia.xtyk.bean.retrofit.MyMsgChatEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IAnswerTroubleBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnDataLoadedListener;
import com.pribetia.xtyk.biz.retrofit.service.MyMsgChatService;
import com.pribetia.xtyk.common.LoadPictureUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 聊天
 */

public class AnswerTroubleBiz extends BaseBiz implements IAnswerTroubleBiz {
    Retrofit retrofit;
    MyMsgChatService myMsgChatService ;
    private Context mContext;
    /**
     * The same list instance is cleared and refilled on each successful load and passed to the
     * listener, so a list received from an earlier call changes when a later call succeeds.
     */
    ArrayList<MessageEntity> list = new ArrayList<>();

    public AnswerTroubleBiz(Context context) {
        super(context);
        mContext = context;
        myMsgChatService = createService(MyMsgChatService.class);
    }

    @Override
    public void loadChatData(final int id, String sessionId, String courseId, final OnDataLoadedListener<ArrayList<MessageEntity>> onDataLoadedListener) {
         myMsgChatService.getItem(sessionId,courseId).enqueue(new Callback<MyMsgChatEntity>() {
             @Override
             public void onResponse(Call<MyMsgChatEntity> call, Response<MyMsgChatEntity> response) {
                  // Only an HTTP success with a true success flag reaches the listener; every
                  // other outcome, including onFailure below, calls no listener method.
                  if (response.isSuccessful()){
                      if (response.body().isSuccess()){
                          list.clear();
                          for (int i = 0;i<response.body().getData().size();i++){
                              // Filters by record id; if no record matches, the listener still
                              // gets onSuccess with an empty list.
                              if (response.body().getData().get(i).getId() == id){
                                  // The avatar image path goes through
                                  // LoadPictureUtils.loadPicture before it is stored; the last two
                                  // constructor arguments are the same for every message.
                                  MessageEntity model = new MessageEntity(response.body().getData().get(i).getContent(),response.body().getData().get(i).getSubmitTime(),
                                         LoadPictureUtils.loadPicture(response.body().getData().get(i).getStudentAvatarsImg()), 0,true);
                                  list.add(model);
                              }
                          }

                          onDataLoadedListener.onSuccess(list);

                      }
                  }
             }

             @Override
             public void onFailure(Call<MyMsgChatEntity> call, Throwable t) {
             }
         });
    }
}
