/*
 * Wraps the live-course HTTP endpoints for UI callers and appends
 * PreferencesUtils.getAccount(mContext) as the last argument of every request except
 * getParamToken. Two calling styles coexist. Callback methods enqueue a Retrofit Call and turn its
 * outcome into OnCommonRetrofitListener onSuccess/onFail calls. The other methods return the
 * service's rx Observable, already set to run on Schedulers.io() and deliver on the Android main
 * thread. Only qaUpdatePicture uses LiveDoubtService; every other call goes through LiveService.
 * Each callback method applies its own success rule, so they differ in whether the listener gets
 * the whole body, its data, or true, and in how a business message is reported.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.CommonDataEntity;
import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.bean.LivePlaybackListEntity;
import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;
import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.bean.NoDataResponseEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.livecenter.bean.TokenCheckEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.service.LiveDoubtService;
import com.pribetia.livecenter.network.service.LiveService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveBiz extends BaseBiz {
    /**
     * Field initializers run after the BaseBiz constructor returns, so createService is only
     * invoked once the superclass constructor has finished. Each LiveBiz instance holds its own
     * pair of service objects.
     */
    LiveService service = createService(LiveService.class);
    /**
     * Second service interface; qaUpdatePicture is its only user in this class.
     */
    LiveDoubtService liveDoubtService = createService(LiveDoubtService.class);

    /**
     * Passes true as BaseBiz's second constructor argument, whereas MyLiveBiz and ReportBiz use
     * the one-argument form.
     */
    public LiveBiz(Context context) {
        super(context, true);
    }

    public void getLiveCourseList(String bookVersionId, int pageIndex, int pageSize, final OnCommonRetrofitListener<LiveCourseListEntity> listener) {
        // Hands the whole LiveCourseListEntity to onSuccess rather than its data. The listener is
        // called once per request, from Retrofit's Callback delivery, which is the main thread on
        // Android by default.
        service.getLiveCourseList(bookVersionId, pageIndex, pageSize, PreferencesUtils.getAccount(mContext)).enqueue(
                new Callback<LiveCourseListEntity>() {
                    @Override
                    public void onResponse(Call<LiveCourseListEntity> call, Response<LiveCourseListEntity> response) {
                        if (response.isSuccessful()) {
                            // An HTTP 2xx status alone is not enough; the body's own isSuccess
                            // flag decides between onSuccess and the business-failure branch.
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body());
                            } else {
                                // A business failure forwards getBizMsg() as it is, even when it
                                // is empty. Compare getLiveCourseInfo, which falls back to
                                // onFail() in that case.
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            // For a non-2xx HTTP status no body message is read, and the
                            // no-argument onFail() is used.
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveCourseListEntity> call, Throwable t) {
                        // Exceptions from the call, such as network or conversion errors, also map
                        // to the no-argument onFail(), and the Throwable is dropped.
                        listener.onFail();
                    }
                }
        );
    }

    public void getLiveCourseInfo(String classRoomId, final OnCommonRetrofitListener<LiveCourseInfoEntity.DataBean> listener) {
        // Unlike getLiveCourseList, only getData() of the body reaches the listener, and the
        // request goes through getXtykLiveCourseInfo.
        service.getXtykLiveCourseInfo(classRoomId, PreferencesUtils.getAccount(mContext)).enqueue(
                new Callback<LiveCourseInfoEntity>() {
                    @Override
                    public void onResponse(Call<LiveCourseInfoEntity> call, Response<LiveCourseInfoEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body().getData());
                            } else if (!TextUtils.isEmpty(response.body().getBizMsg())) {
                                listener.onFail(response.body().getBizMsg());
                            } else {
                                listener.onFail();
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveCourseInfoEntity> call, Throwable t) {
                        listener.onFail();
                    }
                }
        );
    }

    /**
     * The listener is declared raw and receives Boolean true on success. The CommonDataEntity body
     * is read only for isSuccess() and getBizMsg().
     */
    public void signCourseLive(String classRoomId, final OnCommonRetrofitListener listener) {
        service.signCourseLive(classRoomId, PreferencesUtils.getAccount(mContext)).enqueue(
                new Callback<CommonDataEntity>() {
                    @Override
                    public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(true);
                            } else if (!TextUtils.isEmpty(response.body().getBizMsg())) {
                                listener.onFail(response.body().getBizMsg());
                            } else {
                                listener.onFail();
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                        listener.onFail();
                    }
                }
        );
    }

    /**
     * Same shape as signCourseLive, except that a business failure passes getBizMsg() without the
     * empty check.
     */
    public void cancelCourseLive(String classRoomId, final OnCommonRetrofitListener listener) {
        service.cancelCourseLive(classRoomId, PreferencesUtils.getAccount(mContext)).enqueue(
                new Callback<CommonDataEntity>() {
                    @Override
                    public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(true);
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                        listener.onFail();
                    }
                }
        );
    }

    public Observable<LiveAlbumEntity> getLiveAlbum(String name, int page, int pageSize,
                                                    String yearId, String termId, String gradeId, String subjectId,
                                                    int type, int status) {
        // Forwards every filter and paging argument unchanged, plus the account.
        // subscribeOn(Schedulers.io()) moves the request off the calling thread, and
        // observeOn(AndroidSchedulers.mainThread()) delivers onNext, onError and onCompleted on
        // the main thread, so subscribers may update views directly. Every Observable method below
        // ends with this same chain.
        return service.getLiveAlbum(name, page, pageSize, yearId, termId,
                gradeId, subjectId, type, status, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<YearTermEntity> getYearTerm() {
        // Takes no arguments from the caller; the account is the only value sent.
        return service.getYearTerm(PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GradeEntity> getGrade() {
        return service.getGrade(PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void getCurrentLiveInfo(String courseId, final OnCommonRetrofitListener<CurrentLiveInfoEntity.CurrentLiveInfoDetail> listener) {
        // Succeeds only when isSuccess() is true and getData() is non-null. A success flag with
        // null data, or a business failure, both yield onFail() with no message, because
        // getBizMsg() is never read here.
        service.getCurrentLiveInfo(courseId, PreferencesUtils.getAccount(mContext)).enqueue(
                new Callback<CurrentLiveInfoEntity>() {
                    @Override
                    public void onResponse(Call<CurrentLiveInfoEntity> call, Response<CurrentLiveInfoEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess() && response.body().getData() != null) {
                                listener.onSuccess(response.body().getData());
                            } else {
                                listener.onFail();
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CurrentLiveInfoEntity> call, Throwable t) {
                        listener.onFail();
                    }
                }
        );
    }

    public Observable<LivePlaybackListEntity> getLivePlaybackList(@NonNull String courseId) {
        return service.getLivePlaybackList(courseId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveCourseResListEntity> getLiveCourseResList(@NonNull String classRoomId) {
        return service.getLiveCourseResList(classRoomId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NoDataResponseEntity> saveLivePlayLog(String classRoomId, String liveFlowId, int videoNum, int playTime, String device) {
        // All five values are passed through unchanged and ahead of the account; nothing is
        // validated here.
        return service.saveLivePlayLog(classRoomId, liveFlowId, videoNum, playTime, device, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LivePlaybackCourseInfoEntity> getLivePlaybackCourseInfo(@NonNull String courseId) {
        return service.getLivePlaybackCourseInfo(courseId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LivePlaybackDiscussListEntity> getLivePlaybackDiscussList(String classRoomId, int page, int pageSize) {
        // page and pageSize go to the service as given, with no bounds check.
        return service.getLivePlaybackDiscussList(classRoomId, page, pageSize, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonDataEntity> saveLivePlaybackDiscuss(String classRoomId, String content, String liveFlowId, int replyId) {
        return service.saveLivePlaybackDiscuss(classRoomId, content, liveFlowId, replyId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonEntity> saveLiveCourseDoubt(String classRoomId, String liveFlowId, String userName,
                                                        String title, String picture, String quesContent) {
        // The literal 60 is always sent in the slot between quesContent and the account, so
        // callers cannot change it.
        return service.saveLiveCourseDoubt(classRoomId, liveFlowId, userName, title, picture, quesContent, 60, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveCourseDoubtListEntity> getLiveCourseDoubtList(String classRoomId) {
        // Always sends the fixed values 1 and 100 where getLivePlaybackDiscussList passes its
        // caller's page and pageSize, so each classroom gets the same single request.
        return service.getLiveCourseDoubtList(classRoomId, 1, 100, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QAUpdateEntity> qaUpdatePicture(String userId, String userType, String qaId, long uploadStatus, String picture) {
        // The only call routed through liveDoubtService. userId and userType come from the caller,
        // and the stored account is still appended last.
        return liveDoubtService.qaUpdatePicture(userId, userType, qaId, uploadStatus, picture, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<CommonEntity> savePrevStudyStatus(int studyStatus, String studyPlanId) {
        return service.savePrevStudyStatus(studyStatus, studyPlanId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveExerciseListEntity> getLivePreStudyList() {
        // getLivePreStudyList and getLiveExerciseList both yield LiveExerciseListEntity and send
        // only the account. They differ only in the service method called.
        return service.getLivePreStudyList(PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<LiveExerciseListEntity> getLiveExerciseList() {
        return service.getLiveExerciseList(PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LivePreStudyInfoEntity> getPrevStudyInfo(String courseId) {
        return service.getPrevStudyInfo(courseId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveReportListEntity> getLiveCourseReportList() {
        return service.getLiveCourseReportList(PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveCourseInfoEntity> checkLiveRange(String courseId){
        // Returns the same LiveCourseInfoEntity type as getLiveCourseInfo, but no isSuccess() or
        // data test is applied, so subscribers receive the raw body and must check it themselves.
        return service.checkLiveRange(courseId,PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LivePlaybackCourseInfoEntity> checkLivePreStudyAuth(String courseId){
        // checkLivePreStudyAuth and checkLiveExerciseAuth both produce
        // LivePlaybackCourseInfoEntity and differ only in the service method they call.
        return service.checkLivePreStudyAuth(courseId,PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LivePlaybackCourseInfoEntity> checkLiveExerciseAuth(String courseId){
        return service.checkLiveExerciseAuth(courseId,PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TokenCheckEntity> getParamToken(String parameter) {
        // The only request in this class that sends no account value; parameter is forwarded as
        // the sole argument.
        return service.getParamToken(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
