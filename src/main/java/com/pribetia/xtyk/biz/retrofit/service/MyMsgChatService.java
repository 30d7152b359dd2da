/*
 * Declares one GET that fetches question-and-answer data for a lesson and a teaching class, both
 * passed as query strings.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.MyMsgChatEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyMsgChatService {

    /**
     *
     * @return Call<MyMsgChatEntity>
     */
    @GET("lesson/lessonStatistics/getQA")
    Call<MyMsgChatEntity> getItem(@Query("lessonId") String lessonId,
                                  @Query("teachingClassCode") String teachingClassCode
    );
}
