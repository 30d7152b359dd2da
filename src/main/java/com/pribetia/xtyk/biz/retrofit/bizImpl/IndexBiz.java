/*
 * Implements the home screen's data layer on top of Retrofit. Most public methods build a service
 * interface from the inherited retrofit instance, enqueue one request, and turn the reply into
 * listener calls: data on success, and a failure call with or without the server's business
 * message otherwise. Four profile methods copy grade, term, server time, section, name and gender
 * from the reply into PreferencesUtils before reporting. Two of them, loginUser and
 * eCardloginUserInfo, also save the user code, school names and avatar, and they switch modules on
 * at first login. loadRcvInfo later reads those module switches to decide which home tiles to
 * build. Most requests send the account read from PreferencesUtils rather than taking it as an
 * argument.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.IndexView;
import com.pribetia.xtyk.bean.RecommendResInfoEntity;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.bean.retrofit.CourseListEntity;
import com.pribetia.xtyk.bean.retrofit.DocInfoEntity;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.PointsEntity;
import com.pribetia.xtyk.bean.retrofit.QRPlayEntity;
import com.pribetia.xtyk.bean.retrofit.RecommendResEntity;
import com.pribetia.xtyk.bean.retrofit.SignonEntity;
import com.pribetia.xtyk.bean.retrofit.TaskResInfoEntity;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.bean.retrofit.UserInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WaitToDoNumEntity;
import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointsListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnRecommendResListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnRecyclerLoadListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnStudentInfoLoadedListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWaitingToDoNumListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWrongQuestionListener;
import com.pribetia.xtyk.biz.retrofit.service.CourseService;
import com.pribetia.xtyk.biz.retrofit.service.HomeworkListService;
import com.pribetia.xtyk.biz.retrofit.service.IndexService;
import com.pribetia.xtyk.biz.retrofit.service.PointsService;
import com.pribetia.xtyk.biz.retrofit.service.RecommendResService;
import com.pribetia.xtyk.biz.retrofit.service.ResourceService;
import com.pribetia.xtyk.common.GradeMapUtils;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.pribetia.xtyk.common.LoadPictureUtils;
import com.pribetia.xtyk.m_homework.bean.HomeworkListEntity;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页接口实现类
 */
public class IndexBiz extends BaseBiz implements IIndexBiz {

    /**
     * The context given at construction. The profile and login callbacks write preferences through
     * this one, even in methods that also receive a context argument of their own.
     */
    private Context mContext;

    /**
     * Hands the context to BaseBiz and keeps it in mContext, because Retrofit callbacks run later
     * and need a context to write preferences with.
     */
    public IndexBiz(Context context) {
        super(context);
        this.mContext=context;
    }

    private void loggerResponse(Response response){
        new Gson();
    }

    /**
     * 加载学生基本信息
     * @param listener
     */
    @Override
    public void loadStudentInfoData(final Context context,final OnStudentInfoLoadedListener listener) {

        // Builds the User on a newly started plain thread so that loading the avatar picture from
        // local storage does not run on the caller's thread. As a result, listener.onSuccess runs
        // on that worker thread, and any UI work must be posted back by the listener. No network
        // request is made; all three fields come from preferences that a login method saved
        // earlier.
        new Thread(new Runnable() {
            @Override
            public void run() {
                User user = new User();
                // The stored avatar path is the one that loginUser or eCardloginUserInfo saved,
                // already prefixed with the upload server address when the server sent a relative
                // path.
                user.setAvatarImg(LoadPictureUtils.loadPicture(PreferencesUtils.getAvatarsImg(context)));//加载本地头像
                user.setName(PreferencesUtils.getUserName(context));//用户姓名
                user.setSchoolName(PreferencesUtils.getOrgName(context));//学校名称
                listener.onSuccess(user);
            }
        }).start();
    }

    @Override
    public void loadWaitingToDoNum(String userCode, OnWaitingToDoNumListener listener) {

    }

    /**
     * Fetches the stored account's points. On success the listener receives the current points and
     * rank name, and both are saved in preferences. If the reply's sign-on flag is anything other
     * than 1, a sign-in request follows. Because sign calls getPoint again after a successful
     * sign-in, one call can produce two onSuccess calls on the same listener: first with the
     * points before sign-in, then with the refreshed ones.
     */
    @Override
    public void getPoint(final Context context,final OnPointsListener onPointListener) {
        PointsService pointsService = retrofit.create(PointsService.class);
        pointsService.getPoints(PreferencesUtils.getAccount(context)).enqueue(new Callback<PointsEntity>() {
            @Override
            public void onResponse(Call<PointsEntity> call, Response<PointsEntity> response) {
                // A 2xx status is not enough on its own: the body's success flag must also be true
                // before the data is read.
                if (response.isSuccessful()&&response.body().isSuccess()){
                    onPointListener.onSuccess(response.body().getData().getCurrentPoints(),response.body().getData().getRankName());
                    PreferencesUtils.setPoint(context,"");
                    PreferencesUtils.setPointRank(context,"");
                    PreferencesUtils.setPointRank(context,response.body().getData().getRankName());
                    PreferencesUtils.setPoint(context,response.body().getData().getCurrentPoints());
                    // Example: the reply carries flag 0, so sign runs; it succeeds and calls
                    // getPoint again; the new reply carries flag 1, so the cycle stops there. The
                    // chain ends once the server reports the flag as 1 or the sign-in request
                    // fails in transport.
                    if (response.body().getData().getFlagSignon()!=1){
                        sign(context, onPointListener);
                    }
                }else{
                    // Covers both a non-2xx status and a 2xx body whose success flag is false.
                    onPointListener.onFail();
                }

            }

            @Override
            public void onFailure(Call<PointsEntity> call, Throwable t) {
                onPointListener.onFail();
            }
        });
    }

    /**
     * Posts the sign-in for the stored account. It does not report a result itself: a successful
     * sign-in hands off to getPoint, which delivers the refreshed points through the same
     * listener. Only a transport failure calls onFail here.
     */
    private void sign(final Context context,final OnPointsListener listener) {
        PointsService pointsService = retrofit.create(PointsService.class);
        pointsService.sign(PreferencesUtils.getAccount(context)).enqueue(new Callback<SignonEntity>() {
            @Override
            public void onResponse(Call<SignonEntity> call, Response<SignonEntity> response) {
                if (response.isSuccessful()&&response.body().isSuccess()){
                    // Fetching the points again, rather than reporting from here, means the
                    // listener only ever receives points and rank as getPoint reads them.
                    getPoint(context,listener);
                }

            }

            @Override
            public void onFailure(Call<SignonEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Fetches the profile for the given account and, on success, rewrites the grade, term,
     * server-time, section, name and gender preferences before calling onSuccess with no
     * arguments. Listeners therefore read the result from PreferencesUtils, not from the callback.
     * A null body or null data counts as failure. On a business failure the section code and name
     * are first cleared to empty strings.
     */
    @Override
    public void getLoginUserInfo(String account, final OnLoginUserInfoListener listener) {
        IndexService indexService = retrofit.create(IndexService.class);
        indexService.getLoginUserInfo(account).enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                if (response.isSuccessful()){
                    UserInfoEntity entity = response.body();
                    if(entity==null){
                        loggerResponse(response);
                        listener.onFailed();
                        return;
                    }
                    if(entity.isSuccess()) {
                        UserInfoEntity.UserInfo userInfo = entity.getData();
                        if(userInfo==null){
                            listener.onFailed();
                            return;
                        }
                        // An empty or null grade code is stored as "" rather than null. The value
                        // is saved untrimmed here, while the section derivation below trims it.
                        PreferencesUtils.setGradeCode(mContext,TextUtils.isEmpty(userInfo.getUserGradeCode())?"":userInfo.getUserGradeCode());
                        // The term preference is the study-year code followed directly by the term
                        // code, with no separator and no trimming. For example, year "Y1" and term
                        // "T2" store "Y1T2". When the term code is empty, the year is dropped as
                        // well and "" is stored.
                        PreferencesUtils.setTermCode(mContext,TextUtils.isEmpty(userInfo.getCurrentTermCode())?"":userInfo.getCurrentStudyYearCode()+userInfo.getCurrentTermCode());
                        PreferencesUtils.setCurrentSysMillis(mContext,userInfo.getCurrentSysMillis());

                        // The section code is the first character of the trimmed grade code, and
                        // only when that trimmed code is longer than one character. For example, "
                        // ab " trims to "ab" and gives "a", while "a" gives "" because its length
                        // is 1. GradeMapUtils then maps this code, possibly "", to the stored
                        // section name.
                        String code = "";
                        //如果user对应的年级code不为空，那么对应的学段为其年级第一个字符
                        if(!TextUtils.isEmpty(userInfo.getUserGradeCode())
                                &&!TextUtils.isEmpty(userInfo.getUserGradeCode().trim())
                                &&userInfo.getUserGradeCode().trim().length()>1){
                            code = userInfo.getUserGradeCode().trim().substring(0,1);
                        }
                        PreferencesUtils.setSectionCode(mContext, code);
                        PreferencesUtils.setSectionName(mContext, GradeMapUtils.getSectionName(code));
                        // A blank user name leaves the previously stored name in place instead of
                        // erasing it.
                        if(userInfo!=null&&!TextUtils.isEmpty(userInfo.getUserName())){
                            PreferencesUtils.setUserName(mContext,userInfo.getUserName());
                        }
                        // Gender 1 stores "男" and 2 stores "女"; any other value leaves the stored
                        // gender unchanged.
                        if(userInfo!=null&&userInfo.getGender()==1){
                            PreferencesUtils.setGender(mContext,"男");
                        }else if(userInfo!=null&&userInfo.getGender()==2){
                            PreferencesUtils.setGender(mContext,"女");
                        }
                        // Success carries no data; callers read the preferences just written
                        // above.
                        listener.onSuccess();
                    }else{
                        // Clearing the section before reporting failure stops a section derived
                        // from an earlier login from being read after a rejected refresh.
                        PreferencesUtils.setSectionCode(mContext, "");
                        PreferencesUtils.setSectionName(mContext, "");
                        loggerResponse(response);
                        listener.onFailed();
                    }

                }else{
                    // A non-2xx status writes no preferences and only reports failure.
                    loggerResponse(response);
                    listener.onFailed();
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                // A transport error, such as no connection or an unparsable body, ends in the same
                // onFailed as a rejected reply, so the listener cannot tell the two apart.
                loggerThrowable(call, t);
                listener.onFailed();
            }
        });
    }

    /**
     * The same profile request as getLoginUserInfo, used as a full login. Besides grade, term,
     * time, section, name and gender, it saves the user code, school name and short name, and the
     * avatar address together with the application's image-available flag. On first login it
     * switches on six module preferences. The saved UserInfo is then passed to the listener.
     * Unlike the other three profile methods, it stores the trimmed term code alone, without the
     * study-year prefix. It reads body and data directly once the status is 2xx.
     */
    public void loginUser(String account, final OnCommonRetrofitListener<UserInfoEntity.UserInfo> onCommonRetrofitListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        indexService.getLoginUserInfo(account).enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                if (response.isSuccessful()){
                    if(response.body().isSuccess()) {
                        UserInfoEntity entity = response.body();
                        // Unlike getLoginUserInfo, the grade code is trimmed before it is stored.
                        if(!TextUtils.isEmpty(entity.getData().getUserGradeCode())){
                            PreferencesUtils.setGradeCode(mContext,entity.getData().getUserGradeCode().trim());
                        }else{
                            PreferencesUtils.setGradeCode(mContext,"");
                        }
                        // Example: a term code of " T2 " is stored as "T2". The study-year code is
                        // not prepended in this method.
                        if(!TextUtils.isEmpty(entity.getData().getCurrentTermCode())){
                            PreferencesUtils.setTermCode(mContext,entity.getData().getCurrentTermCode().trim());
                        }else{
                            PreferencesUtils.setTermCode(mContext,"");
                        }
                        PreferencesUtils.setCurrentSysMillis(mContext,entity.getData().getCurrentSysMillis());

                        // Same section rule as the other profile methods: "ab" gives "a", and a
                        // one-character grade gives "".
                        String code = "";
                        //如果user对应的年级code不为空，那么对应的学段为其年级第一个字符
                        if(!TextUtils.isEmpty(entity.getData().getUserGradeCode())
                                &&!TextUtils.isEmpty(entity.getData().getUserGradeCode().trim())
                                &&entity.getData().getUserGradeCode().trim().length()>1){
                            code = entity.getData().getUserGradeCode().trim().substring(0,1);
                        }
                        PreferencesUtils.setSectionCode(mContext, code);
                        PreferencesUtils.setSectionName(mContext, GradeMapUtils.getSectionName(code));
                        if(!TextUtils.isEmpty(entity.getData().getUserName())){
                            PreferencesUtils.setUserName(mContext,entity.getData().getUserName());
                        }

                        // Gender 1 stores "男" and 2 stores "女"; other values keep whatever gender
                        // was stored before.
                        if(entity.getData().getGender()==1){
                            PreferencesUtils.setGender(mContext,"男");
                        }else if(entity.getData().getGender()==2){
                            PreferencesUtils.setGender(mContext,"女");
                        }
                        //保存用户code
                        PreferencesUtils.setUserCode(mContext,entity.getData().getUserCode());
                        // The school name is stored as sent, with no emptiness check, unlike the
                        // user name.
                        PreferencesUtils.setOrgName(mContext,entity.getData().getOrgName());
                        //保存学校简称
                        PreferencesUtils.setShortOrgName(mContext,entity.getData().getOrgNameShort());

                        if(!TextUtils.isEmpty(entity.getData().getUserName())){
                            PreferencesUtils.setUserName(mContext,entity.getData().getUserName());//姓名
                        }
                        //处理头像，如果此头像地址不含http则带主机
                        if(!TextUtils.isEmpty(entity.getData().getAvatarsImg())
                                &&!entity.getData().getAvatarsImg().contains("http")){
                            // An avatar that is non-empty and does not contain "http" is treated
                            // as a relative path. It is prefixed with the value from
                            // getServerUrlUploaded(mContext, ""); for example, base "B/" and
                            // "img/a.png" store "B/img/a.png". The application-wide
                            // image-available flag is then set to true. Any other avatar,
                            // including an empty one, is stored unchanged and the flag is set to
                            // false.
                            PreferencesUtils.setAvatarsImg(mContext, PreferencesUtils.getServerUrlUploaded(mContext,"")+entity.getData().getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                        }else {
                            PreferencesUtils.setAvatarsImg(mContext, entity.getData().getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                        }
                        //如果是第一次登陆
                        if (PreferencesUtils.getConfigured(mContext) == null) {
                            //默认开启各功能模块
                            PreferencesUtils.setIsCourseConfigured(mContext, true);
                            // First login is detected by getConfigured returning null. The course,
                            // homework, evaluate, error, note and resource switches are then
                            // turned on, and the "not first" marker written below keeps later
                            // logins from overriding the user's own choices. Cloud,
                            // study-situation and question-center switches are not set here, so
                            // whether loadRcvInfo shows those tiles depends only on their stored
                            // values.
                            PreferencesUtils.setIsHomeworkConfigured(mContext, true);
                            PreferencesUtils.setIsEvaluateConfigured(mContext, true);
                            PreferencesUtils.setIsErrorConfigured(mContext, true);
                            PreferencesUtils.setIsNoteConfigured(mContext, true);
                            PreferencesUtils.setIsResConfigured(mContext, true);

                            //标记已不是第一次登陆
                            PreferencesUtils.setConfigured(mContext, "not first");

                        }
                        // The listener receives the same UserInfo object whose fields were just
                        // saved.
                        onCommonRetrofitListener.onSuccess(response.body().getData());
                    }else{
                        // A business failure writes no preferences at all, unlike
                        // getLoginUserInfo, which clears the section first.
                        onCommonRetrofitListener.onFail();
                    }
                }else{
                    onCommonRetrofitListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                // Transport errors reach the listener as the same no-argument onFail as a rejected
                // reply.
                onCommonRetrofitListener.onFail();
            }
        });
    }

    /**
     * Logs in with an e-card access token instead of an account, then saves the same set of
     * preferences as loginUser and passes the UserInfo to the listener. The term is stored as the
     * study-year code followed by the trimmed term code. A non-2xx status, a null body or a
     * business failure all call onFail without touching preferences.
     */
    public void eCardloginUserInfo(String access_token, final OnCommonRetrofitListener<UserInfoEntity.UserInfo> onCommonRetrofitListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        // These three request values are fixed on every call and are not taken from arguments;
        // IndexService sends them with the token.
        boolean isRemberPwd = true;//是否记住密码 如果记住就可以保存30天
        int days = 30;//密码保持有效期天数
        boolean isEcard = true;//是否为电子学生证一卡通登陆true是false不是
        indexService.eCardLoginUser(access_token, isRemberPwd, days, isEcard).enqueue(new Callback<UserInfoEntity>() {

            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                // The null-body check comes before isSuccess, so an empty 2xx reply is treated as
                // failure rather than read.
                if (response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                    UserInfoEntity entity = response.body();
                    UserInfoEntity.UserInfo userInfo = entity.getData();


                    if(!TextUtils.isEmpty(entity.getData().getUserGradeCode())){
                        PreferencesUtils.setGradeCode(mContext,entity.getData().getUserGradeCode().trim());
                    }else{
                        PreferencesUtils.setGradeCode(mContext,"");
                    }
                    if(!TextUtils.isEmpty(entity.getData().getCurrentTermCode())){
                        // Example: year "Y1" and term " T2 " store "Y1T2". Only the term part is
                        // trimmed.
                        PreferencesUtils.setTermCode(mContext,entity.getData().getCurrentStudyYearCode()+entity.getData().getCurrentTermCode().trim());
                    }else{
                        PreferencesUtils.setTermCode(mContext,"");
                    }
                    PreferencesUtils.setCurrentSysMillis(mContext,entity.getData().getCurrentSysMillis());

                    String code = "";
                    //如果user对应的年级code不为空，那么对应的学段为其年级第一个字符
                    if(!TextUtils.isEmpty(entity.getData().getUserGradeCode())){
                        // This method derives the section in two steps. The first step takes the
                        // first character of any non-empty grade code after trimming. The second
                        // step, below, repeats the same derivation only when the trimmed code is
                        // longer than one character. The net effect differs from the other profile
                        // methods: a one-character grade such as "a" gives section "a" here, while
                        // elsewhere it gives "".
                        code = entity.getData().getUserGradeCode().trim().substring(0,1);
                    }
                    //如果user对应的年级code不为空，那么对应的学段为其年级第一个字符
                    if(!TextUtils.isEmpty(entity.getData().getUserGradeCode())
                            &&!TextUtils.isEmpty(entity.getData().getUserGradeCode().trim())
                            &&entity.getData().getUserGradeCode().trim().length()>1){
                        code = entity.getData().getUserGradeCode().trim().substring(0,1);
                    }
                    // The section code chosen above, possibly "", is mapped to its display name by
                    // GradeMapUtils.
                    PreferencesUtils.setSectionCode(mContext, code);
                    PreferencesUtils.setSectionName(mContext, GradeMapUtils.getSectionName(code));
                    if(entity!=null&&!TextUtils.isEmpty(entity.getData().getUserName())){
                        PreferencesUtils.setUserName(mContext,entity.getData().getUserName());
                    }

                    // Gender 1 stores "男" and 2 stores "女"; any other value keeps the stored
                    // gender.
                    if(userInfo!=null&&userInfo.getGender()==1){
                        PreferencesUtils.setGender(mContext,"男");
                    }else if(userInfo!=null&&userInfo.getGender()==2){
                        PreferencesUtils.setGender(mContext,"女");
                    }
                    //保存用户code
                    PreferencesUtils.setUserCode(mContext,userInfo.getUserCode());

                    // The school name and short name are written only when userInfo is non-null.
                    if(userInfo!=null) {
                        PreferencesUtils.setOrgName(mContext, userInfo.getOrgName());
                        //保存学校简称
                        PreferencesUtils.setShortOrgName(mContext, userInfo.getOrgNameShort());
                    }

                    if(!TextUtils.isEmpty(entity.getData().getUserName())){
                        PreferencesUtils.setUserName(mContext,entity.getData().getUserName());//姓名
                    }
                    //处理头像，如果此头像地址不含http则带主机
                    if(!TextUtils.isEmpty(entity.getData().getAvatarsImg())
                            &&!entity.getData().getAvatarsImg().contains("http")){
                        // Same avatar rule as loginUser: a relative path gets the upload server
                        // prefix and sets the image flag to true; otherwise the path is stored as
                        // sent and the flag is set to false.
                        PreferencesUtils.setAvatarsImg(mContext, PreferencesUtils.getServerUrlUploaded(mContext,"")+entity.getData().getAvatarsImg());
                        LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                    }else {
                        PreferencesUtils.setAvatarsImg(mContext, entity.getData().getAvatarsImg());
                        LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                    }
                    //如果是第一次登陆
                    if (PreferencesUtils.getConfigured(mContext) == null) {
                        //默认开启各功能模块
                        PreferencesUtils.setIsCourseConfigured(mContext, true);
                        // Same first-login defaults as loginUser. The six switches are only
                        // written while the configured marker is still null.
                        PreferencesUtils.setIsHomeworkConfigured(mContext, true);
                        PreferencesUtils.setIsEvaluateConfigured(mContext, true);
                        PreferencesUtils.setIsErrorConfigured(mContext, true);
                        PreferencesUtils.setIsNoteConfigured(mContext, true);
                        PreferencesUtils.setIsResConfigured(mContext, true);

                        //标记已不是第一次登陆
                        PreferencesUtils.setConfigured(mContext, "not first");

                    }
                    // Success passes the UserInfo whose fields were just stored.
                    onCommonRetrofitListener.onSuccess(response.body().getData());
                } else {
                    onCommonRetrofitListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                // A transport failure is reported like any other failure, with no preferences
                // written.
                onCommonRetrofitListener.onFail();
            }
        });
    }

    /**
     * Requests the pending-task counts for userId, with a fixed first argument of 1. It then
     * builds the home tile list in a fixed order, adding each tile only when its module switch in
     * preferences is on. Only the course, homework and self-test tiles carry counts from the
     * reply, and those counts are also saved. Example: course and note on, everything else off,
     * lesson count 3 gives two tiles, 课程 with 3 and 笔记 with 0. The course count is saved as 3, and
     * the homework and self-test counts are not updated.
     */
    @Override
    public void loadRcvInfo(final Context context,String userId,final OnRecyclerLoadListener listener) {
        IndexService indexService = retrofit.create(IndexService.class);
        indexService.getUnDoneMissionNum(1,userId).enqueue(new Callback<WaitToDoNumEntity>() {
            @Override
            public void onResponse(Call<WaitToDoNumEntity> call, Response<WaitToDoNumEntity> response) {
                // Both a null body and a false success flag lead to onFailed, so the getData calls
                // below only run on a populated reply.
                if (response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                    List<IndexView> list = new ArrayList<>();
                    if(PreferencesUtils.getIsCourseConfigured(context)){
                        // The lesson count drives both the tile badge and the stored course count,
                        // so the two stay equal after each successful refresh.
                        list.add(new IndexView(R.drawable.home_icon_curriculum,"课程",response.body().getData().getDoLessonCount()));
                        PreferencesUtils.setCourseNum(context,response.body().getData().getDoLessonCount());
                    }
                    if(PreferencesUtils.getIsHomeworkConfigured(context)){
                        list.add(new IndexView(R.drawable.home_icon_assignment,"作业",response.body().getData().getDoExerciseCount()));
                        PreferencesUtils.setHomeworkNum(context,response.body().getData().getDoExerciseCount());
                    }
                    if(PreferencesUtils.getIsEvaluateConfigured(context)){
                        list.add(new IndexView(R.drawable.home_icon_test,"自测",response.body().getData().getDoEvaluateCount()));
                        PreferencesUtils.setEvaluateNum(context,response.body().getData().getDoEvaluateCount());
                    }
                    if(PreferencesUtils.getIsErrorConfigured(context)){
                        // From here on the reply has no count for the tile, so each of these tiles
                        // is built with 0.
                        list.add(new IndexView(R.drawable.home_icon_mistakes,"错题",0));
                    }
                    if(PreferencesUtils.getIsNoteConfigured(context)){
                        list.add(new IndexView(R.drawable.home_icon_note,"笔记",0));
                    }
                    if(PreferencesUtils.getIsResConfigured(context)){
                        list.add(new IndexView(R.drawable.home_icon_recommend,"推荐资源",0));
                    }
                    if(PreferencesUtils.getIsCloudConfigured(context)){
                        // The cloud, study-situation and question-center switches are never set by
                        // the first-login defaults, so these tiles appear only when something else
                        // has turned them on.
                        list.add(new IndexView(R.drawable.home_icon_cloud,"云盘",0));
                    }
                    if(PreferencesUtils.getIsStudySituationConfigured(context)){
                        list.add(new IndexView(R.drawable.home_icon_condition,"学情",0));
                    }
                    if(PreferencesUtils.getIsQuestionCenterConfigured(context)){
                        list.add(new IndexView(R.drawable.home_icon_questions_answers,"在线答疑",0));
                    }
                    // If every switch is off, an empty list is still reported as success.
                    listener.onSuccess(list);
                }else{
                    listener.onFailed();
                }
            }

            @Override
            public void onFailure(Call<WaitToDoNumEntity> call, Throwable t) {
                listener.onFailed();
            }
        });
    }

    /**
     * Fetches recommended resources for the stored account and copies each reply item into a new
     * RecommendResInfoEntity, keeping the server's order. The make time is the only field that is
     * transformed: it passes through HandleTimeUtils.getEndTime with mode 1. All other fields are
     * copied unchanged.
     */
    @Override
    public void getRecommendRes(final Context context,final OnRecommendResListener<ArrayList<RecommendResInfoEntity>> onRecommendResListener) {
        RecommendResService recommendResService = retrofit.create(RecommendResService.class);
        recommendResService.getRecommendRes(PreferencesUtils.getAccount(context)).enqueue(new Callback<RecommendResEntity>() {
            @Override
            public void onResponse(Call<RecommendResEntity> call, Response<RecommendResEntity> response) {
                if (response.isSuccessful()&&response.body().isSuccess()){
                    ArrayList<RecommendResInfoEntity> list = new ArrayList<>();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        RecommendResInfoEntity entity = new RecommendResInfoEntity();
                        entity.setResCode(response.body().getData().get(i).getResCode());
                        entity.setResName(response.body().getData().get(i).getResName());
                        entity.setCoverPath(response.body().getData().get(i).getCoverPath());
                        entity.setMakerName(response.body().getData().get(i).getMakerName());
                        entity.setMakerOrgName(response.body().getData().get(i).getMakerOrgName());
                        entity.setBrowseCount(response.body().getData().get(i).getBrowseCount());
                        entity.setFavoriteCount(response.body().getData().get(i).getFavoriteCount());
                        entity.setReferCount(response.body().getData().get(i).getReferCount());
                        entity.setMakeTime(HandleTimeUtils.getEndTime(response.body().getData().get(i).getMakeTime(),1));
                        list.add(entity);
                    }
                    // The list holds one entity per reply item; an empty data list gives an empty
                    // list.
                    onRecommendResListener.onSuccess(list);
                }
            }

            @Override
            public void onFailure(Call<RecommendResEntity> call, Throwable t) {
                // A transport failure calls onFail.
                onRecommendResListener.onFail();
            }
        });
    }

    /**
     * Loads one page of courses for the stored account, filtered by status, subject, name and
     * scenario type. On success, the reply's data list is cast to ArrayList and handed over
     * directly along with the total page count. When the server rejects the request, an empty list
     * is reported as success, still with the page count from the body, so the caller renders an
     * empty page instead of an error.
     */
    @Override
    public void getCourseList(final Context context,int status,final String subjectCode,final String courseName,int pageNo,int pageSize,int scenarioType,final OnCourseListListener<ArrayList<CourseEntity>> onCourseListListener) {
        CourseService courseService = retrofit.create(CourseService.class);
        courseService.getCourseList(PreferencesUtils.getAccount(context),status,subjectCode,courseName,pageNo,pageSize,scenarioType).enqueue(new Callback<CourseListEntity>() {
            @Override
            public void onResponse(Call<CourseListEntity> call, Response<CourseListEntity> response) {
                // The body is read before the status check because both success branches below
                // need its page information.
                CourseListEntity entity =response.body();
                if (response.isSuccessful()){
                    if (response.body().isSuccess()){
                        onCourseListListener.onSuccess((ArrayList)entity.getData(),entity.getPage().getTotalPageCount());
                    }else{
                        ArrayList<CourseEntity> courseEntity = new ArrayList<>();
                        onCourseListListener.onSuccess(courseEntity,entity.getPage().getTotalPageCount());
                    }
                }else{
                    // Only a non-2xx status or a transport error reaches onFail; a business
                    // rejection does not.
                    onCourseListListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CourseListEntity> call, Throwable t) {
                onCourseListListener.onFail();
            }
        });
    }

    /**
     * Loads one page of homework for the stored account and converts each test-shaped reply item
     * into a HomeWorkEntity. The listener receives the converted list with the total page count. A
     * non-2xx status, a false success flag or a transport error all call onFail.
     */
    @Override
    public void getHomeworkList(final Context context,int pageNo, int pageSize, String subjectCode
            , String keyword, int scenarioType,int status,int sortType,final OnHomeworkListListener<ArrayList<HomeWorkEntity>> onHomeworkListListener) {
        HomeworkListService homeworkListService = retrofit.create(HomeworkListService.class);
        homeworkListService.getHomeworkList(PreferencesUtils.getAccount(context),pageNo,pageSize,subjectCode,keyword,scenarioType,status,sortType).enqueue(new Callback<HomeworkListEntity>() {
            @Override
            public void onResponse(Call<HomeworkListEntity> call, Response<HomeworkListEntity> response) {
                if (response.isSuccessful()&&response.body().isSuccess()){
                    ArrayList<HomeWorkEntity> list = new ArrayList<>();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        HomeWorkEntity entity = new HomeWorkEntity();
                        // The test id and test name become the homework id and name. All other
                        // fields, including testCode, are copied unchanged under matching names.
                        entity.setHomeworkId(response.body().getData().get(i).getTestId());
                        entity.setHomeworkName(response.body().getData().get(i).getTestName());
                        entity.setSubjectName(response.body().getData().get(i).getSubjectName());
                        entity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                        entity.setScenarioType(response.body().getData().get(i).getScenarioType());
                        entity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                        entity.setAnswerDuration(response.body().getData().get(i).getAnswerDuration());
                        entity.setAnswerProgress(response.body().getData().get(i).getAnswerProgress());
                        entity.setAnswerDurationTotal(response.body().getData().get(i).getAnswerDurationTotal());
                        entity.setStartTime(response.body().getData().get(i).getStartTime());
                        entity.setDeadline(response.body().getData().get(i).getDeadline());
                        entity.setRemainTime(response.body().getData().get(i).getRemainTime());
                        entity.setAllowAnswerAfterDeadline(response.body().getData().get(i).getAllowAnswerAfterDeadline());
                        entity.setAllowLookAnalysisMinutes(response.body().getData().get(i).getAllowLookAnalysisMinutes());
                        entity.setAllowLookAnswerMinutes(response.body().getData().get(i).getAllowLookAnswerMinutes());
                        entity.setTestCode(response.body().getData().get(i).getTestCode());
                        entity.setStartDealLine(response.body().getData().get(i).getStartDealLine());
                        list.add(entity);
                    }
                    // The page count comes from the reply's page object, so the caller can decide
                    // whether to request pageNo + 1.
                    onHomeworkListListener.onSuccess(list,response.body().getPage().getTotalPageCount());
                }else{
                    onHomeworkListListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<HomeworkListEntity> call, Throwable t) {
                onHomeworkListListener.onFail();
            }
        });
    }

    /**
     * Asks for the wrong-question count of one course package for the stored account, with a fixed
     * first argument of 1. On success the whole reply body is passed on, leaving the listener to
     * extract the number. Any HTTP, business or transport failure calls onFail.
     */
    @Override
    public void getWrongQuestionNum(final Context context,String courseCode, String packageCode,final OnWrongQuestionListener onWrongQuestionListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        indexService.getWrongQuestionNum(1,PreferencesUtils.getAccount(context),courseCode,packageCode).enqueue(new Callback<WrongQuestionEntity>() {
            @Override
            public void onResponse(Call<WrongQuestionEntity> call, Response<WrongQuestionEntity> response) {
                if (response.isSuccessful()&&response.body().isSuccess()){
                    onWrongQuestionListener.onSuccess(response.body());
                }else{
                    onWrongQuestionListener.onFail();
                }
            }
            @Override
            public void onFailure(Call<WrongQuestionEntity> call, Throwable t) {
                onWrongQuestionListener.onFail();
            }
        });
    }

    /**
     * Same request shape as getWrongQuestionNum, against the note endpoint. The whole note-list
     * body is forwarded on success.
     */
    @Override
    public void getNoteNum(final Context context,String courseCode, String packageCode,final OnNoteListListener onNoteListListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        indexService.getNoteNum(1,PreferencesUtils.getAccount(context),courseCode,packageCode).enqueue(new Callback<NoteListEntity>() {
            @Override
            public void onResponse(Call<NoteListEntity> call, Response<NoteListEntity> response) {
                if (response.isSuccessful()&&response.body().isSuccess()){
                    onNoteListListener.onSuccess(response.body());
                }else{
                    onNoteListListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<NoteListEntity> call, Throwable t) {
                onNoteListListener.onFail();
            }
        });
    }

    /**
     * Looks up a document's information by name for the stored account. There are three outcomes:
     * the data object on success, onFail with the server's bizMsg on a business rejection, and the
     * no-argument onFail for a non-2xx status or a transport error.
     */
    @Override
    public void getDocType(final Context context,final String docName, final OnCommonRetrofitListener<DocInfoEntity.DocInfo> onCommonRetrofitListener) {
        ResourceService service = retrofit.create(ResourceService.class);
        service.getDocInfo(docName,PreferencesUtils.getAccount(context)).enqueue(new Callback<DocInfoEntity>() {
            @Override
            public void onResponse(Call<DocInfoEntity> call, Response<DocInfoEntity> response) {
                if(response.isSuccessful()){
                    if(response.body().isSuccess()) {
                        onCommonRetrofitListener.onSuccess(response.body().getData());
                    }else{
                        // Passing bizMsg lets the caller show the server's own reason instead of a
                        // generic error.
                        onCommonRetrofitListener.onFail(response.body().getBizMsg());
                    }
                }else{
                    onCommonRetrofitListener.onFail();
                }
            }
            @Override
            public void onFailure(Call<DocInfoEntity> call, Throwable t) {
                onCommonRetrofitListener.onFail();
            }
        });
    }

    /**
     * Fetches test information for the given data string. The listener is raw-typed, so the data
     * object is passed on without a compile-time type. Failures follow the same three-way split as
     * getDocType.
     */
    @Override
    public void getTestInfo(final Context context, final String data, final OnCommonRetrofitListener listener) {
        ResourceService service = retrofit.create(ResourceService.class);
        service.getTestInfo(data,PreferencesUtils.getAccount(context)).enqueue(new Callback<TestInfoEntity>() {
            @Override
            public void onResponse(Call<TestInfoEntity> call, Response<TestInfoEntity> response) {
                if(response.isSuccessful()){
                    if(response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    }else{
                        listener.onFail(response.body().getBizMsg());
                    }
                }else{
                    listener.onFail();
                }
            }
            @Override
            public void onFailure(Call<TestInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }


    /**
     * Sends a scanned QR sign, together with the stored account, to the play endpoint. The reply
     * body carries nothing forward: success is reported as Boolean true, and every failure as the
     * no-argument onFail.
     */
    @Override
    public void playQRByPC(Context context, String qrSign, final OnCommonRetrofitListener listener) {
        ResourceService service = retrofit.create(ResourceService.class);
        service.playQRResult(PreferencesUtils.getAccount(context),qrSign).enqueue(new Callback<QRPlayEntity>() {
            @Override
            public void onResponse(Call<QRPlayEntity> call, Response<QRPlayEntity> response) {
                if(response.isSuccessful()){
                    if(response.body().isSuccess()) {
                        listener.onSuccess(true);
                    }else{
                        listener.onFail();
                    }
                }else{
                    listener.onFail();
                }
            }
            @Override
            public void onFailure(Call<QRPlayEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Checks a lesson's task resource status for the stored account. The whole TaskResInfoEntity
     * is passed to the listener, so the listener interprets the status fields itself. Business
     * rejections, non-2xx statuses and transport errors all call onFail.
     */
    @Override
    public void checkLessonResourceStatus(Context context, String lessonCode,String courseCode, String packageCode, final OnCommonRetrofitListener<TaskResInfoEntity> listener) {
        IndexService service = retrofit.create(IndexService.class);
        service.getTaskResInfo(PreferencesUtils.getAccount(context),lessonCode,courseCode,packageCode).enqueue(new Callback<TaskResInfoEntity>() {
            @Override
            public void onResponse(Call<TaskResInfoEntity> call, Response<TaskResInfoEntity> response) {
                if(response.isSuccessful()){
                    if(response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    }else{
                        listener.onFail();
                    }
                }else{
                    listener.onFail();
                }
            }
            @Override
            public void onFailure(Call<TaskResInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Token login that reports through OnLoginUserInfoListener without data. Like
     * getLoginUserInfo, it stores only grade, term, server time, section, name and gender. The
     * term is the study-year code followed by the trimmed term code. Every reply is first written
     * to the error log, and a null body counts as failure. On a business rejection the section
     * code and name are written as null, where getLoginUserInfo writes "".
     */
    @Override
    public void eCardLoginUser(String access_token, final OnLoginUserInfoListener listener) {
        IndexService indexService = retrofit.create(IndexService.class);
        boolean isRemberPwd = true;//是否记住密码 如果记住就可以保存30天
        int days = 30;//密码保持有效期天数
        boolean isEcard = true;//是否为电子学生证一卡通登陆true是false不是
        indexService.eCardLoginUser(access_token,isRemberPwd,days,isEcard).enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                // String.valueOf turns a null body into the text "null", so this log line cannot
                // throw before the null check below.
                Log.e("eCardLoginUser","onResponse: "+String.valueOf(response.body()));
                if (response.isSuccessful()){
                    UserInfoEntity entity = response.body();
                    if(entity==null){
                        loggerResponse(response);
                        listener.onFailed();
                        return;
                    }
                    if(entity.isSuccess()) {
                        // Empty grade and term codes are stored as "". Other
                        // fields in this branch rely on the server returning non-null data.
                        PreferencesUtils.setGradeCode(mContext,TextUtils.isEmpty(entity.getData().getUserGradeCode())?"":entity.getData().getUserGradeCode().trim());
                        PreferencesUtils.setTermCode(mContext,TextUtils.isEmpty(entity.getData().getCurrentTermCode())?"":entity.getData().getCurrentStudyYearCode()+entity.getData().getCurrentTermCode().trim());
                        PreferencesUtils.setCurrentSysMillis(mContext,entity.getData().getCurrentSysMillis());

                        // Section rule: the first character of the trimmed grade code, only when
                        // it is longer than one character. "ab" gives "a" and "a" gives "".
                        String code = "";
                        //如果user对应的年级code不为空，那么对应的学段为其年级第一个字符
                        if(!TextUtils.isEmpty(entity.getData().getUserGradeCode())
                                &&!TextUtils.isEmpty(entity.getData().getUserGradeCode().trim())
                                &&entity.getData().getUserGradeCode().trim().length()>1){
                            code = entity.getData().getUserGradeCode().trim().substring(0,1);
                        }
                        PreferencesUtils.setSectionCode(mContext, code);
                        // GradeMapUtils receives the code even when it is "", and the result is
                        // stored as the section name.
                        PreferencesUtils.setSectionName(mContext, GradeMapUtils.getSectionName(code));
                        if(!TextUtils.isEmpty(entity.getData().getUserName())){
                            PreferencesUtils.setUserName(mContext,entity.getData().getUserName());
                        }
                        // Gender 1 stores "男" and 2 stores "女"; any other value keeps the stored
                        // gender.
                        if(entity.getData().getGender()==1){
                            PreferencesUtils.setGender(mContext,"男");
                        }else if(entity.getData().getGender()==2){
                            PreferencesUtils.setGender(mContext,"女");
                        }

                        // As in getLoginUserInfo, success carries no data; callers read the
                        // preferences written above.
                        listener.onSuccess();
                    }else{
                        PreferencesUtils.setSectionCode(mContext, null);
                        PreferencesUtils.setSectionName(mContext, null);
                        loggerResponse(response);
                        listener.onFailed();
                    }

                }else{
                    loggerResponse(response);
                    listener.onFailed();
                    // The error is logged after the listener has already been told of the failure.
                    Log.e("eCardLoginUser","onResponse: response.isNotSuccessful()");
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                loggerThrowable(call, t);
                listener.onFailed();
                // Logs the throwable's message after the listener has been notified; the message
                // may be null.
                Log.e("eCardLoginUser","onFailure:"+t.getMessage());
            }
        });
    }

    /**
     * Loads a page of lessons for the given study year, term, subject, lesson type and course
     * package. The account is read through the application instance rather than through a passed
     * context. On success the whole LessonListEntity is passed on. A business rejection calls
     * onFail with the server's bizMsg, and a non-2xx status or transport error calls the
     * no-argument onFail.
     */
    @Override
    public void getLessonList(String studyYear, String termCode, String subjectCode
            , int lessonType, int pageNo, int pageSize, String courseCode, String packageCode
            , OnCommonRetrofitListener<LessonListEntity> onCommonRetrofitListener) {
        CourseService courseService = retrofit.create(CourseService.class);
        courseService.getLessonList(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance())
                ,studyYear,termCode,subjectCode,lessonType,pageNo,pageSize
                ,courseCode,packageCode).enqueue(new Callback<LessonListEntity>() {
            @Override
            public void onResponse(Call<LessonListEntity> call, Response<LessonListEntity> response) {
                if (response.isSuccessful()){
                    if (response.body().isSuccess()){
                        onCommonRetrofitListener.onSuccess(response.body());
                    }else{
                        onCommonRetrofitListener.onFail(response.body().getBizMsg());
                    }
                }else{
                    onCommonRetrofitListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LessonListEntity> call, Throwable t) {
                onCommonRetrofitListener.onFail();
            }
        });

    }

    private void loggerThrowable(Call call, Throwable t){
    }
}
