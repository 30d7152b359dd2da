/*
 * Records picture, audio and video attachments for a live-course question and then saves the
 * question, each as an RxJava Observable. The constructor builds a LiveDoubtService proxy from the
 * inherited Retrofit client. Each method passes its arguments on in the same order and adds the
 * session string as the last argument. The request runs on the IO scheduler, and results arrive on
 * the Android main thread.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.QAUpdateEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveDoubtBiz extends BaseBiz {
    private LiveDoubtService mLiveDoubtService;
    private Context context;
    /**
     * This initializer runs once, after the superclass constructor and before the constructor
     * body. It reads the inherited mContext, not the constructor parameter. The account string is
     * fixed for the life of this instance, so a later account change is only picked up by a new
     * LiveDoubtBiz.
     */
    private String session = PreferencesUtils.getAccount(mContext);

    public LiveDoubtBiz(Context context) {
        super(context, true);
        this.context = context;
        // The proxy is created once here and shared by all four methods below.
        mLiveDoubtService = retrofit.create(LiveDoubtService.class);
    }

    public Observable<QAUpdateEntity> qaLiveUpdateVideo(String attachmentName, String objectId, String suffix, long attachmentSize,
                                                        String playPath, String coverPath, long durationMS) {
        // attachmentSize and durationMS are primitive longs, so they are always sent; a zero size
        // goes out as attachmentSize=0. Nothing is sent until a caller subscribes.
        return mLiveDoubtService.qaLiveUpdateVideo(attachmentName, objectId, suffix, attachmentSize, playPath, coverPath, durationMS, session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QAUpdateEntity> qaLiveUpdateAudio(String attachmentName, String objectId, String suffix, long attachmentSize, String playPath, long durationMS) {
        return mLiveDoubtService.qaLiveUpdateAudio(attachmentName, objectId, suffix, attachmentSize, playPath, durationMS, session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QAUpdateEntity> qaLiveUpdatePicture(String attachmentName, String objectId, String suffix, long attachmentSize, String picturePath) {
        return mLiveDoubtService.qaLiveUpdatePicture(attachmentName, objectId, suffix, attachmentSize, picturePath, session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * attachmentIds is a single String, so any several ids must already be combined by the caller.
     */
    public Observable<CommonEntity> saveLiveQuestion(String liveCourseCode, String questionContent, String attachmentIds,String sectionCode,String subjectCode,String gradeCode,String sourceType,String doubtType) {
        return mLiveDoubtService.saveLiveQuestion(liveCourseCode, questionContent,attachmentIds,sectionCode,subjectCode,gradeCode,sourceType,doubtType, session).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
