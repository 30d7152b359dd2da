package com.pribetia.xtyk.m_question.entity.biz;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.m_question.entity.LockEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * <p>描述：回答问题相关的接口</p>
 */
public interface AnswerQuestionService {

    //回答一个问题，再生成一个回答时使用
    @FormUrlEncoded
    @POST("/live/doubt/answer/saveAnswer")
    Call<CommonEntity> saveAnswer(@Field("_sessionid4pad_") String sessionId, @Field("doubtId") String qaId, @Field("doubtAnswerId") String qaAnswerId, @Field("comment") String content, @Field("attachmentIds") String attachIds, @Field("flagAnonymous") String isAnonymous);

    //修改一个回答，当已经生成了回答之后再修改,所以接口内部不用考虑增加回答
    @FormUrlEncoded
    @POST("/apps/doubt/answer/updateAnswer")
    Call<CommonEntity> updateAnswer(@Field("_sessionid4pad_") String sessionId, @Field("doubtAnswerId") String qaAnswerId, @Field("comment") String content, @Field("attachmentIds") String attachIds, @Field("flagAnonymous") String isAnonymous);

    //删除问题的回答
    @FormUrlEncoded
    @POST("apps/doubt/answer/delete")
    Call<CommonEntity> deleteAnswer(@Field("_sessionid4pad_")String sessionId, @Field("answerId") String answerId);

    // 老师答疑接口
    @FormUrlEncoded
    @POST("apps/public/studentDoubt/saveAndSync")
    Call<CommonEntity> scheduleReplay(@Field("_sessionid4pad_") String secssionId, @Field("doubtId") String doubtId, @Field("doubtAnswerId")String doubtAnswerId, @Field("repliedUserCode") String repliedUserCode, @Field("comment") String comment, @Field("attachments") String attachmentIds,@Field("flagAnonymous") String flagAnonymous, @Field("userCode") String userCode, @Field("userName")String userName, @Field("orgCode") String orgCode, @Field("orgName") String orgName, @Field("userRole") String userRole, @Field("userIp") String userIp,@Field("platformCode") String platformCode);

    // 老师作答更新接口
    @FormUrlEncoded
    @POST("apps/public/studentDoubt/answer/update")
    Call<CommonEntity> scheduleUpdate(@Field("_sessionid4pad_") String secssionId, @Field("answerId") String doubtAnswerId,@Field("comment") String comment, @Field("attachments") String attachmentIds, @Field("userCode") String userCode, @Field("userIp") String userIp, @Field("platformCode") String platformCode);

    //  老师作答删除接口
    @FormUrlEncoded
    @POST("apps/public/studentDoubt/answer/delete")
    Call<CommonEntity> scheduleDelete(@Field("_sessionid4pad_") String secssionId, @Field("answerId") String doubtAnswerId,@Field("platformCode") String platformCode );

    //获取锁
    @FormUrlEncoded
    @POST("/apps/dutyAnswer/getLock")
    Call<LockEntity> getLock(@Field("_sessionid4pad_") String session, @Field("platformCode") String platformCode, @Field("doubtId") String doubtId, @Field("modifierCode") String modifierCode, @Field("modifier") String modifier, @Field("modifierIP") String modifierIP);

    //释放锁
    @FormUrlEncoded
    @POST("/apps/dutyAnswer/releaseLock")
    Call<LockEntity> releaseLock(@Field("_sessionid4pad_") String session, @Field("platformCode") String platformCode, @Field("doubtId") String doubtId, @Field("modifier") String modifier, @Field("modifierIP") String modifierIP);

    //修改此问题的锁的时间
    @FormUrlEncoded
    @POST("/apps/dutyAnswer/modifyLockTime")
    Call<LockEntity> modifyLockTime(@Field("_sessionid4pad_") String sessionid, @Field("platformCode") String platformCode, @Field("doubtId") String doubtId);
}
