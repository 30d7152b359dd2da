/*
 * Declares the Retrofit endpoints for the question-and-answer feature. They cover listing,
 * searching and viewing questions and their answers, sending attachment metadata, operating on
 * questions and answers, saving questions and answers, and loading filter data such as sections,
 * subjects, grades and textbook chapters. Every method takes the session value and sends it as
 * _sessionid4pad_, so a caller must have it before building any request. Each method returns an
 * RxJava 1 Observable, so the implementation must come from a Retrofit instance with an RxJava
 * call adapter, and a request runs only when its Observable is subscribed. Form-annotated methods
 * send their values in a URL-encoded POST body, while GET methods put them in the query string.
 */
package com.pribetia.askquestions.entity.biz;

import com.pribetia.askquestions.entity.bean.ClassEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.QAAnswerEntity;
import com.pribetia.askquestions.entity.bean.QACommentEntity;
import com.pribetia.askquestions.entity.bean.QADetailEntity;
import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.bean.QAMsgEntity;
import com.pribetia.askquestions.entity.bean.QAUpdateEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface QAService {

  /**
   * The int parameters orderType, page, pageSize and pageFlag are always sent. Retrofit leaves a
   * null String field out of the form body, so an unset filter simply does not appear in the
   * request.
   */
  @FormUrlEncoded @POST("apps/doubt/student/getMyList") Observable<QAEntity> getMyQuesList(
      @Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode,
      @Field("subjectCode") String subjectCode, @Field("chapterCode") String chapterCode,
      @Field("keyword") String keyword, @Field("flagSolve") String flagSolve,
      @Field("orderType") int orderType, @Field("pageNo") int page,
      @Field("pageSize") int pageSize, @Field("pageFlag") int pageFlag,
      @Field("_sessionid4pad_") String sessionid4pad);

  /**
   * Takes the same filters and paging as getMyQuesList but has no pageFlag field.
   */
  @FormUrlEncoded @POST("apps/doubt/student/getPerfectList") Observable<QAEntity> getBestList(
      @Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode,
      @Field("subjectCode") String subjectCode, @Field("chapterCode") String chapterCode,
      @Field("keyword") String keyword, @Field("flagSolve") String flagSolve,
      @Field("orderType") int orderType, @Field("pageNo") int page,
      @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String sessionid4pad);

  /**
   * The first argument goes out under the form field classCode even though its Java name is
   * sectionCode, so callers must pass a class code there. This list has no section or grade
   * fields.
   */
  @FormUrlEncoded @POST("apps/doubt/student/getClassList") Observable<QAEntity> getClassQuesList(
      @Field("classCode") String sectionCode, @Field("subjectCode") String subjectCode,
      @Field("chapterCode") String chapterCode, @Field("keyword") String keyword,
      @Field("flagSolve") String flagSolve, @Field("orderType") int orderType,
      @Field("pageNo") int page, @Field("pageSize") int pageSize,
      @Field("_sessionid4pad_") String sessionid4pad);

  /**
   * Posts to the same getMyList path as getMyQuesList with a different field set: it adds
   * flagClose and sourceType and drops pageFlag. Retrofit builds each request only from the
   * annotations of the method called.
   */
  @FormUrlEncoded @POST("apps/doubt/student/getMyList") Observable<QAEntity> getMyQuestion(
      @Field("sectionCode") String sectionCode, @Field("subjectCode") String subjectCode,
      @Field("gradeCode") String gradeCode, @Field("flagSolve") String flagSolve,
      @Field("flagClose") String flagClose, @Field("chapterCode") String chapterCode,
      @Field("keyword") String keyword, @Field("orderType") int orderType,
      @Field("pageNo") int page, @Field("pageSize") int pageSize,
      @Field("sourceType") int sourceType, @Field("_sessionid4pad_") String sessionid4pad);

  @GET("apps/doubt/student/getAnswerDoubtList")
  Observable<QAEntity> qaGetMyAnswerList(
      @Query("pageNo") int page, @Query("pageSize") int pageSize,
      @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * Retrofit URL-encodes the keyword into the query string, and a null keyword drops that
   * parameter entirely.
   */
  @GET("apps/doubt/student/getFuzzyList") Observable<QAEntity> getSearchList(
      @Query("keyword") String keyword, @Query("pageNo") int page, @Query("pageSize") int pageSize,
      @Query("_sessionid4pad_") String sessionid4pad);

  @GET("resorg/common/section/list") Observable<SectionListEntity> getSectionList(
      @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * Unlike the section and grade lookups on either side, this is a form POST whose only field is
   * the session value.
   */
  @FormUrlEncoded @POST("resorg/common/sectionsubjectrel/list")
  Observable<OrgSubjectCodeListEntity> getSubjectList(
      @Field("_sessionid4pad_") String sessionid4pad);

  @GET("resorg/common/graderel/list")
  Observable<OrgGradeListEntity> getGradeList(
      @Query("_sessionid4pad_") String sessionid4pad);

  @FormUrlEncoded @POST("resorg/common/textbookchapter/list")
  Observable<ResTxtBookChapterEntity> getResTxtBookChapter(
      @Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode,
      @Field("subjectCode") String subjectCode, @Field("_sessionid4pad_") String sessionid4pad);

  /**
   * The numeric doubtId identifies one question, and the same id keys the answer list and the
   * close, return, delete and best operations below.
   */
  @GET("apps/doubt/getDoubtInfo") Observable<QADetailEntity> getQADetail(
      @Query("doubtId") int doubtId, @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * The leading slash makes Retrofit resolve this path from the host root and drop any path
   * segment of the base URL. Paths without a slash are appended to the base URL's path instead,
   * and this holds for every slash-prefixed path in this interface. Only the attachment's name,
   * objectId, suffix and long size go out as query parameters; no file body is sent.
   */
  @GET("/apps/doubt/attachment/upload/media") Observable<QAUpdateEntity> qaUpdateVideo(
      @Query("attachmentName") String attachmentName, @Query("objectId") String objectId,
      @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize,
      @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * Takes the same metadata as the video call plus picturePath.
   */
  @GET("/apps/doubt/attachment/upload/picture") Observable<QAUpdateEntity> qaUpdatePicture(
      @Query("attachmentName") String attachmentName, @Query("objectId") String objectId,
      @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize,
      @Query("picturePath") String picturePath, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/apps/doubt/attachment/upload/audio") Observable<QAUpdateEntity> qaUpdateAudio(
      @Query("attachmentName") String attachmentName, @Query("objectId") String objectId,
      @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize,
      @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * goodCancel and goodUp act on the same answerId, and both yield only a CommonEntity.
   */
  @GET("apps/doubt/operate/goodCancel") Observable<CommonEntity> qaCancelLike(
      @Query("answerId") int answerId, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("apps/doubt/operate/goodUp") Observable<CommonEntity> qaLike(@Query("answerId") int answerId,
      @Query("_sessionid4pad_") String sessionid4pad);

  @GET("apps/doubt/answer/getAnswerList") Observable<QAAnswerEntity> getQAAnswerList(
      @Query("doubtId") int doubtId, @Query("orderType") int orderType,
      @Query("pageNo") int page, @Query("pageSize") int pageSize,
      @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * returnDoubt, deleteDoubt, perfectDoubt and cancelPerfectDoubt below have the same shape: a GET
   * keyed only by doubtId that yields CommonEntity.
   */
  @GET("/apps/doubt/operate/closeDoubt") Observable<CommonEntity> qaClose(
      @Query("doubtId") int doubtId, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/apps/doubt/operate/returnDoubt") Observable<CommonEntity> qaReturn(
      @Query("doubtId") int doubtId, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/apps/doubt/operate/deleteDoubt") Observable<CommonEntity> qaDelete(
      @Query("doubtId") int doubtId, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/apps/doubt/operate/perfectDoubt") Observable<CommonEntity> qaSetBest(
      @Query("doubtId") int doubtId, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/apps/doubt/operate/cancelPerfectDoubt") Observable<CommonEntity> qaCancelSetBest(
      @Query("doubtId") int doubtId, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/apps/doubt/operate/deleteAnswer") Observable<CommonEntity> qaDeleteAnswer(
      @Query("answerId") int answerId, @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * Needs both ids: the question being marked solved and the answer chosen for it.
   */
  @GET("/apps/doubt/operate/solve") Observable<CommonEntity> qaSolve(@Query("doubtId") int doubtId,
      @Query("answerId") int answerId, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/apps/doubt/answer/getAnswerInfo") Observable<QACommentEntity> qaGetCommentDetail(
      @Query("answerId") int answerId, @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/apps/doubt/notice/getNoticeList") Observable<QAMsgEntity> qaGetMsgList(
      @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
      @Query("_sessionid4pad_") String sessionid4pad);

  @FormUrlEncoded @POST("live/doubt/live/page") Observable<LiveDoubtListEntity> getLiveDoubt(
      @Field("liveCourseCode") String liveCourseCode, @Field("pageNo") int page,
      @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String sessionid4pad);

  /**
   * doubtAnswerId is a boxed Integer, so passing null makes Retrofit omit that query parameter,
   * while the int values doubtId and flagAnonymous are always present. The comment text and
   * attachmentIds travel in the URL query, so a long comment lengthens the URL.
   */
  @GET("/live/doubt/answer/saveAnswer") Observable<CommonEntity> qaSaveAnswer(
      @Query("doubtId") int doubtId, @Query("doubtAnswerId") Integer doubtAnswerId,
      @Query("comment") String comment, @Query("attachmentIds") String attachmentIds,
      @Query("flagAnonymous") int flagAnonymous, @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * As in qaSaveAnswer, a null doubtAnswerId is left out of the query.
   */
  @GET("/apps/doubt/answer/updateAnswer") Observable<CommonEntity> qaUpdateAnswer(
      @Query("doubtAnswerId") Integer doubtAnswerId, @Query("comment") String comment,
      @Query("attachmentIds") String attachmentIds, @Query("flagAnonymous") int flagAnonymous,
      @Query("_sessionid4pad_") String sessionid4pad);

  @GET("/lesson/share/teacher/teaching/classes") Observable<ClassEntity> qaTeacheringClassList(
      @Query("studyYearTermCode") String studyYearTermCode, @Query(
      "subjectCode") String subjectCode, @Query(
      "_sessionid4pad_") String sessionid4pad);

  /**
   * Every parameter is a String, so any null value is left out of the form body. chapterCodes and
   * attachmentIds are each sent as one string value.
   */
  @FormUrlEncoded@POST("/apps/doubt/student/save") Observable<CommonEntity> saveQuestion(
      @Field("sourceType") String sourceType, @Field("sectionCode") String sectionCode,
      @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field(
      "resTypeL1") String resTypeL1, @Field("resCode") String resCode,
      @Field("resName") String resName, @Field("resScreenshotTime") String resScreenshotTime,
      @Field("linkPath") String linkPath, @Field("chapterCodes") String chapterCodes, @Field(
      "questionContent") String questionContent, @Field("attachmentIds") String attachmentIds,
      @Field("_sessionid4pad_") String sessionid4pad);

  /**
   * Both speaker lists post liveCourseCode, and this one also narrows the list by speakerCode.
   */
  @FormUrlEncoded@POST("live/doubt/live/speaker/list") Observable<LiveDoubtListEntity> getTeacherDoubtSpeaker(
      @Field("liveCourseCode") String liveCourseCode, @Field("speakerCode") String speakerCode,
      @Field("_sessionid4pad_") String sessionid4pad);

  @FormUrlEncoded@POST("live/course/doubt/speaker/list") Observable<LiveDoubtListEntity> getTeacherLiveDoubt(
      @Field("liveCourseCode") String liveCourseCode,
      @Field("_sessionid4pad_") String sessionid4pad);

  /**
   * Unlike the other doubt operations, this one takes doubtId as a String, so whatever text the
   * caller passes is sent unchanged.
   */
  @GET("/apps/doubt/operate/updateFlagRead") Observable<CommonEntity> updateFlagRead(@Query(
      "doubtId") String doubtId, @Query("_sessionid4pad_") String sessionid4pad);

  /**
   * Paged by form fields, and it returns MyQuestionEntity rather than the LiveDoubtListEntity of
   * the other live lists.
   */
  @FormUrlEncoded@POST("live/course/doubt/check/page/student")
  Observable<MyQuestionEntity> getliveMyDoubtList(
      @Field("liveCourseCode") String liveCourseCode, @Field("pageNo") int pageNo,
      @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String sessionid4pad);
}
