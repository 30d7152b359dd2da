/*
 * Turns the question-and-answer endpoints of QAService into ready-scheduled RxJava Observables.
 * The constructor builds the service proxy from the inherited Retrofit instance. Each public
 * method forwards its arguments in the service's order and appends the session string read at
 * construction. It then sets the request to run on the IO scheduler and to deliver on the Android
 * main thread. The only state the methods share is the proxy and the session, so one instance can
 * serve many requests. Nothing is sent until a caller subscribes.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.utils.PreferencesUtils;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QABiz extends BaseBiz {
    private QAService service;
    private Context context;
    /**
     * This initializer runs after super(...) returns and before the constructor body, and reads
     * the inherited mContext. The value stays fixed for this instance, so after an account change
     * a new QABiz is needed to send the new value.
     */
    private String session = PreferencesUtils.getAccount(mContext);

    public QABiz(Context context) {
        super(context, true);
        this.context = context;
        // The proxy turns each QAService call into an HTTP request. It is built once and reused by
        // every method below.
        service = retrofit.create(QAService.class);
    }

    public Observable<OrgSubjectCodeListEntity> getSubjectList() {
        // subscribeOn(Schedulers.io()) moves the blocking network call off the subscribing thread.
        // observeOn(AndroidSchedulers.mainThread()) posts onNext and onError back to the UI
        // thread, so subscribers can touch views directly. Every method in this class ends with
        // the same two steps.
        return service.getSubjectList(session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResTxtBookChapterEntity> getResTxtBookChapter(String subjectCode, String sectionCode, String bookCode) {
        return service.getResTxtBookChapter(subjectCode, sectionCode, bookCode, session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Compared with getBestList, this takes one extra int, pageFlag. page and rowCount are
     * forwarded with no check for zero or negative values.
     */
    public Observable<QAEntity> getMyQuesList(String subjectCode, String sectionCode, String gradeCode, String tag, String questionStatus, String keyWrods, int optionType, int page, int rowCount, int pageFlag) {
        return service.getMyQuesList(subjectCode, sectionCode, gradeCode, tag, questionStatus, keyWrods, optionType, page, rowCount, pageFlag, session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * classId is a boxed Integer, so null can be passed and is handed to the service unchanged.
     */
    public Observable<QAEntity> getClassQuesList(String subjectCode, String sectionCode, String gradeCode, String tag, String keyWrods, Integer classId, int page, int rowCount) {
        return service.getClassQuesList(subjectCode, sectionCode, gradeCode, tag, keyWrods, classId, page, rowCount, session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QAEntity> getBestList(String subjectCode, String sectionCode, String gradeCode, String tag, String questionStatus, String keyWrods, int optionType, int page, int rowCount) {
        return service.getBestList(subjectCode, sectionCode, gradeCode, tag, questionStatus, keyWrods, optionType, page, rowCount, session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards to the service's getQADetail, sending only the question id and the session.
     */
    public Observable<QADetailEntity> getDetail(int questionId) {
        return service.getQADetail(questionId, session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sorted is forwarded as a plain int with no range check here.
     */
    public Observable<QAAnswerEntity> getQAAnswerList(int questionId, int page, int rowCount, int sorted) {
        return service.getQAAnswerList(questionId, page, rowCount, sorted,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * qaLike and qaCancelLike are separate requests. Nothing here tracks the current like state,
     * so two qaLike calls send two requests.
     */
    public Observable<CommonEntity> qaLike(int questionId){
        return service.qaLike(questionId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CommonEntity> qaCancelLike(int questionId){
        return service.qaCancelLike(questionId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonEntity> qaClose(int questionId){
        return service.qaClose(questionId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonEntity> qaDelete(int questionId){
        return service.qaDelete(questionId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonEntity> qaReturn(int questionId){
        return service.qaReturn(questionId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * solverType is forwarded unchecked alongside the question id.
     */
    public Observable<CommonEntity> qaSolve(int questionId,int solverType){
        return service.qaSolve(questionId,solverType,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * qaSetBest and qaCancelSetBest take an answer id, while the like, close, delete, return and
     * solve methods above take a question id.
     */
    public Observable<CommonEntity> qaSetBest(int answerId){
        return service.qaSetBest(answerId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonEntity> qaCancelSetBest(int answerId){
        return service.qaCancelSetBest(answerId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QACommentEntity> qaGetCommentDetail(int answerId){
        return service.qaGetCommentDetail(answerId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * questionType is boxed and may be null. type is a primitive int, so it is always sent as a
     * number.
     */
    public Observable<CommonEntity> qaSaveAnswer(int questionId,Integer questionType,String content,String contentIds,int type){
        return service.qaSaveAnswer(questionId,questionType,content,contentIds,type,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * answerId is boxed here but a primitive int in qaSetBest, so a null can reach the service
     * only through this method.
     */
    public Observable<CommonEntity> qaUpdateAnswer(Integer answerId,String content,String contentId,int type){
        return service.qaUpdateAnswer(answerId,content,contentId,type,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * qaUpdateVideo, qaUpdateAudio and qaUpdatePicture differ only in media kind, and the picture
     * method adds pictureIconUrl. The name, MD5 string, URL and size are passed exactly as the
     * caller gives them; no hashing or size check happens here.
     */
    public Observable<QAUpdateEntity> qaUpdateVideo(String videoName,String videoMD5,String videoUrl,long videoSize){
        return service.qaUpdateVideo(videoName,videoMD5,videoUrl,videoSize,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QAUpdateEntity> qaUpdateAudio(String audioName,String audioMD5,String audioUrl,long audioSize){
        return service.qaUpdateAudio(audioName,audioMD5,audioUrl,audioSize,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QAUpdateEntity> qaUpdatePicture(String pictureName,String pictureMD5,String pictureUrl,long pictureSize,String pictureIconUrl){
        return service.qaUpdatePicture(pictureName,pictureMD5,pictureUrl,pictureSize,pictureIconUrl,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonEntity> qaDeleteAnswer(int commentId){
        return service.qaDeleteAnswer(commentId,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page and pageSize are forwarded directly, with no default for zero.
     */
    public Observable<QAMsgEntity> qaGetMsgList(int page,int pageSize) {
        return service.qaGetMsgList(page,pageSize,session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Answers come back as the same QAEntity type that the question-list methods return.
     */
    public Observable<QAEntity> qaGetMyAnswerList(int page,int pageSize){
        return service.qaGetMyAnswerList(page,pageSize,session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * msgIds is one String, so any list of message ids has to be combined by the caller before
     * this call.
     */
    public Observable<CommonEntity> updateFlagRead(String msgIds){
        return service.updateFlagRead(msgIds,session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取给老师看的班级列表
    public Observable<ClassEntity> getTeacherClassList(String subjectCode,String gradeCode){
        // Forwards to the service's qaTeacheringClassList, with subjectCode before gradeCode.
        return service.qaTeacheringClassList(subjectCode,gradeCode,session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取学段列表
    public Observable<SectionListEntity> getSectionList(){
        return service.getSectionList(session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取年级列表
    public Observable<OrgGradeListEntity> getGradeList(){
        return service.getGradeList(session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //根据名称 类型 课程号 发布提问
    public Observable<CommonEntity> saveQuestion(String sectionCode,String subjectCode,String gradeCode,String questionName,String questionDesc,String attachmentIds,String tag
    ,String teacherCode,String className,String classId,String realGradeCode,String cityCode){
        // The twelve arguments reach the service in the same order as this method's parameters,
        // with session last. classId is a String here, while getClassQuesList takes an Integer.
        return service.saveQuestion(sectionCode,subjectCode,gradeCode,questionName,questionDesc,attachmentIds,tag,teacherCode,className,classId,realGradeCode,cityCode,session).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QAEntity> getSearchList(String questionName,int pageIndex,int pageCount) {
        // pageIndex and pageCount fill the service's paging parameters as given.
        return service.getSearchList(questionName,pageIndex,pageCount,session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<QAEntity> getMyQuestion(String gradeCode, String sectionCode, String subjectCode, String questionStatus,
                                              String tagCodes, String cityCode, String publishedTime, int teacherType, int questionType, int pagerindex, int pagesize){
        // The eleven filter and paging values are forwarded in parameter order. teacherType and
        // questionType are primitive ints, so they cannot be left null.
        return service.getMyQuestion(gradeCode, sectionCode, subjectCode, questionStatus,
                tagCodes, cityCode, publishedTime, teacherType, questionType,pagerindex,pagesize, session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveDoubtListEntity> getLiveDoubt(String liveCourseCode, int page, int pageSize) {
        // page and pageSize follow liveCourseCode in the same order as the service call.
        return service.getLiveDoubt(liveCourseCode, page, pageSize, session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取老师响应直播答疑的ID
    public Observable<LiveDoubtListEntity> getTeacherLiveDoubt(String teacherCode, String liveCourseCode) {
        // This method takes teacherCode first, but the service call receives liveCourseCode first.
        // Callers must follow this method's own order: teacher, then course.
        return service.getTeacherDoubtSpeaker(liveCourseCode, teacherCode, session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    //获取学生本班级学生的直播答疑
    public Observable<MyQuestionEntity> getliveMyDoubtList(String liveCourseCode, int page, int pageSize) {
        // Sends the course code and paging values only; the session is what identifies the
        // student.
        return service.getliveMyDoubtList(liveCourseCode, page, pageSize, session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
