package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.bean.QuestionAndActivityBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 直播课评价、问答与活动
 */
public interface CommentService {

    /**
     * 是否可以评价该直播课（已评价或未观看时不可评价）
     */
    @FormUrlEncoded
    @POST("/live/comment/checkCanComment")
    Call<CommonEntity> checkCanComment(@Field("liveCourseCode") String liveCourseCode,
                                       @Field("_sessionid4pad_") String sessionId);

    /**
     * 评价问题列表
     */
    @FormUrlEncoded
    @POST("/live/comment/getCommentQuestionList")
    Call<LiveCommentQuestionEntity> getCommentQuestionList(@Field("_sessionid4pad_") String sessionId);

    /**
     * 保存评价
     */
    @FormUrlEncoded
    @POST("/live/comment/saveComment")
    Call<CommonEntity> saveComment(@Field("liveCode") String liveCode,
                                   @Field("liveCourseCode") String liveCourseCode,
                                   @Field("content") String content,
                                   @Field("score") String score,
                                   @Field("questionOptionJson") String questionOptionJson,
                                   @Field("_sessionid4pad_") String sessionId);

    /**
     * 问答与活动
     */
    @FormUrlEncoded
    @POST("/live/student/getQuestionAndActivityList")
    Call<QuestionAndActivityBean> getAnswerAndActivityList(@Field("_sessionid4pad_") String sessionId);
}
