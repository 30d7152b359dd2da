/*
 * Turns Q&A centre requests into Observables for screens: each public method passes its arguments,
 * in the order the Retrofit declaration wants, plus the session field to a service method and
 * routes the result through main. Question lists, details, answers, notices, likes, status
 * actions, saves and non-live uploads go through QAService; the live uploads and saveLiveQuestion
 * go through liveService. The only shared state is the session and the two service objects, all
 * set in the constructor and never changed after, so the methods can be called in any order.
 */
package com.pribetia.xtyk.m_question.entity.biz;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.m_question.entity.QAAnswerEntity;
import com.pribetia.xtyk.m_question.entity.QACommentEntity;
import com.pribetia.xtyk.m_question.entity.QADetailEntity;
import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.entity.QAMsgEntity;
import com.pribetia.xtyk.m_question.entity.QAUpdateEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>描述：问答中心相关接口</p>
 * Each method sends the stored session last and returns an Observable that runs on the io
 * scheduler and reports on the main thread, as LiveDoubtBiz does.
 */
public class QABiz extends BaseBiz {

    /**
     * Built once from the inherited retrofit instance; its annotated paths and field names decide
     * what reaches the server.
     */
    private QAService service;
    /**
     * Created from the same retrofit instance as service, so both share that instance's base
     * address and converters.
     */
    private LiveDoubtService liveService;
    /**
     * Read once in the constructor; every request from this instance sends this same value, so a
     * session stored later reaches only a new QABiz.
     */
    private String session;

    /**
     * Uses mContext and retrofit, fields inherited from BaseBiz, so they must already be set by
     * super(true) before the lines below run.
     */
    public QABiz() {
        super(true);
        session = PreferencesUtils.getAccount(mContext);
        service = retrofit.create(QAService.class);
        liveService = retrofit.create(LiveDoubtService.class);
    }

    /**
     * subscribeOn moves the subscription, and with it the Retrofit call, to the io pool, and
     * observeOn hands results and errors to the Android main thread; the generic type keeps each
     * reply class intact.
     */
    private static <T> Observable<T> main(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs no argument besides the session, which is sent in a form body.
     */
    public Observable<OrgSubjectCodeListEntity> getSubjectList() {
        return main(service.getSubjectList(session));
    }

    public Observable<ResTxtBookChapterEntity> getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode) {
        return main(service.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, session));
    }

    /**
     * Passes all ten values in declared order; a null String such as keyword is dropped from the
     * body, while orderType, pageNo and pageSize, being ints, are always sent.
     */
    public Observable<QAEntity> getMyQuesList(String sectionCode, String gradeCode, String subjectCode, String chapterCode,
                                              String keyword, String flagSolve, int orderType, int pageNo, int pageSize,
                                              String sourceType) {
        return main(service.getMyQuesList(sectionCode, gradeCode, subjectCode, chapterCode, keyword, flagSolve,
                orderType, pageNo, pageSize, sourceType, session));
    }

    /**
     * Same shape as getMyQuesList, but filtered by classCode instead of section and grade codes,
     * with getClassList as the path.
     */
    public Observable<QAEntity> getClassQuesList(String classCode, String subjectCode, String chapterCode, String keyword,
                                                 String flagSolve, int orderType, int pageNo, int pageSize, String sourceType) {
        return main(service.getClassQuesList(classCode, subjectCode, chapterCode, keyword, flagSolve, orderType,
                pageNo, pageSize, sourceType, session));
    }

    /**
     * Takes exactly the same arguments as getMyQuesList; only the path, getPerfectList, differs.
     */
    public Observable<QAEntity> getBestList(String sectionCode, String gradeCode, String subjectCode, String chapterCode,
                                            String keyword, String flagSolve, int orderType, int pageNo, int pageSize,
                                            String sourceType) {
        return main(service.getBestList(sectionCode, gradeCode, subjectCode, chapterCode, keyword, flagSolve,
                orderType, pageNo, pageSize, sourceType, session));
    }

    /**
     * Sent as a GET query and parsed into QAEntity, the same class the question lists return.
     */
    public Observable<QAEntity> qaGetMyAnswerList(int pageNo, int pageSize) {
        return main(service.qaGetMyAnswerList(pageNo, pageSize, session));
    }

    /**
     * This call and those below identify a question by doubtId and an answer by answerId, both
     * ints except in updateFlagRead.
     */
    public Observable<QADetailEntity> getDetail(int doubtId) {
        return main(service.getQADetail(doubtId, session));
    }

    /**
     * Reorders its arguments: the caller gives pageNo, pageSize, orderType, while the service
     * takes orderType first; for example getQAAnswerList(12, 1, 20, 2) sends doubtId=12,
     * orderType=2, pageNo=1, pageSize=20.
     */
    public Observable<QAAnswerEntity> getQAAnswerList(int doubtId, int pageNo, int pageSize, int orderType) {
        return main(service.getQAAnswerList(doubtId, orderType, pageNo, pageSize, session));
    }

    public Observable<QACommentEntity> qaGetCommentDetail(int answerId) {
        return main(service.qaGetCommentDetail(answerId, session));
    }

    /**
     * Returns QAMsgEntity pages; setFlagRead on a notice changes only the local copy, while
     * updateFlagRead below tells the server.
     */
    public Observable<QAMsgEntity> qaGetMsgList(int pageNo, int pageSize) {
        return main(service.qaGetMsgList(pageNo, pageSize, session));
    }

    /**
     * Takes doubtId as a String, unlike every other id here, and sends it in the query unchanged.
     */
    public Observable<CommonEntity> updateFlagRead(String doubtId) {
        return main(service.updateFlagRead(doubtId, session));
    }

    /**
     * qaLike and qaCancelLike are separate requests; this class keeps no like state, so the caller
     * decides which one applies.
     */
    public Observable<CommonEntity> qaLike(int answerId) {
        return main(service.qaLike(answerId, session));
    }

    public Observable<CommonEntity> qaCancelLike(int answerId) {
        return main(service.qaCancelLike(answerId, session));
    }

    /**
     * Sends both the question id and the answer id in one request.
     */
    public Observable<CommonEntity> qaSolve(int doubtId, int answerId) {
        return main(service.qaSolve(doubtId, answerId, session));
    }

    /**
     * qaClose, qaReturn and qaDelete each take only the question id and differ only in path.
     */
    public Observable<CommonEntity> qaClose(int doubtId) {
        return main(service.qaClose(doubtId, session));
    }

    public Observable<CommonEntity> qaReturn(int doubtId) {
        return main(service.qaReturn(doubtId, session));
    }

    public Observable<CommonEntity> qaDelete(int doubtId) {
        return main(service.qaDelete(doubtId, session));
    }

    /**
     * The answerId given here travels under the query name doubtId, as QAService.qaSetBest
     * declares; qaCancelSetBest does the same.
     */
    public Observable<CommonEntity> qaSetBest(int answerId) {
        return main(service.qaSetBest(answerId, session));
    }

    public Observable<CommonEntity> qaCancelSetBest(int answerId) {
        return main(service.qaCancelSetBest(answerId, session));
    }

    /**
     * Targets one answer, not the whole question.
     */
    public Observable<CommonEntity> qaDeleteAnswer(int answerId) {
        return main(service.qaDeleteAnswer(answerId, session));
    }

    /**
     * doubtAnswerId is null for an answer to the question itself, and is then left out.
     */
    public Observable<CommonEntity> qaSaveAnswer(int doubtId, Integer doubtAnswerId, String comment,
                                                 String attachmentIds, int flagAnonymous) {
        // Forwards flagAnonymous as an int and attachmentIds as one String, both sent unchanged in
        // the query.
        return main(service.qaSaveAnswer(doubtId, doubtAnswerId, comment, attachmentIds, flagAnonymous, session));
    }

    public Observable<CommonEntity> saveQuestion(String sourceType, String sectionCode, String gradeCode,
                                                 String subjectCode, String resTypeL1, String resCode, String resName,
                                                 String resScreenshotTime, String linkPath, String chapterCodes,
                                                 String questionContent, String attachmentIds) {
        // Posts twelve form fields plus the session; any null String among them, for example a
        // null linkPath, is left out of the body.
        return main(service.saveQuestion(sourceType, sectionCode, gradeCode, subjectCode, resTypeL1, resCode, resName,
                resScreenshotTime, linkPath, chapterCodes, questionContent, attachmentIds, session));
    }

    public Observable<QAUpdateEntity> qaUpdatePicture(String attachmentName, String objectId, String suffix,
                                                      long attachmentSize, String picturePath) {
        // Sends only the attachment's description, name, objectId, suffix, size and picturePath,
        // as query values; the reply's data holds the attachmentId.
        return main(service.qaUpdatePicture(attachmentName, objectId, suffix, attachmentSize, picturePath, session));
    }

    public Observable<QAUpdateEntity> qaUpdateAudio(String attachmentName, String objectId, String suffix,
                                                    long attachmentSize) {
        // Like the picture call but with no path value; attachmentSize is a long, so sizes above 2
        // GB still fit.
        return main(service.qaUpdateAudio(attachmentName, objectId, suffix, attachmentSize, session));
    }

    public Observable<QAUpdateEntity> qaUpdateVideo(String attachmentName, String objectId, String suffix,
                                                    long attachmentSize) {
        // Video metadata goes to the media path with the same four values as audio.
        return main(service.qaUpdateVideo(attachmentName, objectId, suffix, attachmentSize, session));
    }

    public Observable<QAUpdateEntity> qaLiveUpdatePicture(String attachmentName, String objectId, String suffix,
                                                          long attachmentSize, String picturePath) {
        // Same values as qaUpdatePicture, but sent through liveService, so the live service's path
        // is used.
        return main(liveService.qaLiveUpdatePicture(attachmentName, objectId, suffix, attachmentSize, picturePath,
                session));
    }

    public Observable<QAUpdateEntity> qaLiveUpdateAudio(String attachmentName, String objectId, String suffix,
                                                        long attachmentSize, String playPath, long durationMS) {
        // Adds playPath and durationMS to the picture values, in place of picturePath.
        return main(liveService.qaLiveUpdateAudio(attachmentName, objectId, suffix, attachmentSize, playPath,
                durationMS, session));
    }

    public Observable<QAUpdateEntity> qaLiveUpdateVideo(String attachmentName, String objectId, String suffix,
                                                        long attachmentSize, String playPath, String coverPath,
                                                        long durationMS) {
        // Adds coverPath beside playPath and durationMS; the argument order here must match the
        // liveService declaration.
        return main(liveService.qaLiveUpdateVideo(attachmentName, objectId, suffix, attachmentSize, playPath,
                coverPath, durationMS, session));
    }

    /**
     * A question asked during a live lesson; it carries no doubt type, so that field is left out.
     */
    public Observable<CommonEntity> saveLiveQuestion(String liveCourseCode, String questionContent,
                                                     String attachmentIds, String sectionCode, String subjectCode,
                                                     String gradeCode, String sourceType) {
        // All seven values pass through in their given order, then the null, then the session.
        return main(liveService.saveLiveQuestion(liveCourseCode, questionContent, attachmentIds, sectionCode,
                subjectCode, gradeCode, sourceType, null, session));
    }

    /**
     * Retrofit declarations of the Q&A centre. Every call sends the session as _sessionid4pad_;
     * paths that start with "/" resolve from the host root.
     */
    interface QAService {

        @FormUrlEncoded
        @POST("resorg/common/sectionsubjectrel/list")
        Observable<OrgSubjectCodeListEntity> getSubjectList(@Field("_sessionid4pad_") String session);

        /**
         * The quoted names are what the server sees; renaming a Java parameter changes nothing on
         * the wire.
         */
        @FormUrlEncoded
        @POST("resorg/common/textbookchapter/list")
        Observable<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode,
                @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode,
                @Field("_sessionid4pad_") String session);

        @FormUrlEncoded
        @POST("apps/doubt/student/getMyList")
        Observable<QAEntity> getMyQuesList(@Field("sectionCode") String sectionCode,
                @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode,
                @Field("chapterCode") String chapterCode, @Field("keyword") String keyword,
                @Field("flagSolve") String flagSolve, @Field("orderType") int orderType,
                @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                @Field("sourceType") String sourceType, @Field("_sessionid4pad_") String session);

        @FormUrlEncoded
        @POST("apps/doubt/student/getClassList")
        Observable<QAEntity> getClassQuesList(@Field("classCode") String classCode,
                @Field("subjectCode") String subjectCode, @Field("chapterCode") String chapterCode,
                @Field("keyword") String keyword, @Field("flagSolve") String flagSolve,
                @Field("orderType") int orderType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                @Field("sourceType") String sourceType, @Field("_sessionid4pad_") String session);

        @FormUrlEncoded
        @POST("apps/doubt/student/getPerfectList")
        Observable<QAEntity> getBestList(@Field("sectionCode") String sectionCode,
                @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode,
                @Field("chapterCode") String chapterCode, @Field("keyword") String keyword,
                @Field("flagSolve") String flagSolve, @Field("orderType") int orderType,
                @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                @Field("sourceType") String sourceType, @Field("_sessionid4pad_") String session);

        @GET("apps/doubt/student/getAnswerDoubtList")
        Observable<QAEntity> qaGetMyAnswerList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                @Query("_sessionid4pad_") String session);

        @GET("apps/doubt/getDoubtInfo")
        Observable<QADetailEntity> getQADetail(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String session);

        /**
         * Declares orderType before pageNo; QABiz.getQAAnswerList adapts its own argument order to
         * this one.
         */
        @GET("apps/doubt/answer/getAnswerList")
        Observable<QAAnswerEntity> getQAAnswerList(@Query("doubtId") int doubtId, @Query("orderType") int orderType,
                @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/answer/getAnswerInfo")
        Observable<QACommentEntity> qaGetCommentDetail(@Query("answerId") int answerId,
                @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/notice/getNoticeList")
        Observable<QAMsgEntity> qaGetMsgList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/operate/updateFlagRead")
        Observable<CommonEntity> updateFlagRead(@Query("doubtId") String doubtId, @Query("_sessionid4pad_") String session);

        @GET("apps/doubt/operate/goodUp")
        Observable<CommonEntity> qaLike(@Query("answerId") int answerId, @Query("_sessionid4pad_") String session);

        @GET("apps/doubt/operate/goodCancel")
        Observable<CommonEntity> qaCancelLike(@Query("answerId") int answerId, @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/operate/solve")
        Observable<CommonEntity> qaSolve(@Query("doubtId") int doubtId, @Query("answerId") int answerId,
                @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/operate/closeDoubt")
        Observable<CommonEntity> qaClose(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/operate/returnDoubt")
        Observable<CommonEntity> qaReturn(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/operate/deleteDoubt")
        Observable<CommonEntity> qaDelete(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String session);

        /**
         * Only the annotation's name, doubtId, reaches the server; qaCancelSetBest below is
         * declared the same way.
         */
        @GET("/apps/doubt/operate/perfectDoubt")
        Observable<CommonEntity> qaSetBest(@Query("doubtId") int answerId, @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/operate/cancelPerfectDoubt")
        Observable<CommonEntity> qaCancelSetBest(@Query("doubtId") int answerId, @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/operate/deleteAnswer")
        Observable<CommonEntity> qaDeleteAnswer(@Query("answerId") int answerId, @Query("_sessionid4pad_") String session);

        /**
         * The boxed Integer is what allows the null described on QABiz.qaSaveAnswer; the path sits
         * under /live, not /apps, though it is declared in QAService.
         */
        @GET("/live/doubt/answer/saveAnswer")
        Observable<CommonEntity> qaSaveAnswer(@Query("doubtId") int doubtId, @Query("doubtAnswerId") Integer doubtAnswerId,
                @Query("comment") String comment, @Query("attachmentIds") String attachmentIds,
                @Query("flagAnonymous") int flagAnonymous, @Query("_sessionid4pad_") String session);

        /**
         * Posted as a form, so a long questionContent travels in the body rather than the URL.
         */
        @FormUrlEncoded
        @POST("/apps/doubt/student/save")
        Observable<CommonEntity> saveQuestion(@Field("sourceType") String sourceType,
                @Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode,
                @Field("subjectCode") String subjectCode, @Field("resTypeL1") String resTypeL1,
                @Field("resCode") String resCode, @Field("resName") String resName,
                @Field("resScreenshotTime") String resScreenshotTime, @Field("linkPath") String linkPath,
                @Field("chapterCodes") String chapterCodes, @Field("questionContent") String questionContent,
                @Field("attachmentIds") String attachmentIds, @Field("_sessionid4pad_") String session);

        /**
         * A GET with only metadata in the query; no file body is part of this request.
         */
        @GET("/apps/doubt/attachment/upload/picture")
        Observable<QAUpdateEntity> qaUpdatePicture(@Query("attachmentName") String attachmentName,
                @Query("objectId") String objectId, @Query("suffix") String suffix,
                @Query("attachmentSize") long attachmentSize, @Query("picturePath") String picturePath,
                @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/attachment/upload/audio")
        Observable<QAUpdateEntity> qaUpdateAudio(@Query("attachmentName") String attachmentName,
                @Query("objectId") String objectId, @Query("suffix") String suffix,
                @Query("attachmentSize") long attachmentSize, @Query("_sessionid4pad_") String session);

        @GET("/apps/doubt/attachment/upload/media")
        Observable<QAUpdateEntity> qaUpdateVideo(@Query("attachmentName") String attachmentName,
                @Query("objectId") String objectId, @Query("suffix") String suffix,
                @Query("attachmentSize") long attachmentSize, @Query("_sessionid4pad_") String session);
    }
}
