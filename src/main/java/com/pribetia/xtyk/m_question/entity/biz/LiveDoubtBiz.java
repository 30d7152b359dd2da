/*
 * Wraps LiveDoubtService so that each live-question upload or submission returns an RxJava
 * Observable that does its network work on the io scheduler and delivers results on the Android
 * main thread. The account string is read once in the constructor and appended as the session
 * argument of every request. Nothing is sent until a caller subscribes.
 */
package com.pribetia.xtyk.m_question.entity.biz;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.m_question.entity.QAUpdateEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>描述：直播答疑相关接口</p>
 */
public class LiveDoubtBiz extends BaseBiz{

    /**
     * Created from the inherited retrofit instance, which BaseBiz must have built by the time the
     * constructor body runs.
     */
    private LiveDoubtService mLiveDoubtService;
    /**
     * Snapshot of the stored account taken at construction; an existing instance keeps sending
     * this value even if the stored account changes later.
     */
    private String session;

    public LiveDoubtBiz() {
        super(true);
        session = PreferencesUtils.getAccount(mContext);
        mLiveDoubtService = retrofit.create(LiveDoubtService.class);
    }

    /**
     * 直播上传答疑视频
     * @param attachmentName
     * @param objectId
     * @param suffix
     * @param attachmentSize
     * @param playPath
     * @param coverPath
     * @param durationMS
     * @return
     */
    public Observable<QAUpdateEntity> qaLiveUpdateVideo(String attachmentName,
                                                        String objectId, String suffix, long attachmentSize,
                                                        String playPath,String coverPath,long durationMS){
        // subscribeOn puts the GET on an io thread, and observeOn hands the QAUpdateEntity back on
        // the main thread, so subscribers may update views directly.
        return mLiveDoubtService.qaLiveUpdateVideo(attachmentName, objectId, suffix
                ,attachmentSize,playPath,coverPath,durationMS,session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播上传答疑语音
     * @param attachmentName
     * @param objectId
     * @param suffix
     * @param attachmentSize
     * @param playPath
     * @param durationMS
     * @return
     */
    public Observable<QAUpdateEntity> qaLiveUpdateAudio(String attachmentName,
                                                        String objectId, String suffix, long attachmentSize,
                                                        String playPath, long durationMS){
        // Same threading as the video upload; audio sends no cover path.
        return mLiveDoubtService.qaLiveUpdateAudio(attachmentName, objectId, suffix
                ,attachmentSize,playPath,durationMS,session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播上传答疑图片
     * @param attachmentName
     * @param objectId
     * @param suffix
     * @param attachmentSize
     * @param picturePath
     * @return
     */
    public Observable<QAUpdateEntity> qaLiveUpdatePicture(String attachmentName,
                                                          String objectId, String suffix, long attachmentSize,String picturePath){
        // Pictures carry a picturePath and no duration; the size is still passed as a long.
        return mLiveDoubtService.qaLiveUpdatePicture(attachmentName, objectId, suffix
                ,attachmentSize,picturePath,session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提问，提交数据，提交图片保存到第三方之后调用此接口
     * @param liveCourseCode
     * @param questionContent
     * @param attachmentIds
     * @param sectionCode
     * @param subjectCode
     * @param gradeCode
     * @param sourceType
     * @param doubtType
     * @return
     */
    public Observable<CommonEntity> saveLiveQuestion(String liveCourseCode,
                                                     String questionContent, String attachmentIds, String sectionCode,
                                                     String subjectCode, String gradeCode, String sourceType,
                                                     String doubtType){
        // attachmentIds is passed through as one string, with the session added last; the
        // CommonEntity result arrives on the main thread.
        return mLiveDoubtService.saveLiveQuestion(liveCourseCode, questionContent, attachmentIds
                ,sectionCode,subjectCode,gradeCode,sourceType,doubtType,session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
