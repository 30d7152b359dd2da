/*
 * Carries out the app's sign-in and account-recovery network calls through a Retrofit service and
 * turns each reply into listener callbacks. Several sign-in paths each send a freshly generated
 * session id: password, token (login4CAS), wx, QQ, and phone-and-code. On success they copy the
 * user code, names and avatar into PreferencesUtils and store that session id. The later wx and QQ
 * save, unbind and list calls read that id back with getAccount. The recovery methods take org,
 * grade and class codes and return them in their results: school search, class list, name check,
 * code check, classmate list and classmate check. Callers see results only through listener
 * callbacks. Most methods split a reply three ways: success, a business failure that forwards the
 * server's bizMsg, or an HTTP or transport failure that passes no message.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.CommonDataEntity;
import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountClassListEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountClassMateEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountSuccessEntity;
import com.pribetia.xtyk.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.xtyk.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.xtyk.bean.retrofit.QQBindUserListEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;
import com.pribetia.xtyk.bean.retrofit.checkIsNameRepeatEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountClassListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountMateInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountSuccessListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginListener;
import com.pribetia.xtyk.biz.retrofit.service.LoginUserMsgService;
import com.pribetia.xtyk.common.EncryptUtil;
import com.pribetia.xtyk.common.ErrorRecordUtil;
import com.pribetia.xtyk.common.PhoneMsgUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Keeps only the service proxy and a Context as fields. The state the login callbacks produce is
 * written to PreferencesUtils and to the LoginUserMsgApplication singleton.
 */
public class LoginBiz extends BaseBiz implements ILoginBiz {
    Retrofit retrofit;
    /**
     * Proxy built once in the constructor by BaseBiz.createService. Every network method in this
     * class enqueues its request on it.
     */
    LoginUserMsgService loginUserMsgService;
    /**
     * Context captured at construction. The login callbacks use it, not the per-call context
     * argument, for the short org name and for reading the uploaded-files server URL. Those two
     * values therefore go through the constructor's context even when a different one is passed
     * in.
     */
    private Context mContext;

    /**
     * super(context) runs before createService, as Java requires, so whatever BaseBiz sets up in
     * its constructor is in place when the service proxy is built.
     */
    public LoginBiz(Context context) {
        super(context);
        mContext = context;
        loginUserMsgService = createService(LoginUserMsgService.class);
    }


    /**
     * 用户登录
     *
     * @param context
     * @param account
     * @param password
     * @param terminalType
     * @param isCAS
     */
    @Override
    public void login(final Context context, String account, String password, int terminalType, boolean isCAS, final OnLoginListener loginListener) {
        // Password login. Version, brand/model and system info are gathered first, and any spaces
        // in them are turned into underscores, so a brand string "Brand X1" is sent as "Brand_X1".
        // Null values skip the replacement and are sent as null. Only this login method rewrites
        // spaces; login4CAS, wxLogin and qqLogin send the raw strings.
        String terminalVersionName = PhoneMsgUtils.getVersionName(context);
        String terminalVersionBrandModel = PhoneMsgUtils.getPhoneFirmsInfo();
        String terminalVersionPhoneInfo = PhoneMsgUtils.getPhoneSoftInfo();
        if (terminalVersionName != null) {
            terminalVersionName = terminalVersionName.replace(" ", "_");
        }
        if (terminalVersionBrandModel != null) {
            terminalVersionBrandModel = terminalVersionBrandModel.replace(" ", "_");
        }
        if (terminalVersionPhoneInfo != null) {
            terminalVersionPhoneInfo = terminalVersionPhoneInfo.replace(" ", "_");
        }
        // A new random session id is made for each attempt. It is sent with the request and stored
        // with setAccount only if the server accepts the login, so the later bind and unbind calls
        // can send it back.
        final String sessionid = UUID.randomUUID().toString();
        // The constant 30 and the terminal type are passed through unchanged. enqueue returns at
        // once and the outcome arrives in the callback below.
        loginUserMsgService.getLoginMsg(account, password, sessionid, 30, terminalType,
                terminalVersionName, terminalVersionBrandModel, terminalVersionPhoneInfo).enqueue(new Callback<LoginUserMsgEntity>() {

            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                // A non-2xx reply goes to loginFailed() with no message. A 2xx reply whose body
                // reports isSuccess false goes to loginFailed with the server's bizMsg. Only a
                // reply passing both checks updates the stored user data.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // A successful password login resets the error record ErrorRecordUtil
                        // keeps for this context. It is the counterpart of recordLoginError in the
                        // rejection branch below.
                        ErrorRecordUtil.clearLoginError(context);
                        PreferencesUtils.setAvatarsImg(context, null);
                        // Only this password login stores the user role in preferences. login4CAS
                        // hands the role only to the listener, and the other logins return the
                        // whole entity without saving the role.
                        PreferencesUtils.setUserRole(context, response.body().data.getUserRole());
                        PreferencesUtils.setUserCode(context, response.body().data.getUserCode());
                        PreferencesUtils.setOrgName(context, response.body().data.getOrgName());
                        // An empty or null user name from the server leaves the previously stored
                        // name in place rather than erasing it.
                        if (!TextUtils.isEmpty(response.body().data.getUserName())) {
                            PreferencesUtils.setUserName(context, response.body().data.getUserName());
                        }
                        // Uses mContext from the constructor rather than the callback's context
                        // argument.
                        PreferencesUtils.setShortOrgName(mContext, response.body().data.getOrgNameShort());

                        // A non-empty avatar without the substring "http" is treated as a relative
                        // path. It is joined directly to the uploaded-files server URL with no
                        // separator added, so base "u/" and path "img/a.png" give "u/img/a.png",
                        // and the application's image flag is set true. An absolute value, or an
                        // empty or null one, is stored as is and the flag is set false.
                        if (!TextUtils.isEmpty(response.body().data.getAvatarsImg())) {
                            // contains is a plain substring test, so a value with "http" anywhere
                            // in it, not only at the start, takes the absolute branch.
                            if (!response.body().data.getAvatarsImg().contains("http")) {
                                PreferencesUtils.setAvatarsImg(context, PreferencesUtils.getServerUrlUploaded(mContext, "") + response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                            } else {
                                PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                            }
                        } else {
                            // Reached for a null or empty avatar. That same value is written, so
                            // the stored avatar ends up null or empty and the flag false.
                            PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                        }
                        // The session id generated before the request is saved only now, after the
                        // server accepted the login.
                        PreferencesUtils.setAccount(context, sessionid);
                        // Stores the account the user typed, not a value from the reply.
                        PreferencesUtils.setLoginAccount(context, account);
                        // First-run defaults. While getConfigured returns null, all six module
                        // flags are switched on and the marker string is written. Later logins
                        // then skip this block and leave any flags changed in between untouched.
                        if (PreferencesUtils.getConfigured(context) == null) {
                            PreferencesUtils.setIsCourseConfigured(context, true);
                            PreferencesUtils.setIsHomeworkConfigured(context, true);
                            PreferencesUtils.setIsEvaluateConfigured(context, true);
                            PreferencesUtils.setIsErrorConfigured(context, true);
                            PreferencesUtils.setIsNoteConfigured(context, true);
                            PreferencesUtils.setIsResConfigured(context, true);
                            PreferencesUtils.setConfigured(context, "not first");
                        }
                        // A new, empty User is passed to the listener. The reply data reaches the
                        // caller only through preferences and the role argument.
                        User user = new User();
                        loginListener.loginSuccess(user, response.body().data.getUserRole());
                    } else {
                        // A business-level rejection is recorded against the typed account, then
                        // the server's bizMsg is forwarded. HTTP and transport failures below are
                        // not recorded.
                        ErrorRecordUtil.recordLoginError(context, account);
                        loginListener.loginFailed(response.body().getBizMsg());
                        loggerResponse(response);
                    }
                } else {
                    // Non-2xx replies call the no-argument loginFailed, so no server message
                    // reaches the caller.
                    loginListener.loginFailed();
                    loggerResponse(response);
                }

            }

            // Retrofit calls this when the request cannot complete, for example with no network,
            // or when the reply cannot be processed. The listener gets no message.
            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                loginListener.loginFailed();
                loggerThrowable(call, t);
            }
        });
    }

    /**
     * Token login. It signs the dynamic token with an MD5 digest over dynamicToken, tokenKey and
     * the current millisecond timestamp, concatenated in that order. It sends the token, digest
     * and timestamp together. The userName argument is not sent; it is only stored as the login
     * account after success.
     */
    @Override
    public void login4CAS(final Context context, String userName, String dynamicToken, int terminalType, final OnLoginListener loginListener) {
        // The same timestamp string goes into the hash and into the request, so both carry one
        // value.
        String timestamp = String.valueOf(System.currentTimeMillis());//时间戳
        //生成 1 个哈希值，参数顺序：dynamicToken + tokenKey + timestamp
        String tokenKey = "tokenKey";
        // Changing the concatenation order or the key changes the digest. A null result from
        // stringMD5 is sent as null.
        String token = EncryptUtil.stringMD5(dynamicToken + tokenKey + timestamp);
        if (token != null) {
            // Lowercased so the hex digest is sent in one fixed case whatever case EncryptUtil
            // returns.
            token = token.toLowerCase();
        }
        // Fresh session id for this attempt, stored only after the server accepts the token.
        final String sessionid = UUID.randomUUID().toString();

        // Unlike login, these device strings are sent without replacing spaces.
        String terminalVersionName = PhoneMsgUtils.getVersionName(context);
        String terminalVersionBrandModel = PhoneMsgUtils.getPhoneFirmsInfo();
        String terminalVersionPhoneInfo = PhoneMsgUtils.getPhoneSoftInfo();

        loginUserMsgService.getDomainLoginMsg(dynamicToken, token,
                timestamp, sessionid, 30, terminalType,
                terminalVersionName, terminalVersionBrandModel, terminalVersionPhoneInfo).enqueue(new Callback<LoginUserMsgEntity>() {

            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                if (response.isSuccessful()) {
                    // Same preference updates as login, except that no user role is stored and no
                    // login error record is cleared. The role only goes to the listener.
                    if (response.body().isSuccess()) {
                        PreferencesUtils.setAvatarsImg(context, null);
                        PreferencesUtils.setUserCode(context, response.body().data.getUserCode());
                        PreferencesUtils.setOrgName(context, response.body().data.getOrgName());
                        if (!TextUtils.isEmpty(response.body().data.getUserName())) {
                            PreferencesUtils.setUserName(context, response.body().data.getUserName());
                        }
                        PreferencesUtils.setShortOrgName(mContext, response.body().data.getOrgNameShort());

                        // Same avatar rule as in login: a relative path gets the server URL prefix
                        // and the flag true; anything else is stored as is with the flag false.
                        if (!TextUtils.isEmpty(response.body().data.getAvatarsImg())) {
                            if (!response.body().data.getAvatarsImg().contains("http")) {
                                PreferencesUtils.setAvatarsImg(context, PreferencesUtils.getServerUrlUploaded(mContext, "") + response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                            } else {
                                PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                            }
                        } else {
                            PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                        }
                        PreferencesUtils.setAccount(context, sessionid);
                        // The userName argument becomes the stored login account, because it is
                        // not part of the request.
                        PreferencesUtils.setLoginAccount(context, userName);
                        // Same first-run defaults as in login, written only while the marker is
                        // still null.
                        if (PreferencesUtils.getConfigured(context) == null) {
                            PreferencesUtils.setIsCourseConfigured(context, true);
                            PreferencesUtils.setIsHomeworkConfigured(context, true);
                            PreferencesUtils.setIsEvaluateConfigured(context, true);
                            PreferencesUtils.setIsErrorConfigured(context, true);
                            PreferencesUtils.setIsNoteConfigured(context, true);
                            PreferencesUtils.setIsResConfigured(context, true);
                            PreferencesUtils.setConfigured(context, "not first");
                        }

                        User user = new User();
                        loginListener.loginSuccess(user, response.body().data.getUserRole());
                    } else {
                        // Business failures are not recorded with ErrorRecordUtil here, unlike in
                        // password login.
                        loginListener.loginFailed(response.body().getBizMsg());
                        loggerResponse(response);
                    }
                } else {
                    loginListener.loginFailed();
                    loggerResponse(response);
                }
            }

            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                loginListener.loginFailed();
                loggerThrowable(call, t);
            }
        });
    }


    /**
     * 将登录信息保存在SharedPreference
     */
    @Override
    public void saveSP(Context context, String account, String password) {
        // No network call. The password and account go into preferences, and the flag written
        // below is what getFlag reads back.
        PreferencesUtils.setPassword(context, password);
        PreferencesUtils.setLoginAccount(context, account);
        //1为登录用户
        PreferencesUtils.setLoginFlag(context, 1);
    }

    @Override
    public Integer getFlag(Context context) {
        // Returns whatever PreferencesUtils holds for the login flag, which saveSP sets. What it
        // returns before saveSP has run is decided by PreferencesUtils.
        return PreferencesUtils.getLoginFlag(context);
    }

    @Override
    public void getSchoolList(String keyWords, int pageNum, int pageSize, OnCommonListListener<ArrayList<LoginSearchSchoolEntity.DataBean>> listener) {
        // Each school in the reply is copied into a new DataBean holding only orgCode and orgName;
        // other fields are dropped. Order is kept, so two schools give a two-element list, and an
        // empty data list gives an empty list to onSuccess.
        loginUserMsgService.getSchoolList(keyWords, pageNum, pageSize).enqueue(new Callback<LoginSearchSchoolEntity>() {
            @Override
            public void onResponse(Call<LoginSearchSchoolEntity> call, Response<LoginSearchSchoolEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<LoginSearchSchoolEntity.DataBean> schoolList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            LoginSearchSchoolEntity.DataBean bean = new LoginSearchSchoolEntity.DataBean();
                            bean.setOrgCode(response.body().getData().get(i).getOrgCode());
                            bean.setOrgName(response.body().getData().get(i).getOrgName());
                            schoolList.add(bean);
                        }
                        listener.onSuccess(schoolList);
                    } else {
                        // A business failure forwards bizMsg. HTTP and transport failures below
                        // call onFail with no message.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LoginSearchSchoolEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getClassList(String orgCode, OnFindAccountClassListListener listener) {
        // Turns the flat class list into grade-based structures for the caller in one pass over
        // the reply.
        loginUserMsgService.getClassList(orgCode).enqueue(new Callback<FindAccountClassListEntity>() {
            @Override
            public void onResponse(Call<FindAccountClassListEntity> call, Response<FindAccountClassListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        List<String> gradeList = new ArrayList<>();
                        Map<String, List<FindAccountClassListEntity.DataBean>> classMap = new HashMap<>();
                        //每个key对应该年级下所有班级名的集合
                        Map<String, List<String>> clazzNameMap = new HashMap<>();
                        // Rows (G1,C1), (G2,C2), (G1,C3) give gradeList [G1, G2], classMap G1 ->
                        // [C1, C3] and G2 -> [C2], and clazzNameMap G1 -> ["C1","C3"] and G2 ->
                        // ["C2"]. Classes stay in reply order within each grade.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Grouping is keyed on gradeName, not gradeCode, so two rows with the
                            // same grade name but different codes fall into one group. The two
                            // maps are always filled together, so clazzNameMap.get finds a list
                            // whenever classMap contains the key.
                            if (classMap.containsKey(response.body().getData().get(i).getGradeName())) {
                                FindAccountClassListEntity.DataBean bean = new FindAccountClassListEntity.DataBean();
                                bean.setClassCode(response.body().getData().get(i).getClassCode());
                                bean.setClassName(response.body().getData().get(i).getClassName());
                                bean.setGradeCode(response.body().getData().get(i).getGradeCode());
                                bean.setGradeName(response.body().getData().get(i).getGradeName());
                                classMap.get(response.body().getData().get(i).getGradeName()).add(bean);
                                clazzNameMap.get(response.body().getData().get(i).getGradeName()).add(response.body().getData().get(i).getClassName());
                            } else {
                                List<FindAccountClassListEntity.DataBean> clazzs = new ArrayList<>();
                                List<String> clazzeNames = new ArrayList<>();
                                FindAccountClassListEntity.DataBean bean = new FindAccountClassListEntity.DataBean();
                                bean.setClassCode(response.body().getData().get(i).getClassCode());
                                bean.setClassName(response.body().getData().get(i).getClassName());
                                bean.setGradeCode(response.body().getData().get(i).getGradeCode());
                                bean.setGradeName(response.body().getData().get(i).getGradeName());
                                clazzs.add(bean);
                                clazzeNames.add(response.body().getData().get(i).getClassName());
                                classMap.put(response.body().getData().get(i).getGradeName(), clazzs);
                                clazzNameMap.put(response.body().getData().get(i).getGradeName(), clazzeNames);
                                // A grade name enters gradeList only the first time it is seen, so
                                // the list holds no duplicates and follows first-appearance order.
                                gradeList.add(response.body().getData().get(i).getGradeName());
                            }
                        }
                        // All three structures are complete before the single onSuccess call.
                        listener.onSuccess(gradeList, classMap, clazzNameMap);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FindAccountClassListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void checkIsNameRepeat(String userName, String orgCode, String gradeCode, String adminClassCode, OnFindAccountMateInfoListener listener) {
        // Asks whether the named student exists in the given org, grade and class, and branches on
        // sameNameCount in the reply.
        final Call<checkIsNameRepeatEntity> call = loginUserMsgService.checkIsNameRepeat(userName, orgCode, gradeCode, adminClassCode);
        final String tag = userName + ";" + orgCode + ";" + gradeCode + ";" + adminClassCode;
        call.enqueue(new Callback<checkIsNameRepeatEntity>() {
            @Override
            public void onResponse(Call<checkIsNameRepeatEntity> call, Response<checkIsNameRepeatEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        FindAccountMateInfoEntity bean = new FindAccountMateInfoEntity();
                        // A count of 1 sends onSuccess(true) with seven student fields copied into
                        // the bean. A count of 0 sends onFail with a fixed text. A count of 2 or
                        // more sends onSuccess(false) with an empty bean. A negative count matches
                        // no branch, and no callback runs.
                        if (response.body().getData().getSameNameCount() == 1) {
                            //该班级下同名同学只有一人
                            bean.setUserCode(response.body().getData().getUserCode());
                            bean.setAdminClassCode(response.body().getData().getAdminClassCode());
                            bean.setAvatarsImg(response.body().getData().getAvatarsImg());
                            bean.setGradeCode(response.body().getData().getGradeCode());
                            bean.setOrgCode(response.body().getData().getOrgCode());
                            bean.setStudentNumber(response.body().getData().getStudentNumber());
                            bean.setUserName(response.body().getData().getUserName());
                            listener.onSuccess(true, bean);
                        } else if (response.body().getData().getSameNameCount() == 0) {
                            //该班级下无此同学
                            listener.onFail("查无此人");
                        } else if (response.body().getData().getSameNameCount() >= 2) {
                            //该班级下同名同学不止一人
                            listener.onSuccess(false, bean);
                        }
                    } else {
                        // Business failures forward the server's bizMsg; the two failure paths
                        // below pass no message.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<checkIsNameRepeatEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void checkCode(String userId, String userName, String orgCode, String gradeCode, String adminClassCode, final OnFindAccountMateInfoListener listener) {
        // Sends userId together with the name and class codes. On success it always calls
        // onSuccess(true) with the same seven fields checkIsNameRepeat copies for a single match.
        loginUserMsgService.checkCode(userId, userName, orgCode, gradeCode, adminClassCode).enqueue(new Callback<checkIsNameRepeatEntity>() {
            @Override
            public void onResponse(Call<checkIsNameRepeatEntity> call, Response<checkIsNameRepeatEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        FindAccountMateInfoEntity bean = new FindAccountMateInfoEntity();
                        bean.setUserCode(response.body().getData().getUserCode());
                        bean.setAdminClassCode(response.body().getData().getAdminClassCode());
                        bean.setAvatarsImg(response.body().getData().getAvatarsImg());
                        bean.setGradeCode(response.body().getData().getGradeCode());
                        bean.setOrgCode(response.body().getData().getOrgCode());
                        bean.setStudentNumber(response.body().getData().getStudentNumber());
                        bean.setUserName(response.body().getData().getUserName());
                        listener.onSuccess(true, bean);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<checkIsNameRepeatEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void findClassMate(String orgCode, String gradeCode, String adminClassCode, String userName, String identityId, String mode, OnCommonListListener<List<FindAccountMateInfoEntity>> listener) {
        // The constant 30 is passed through unchanged. Each entry of data.list becomes a new
        // FindAccountMateInfoEntity with the same seven fields, in reply order. An empty list
        // yields onSuccess with an empty list.
        loginUserMsgService.findClassMate(orgCode, gradeCode, adminClassCode, userName, identityId, mode, 30).enqueue(new Callback<FindAccountClassMateEntity>() {
            @Override
            public void onResponse(Call<FindAccountClassMateEntity> call, Response<FindAccountClassMateEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        List<FindAccountMateInfoEntity> stuList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().getList().size(); i++) {
                            FindAccountMateInfoEntity bean = new FindAccountMateInfoEntity();
                            bean.setUserCode(response.body().getData().getList().get(i).getUserCode());
                            bean.setAdminClassCode(response.body().getData().getList().get(i).getAdminClassCode());
                            bean.setAvatarsImg(response.body().getData().getList().get(i).getAvatarsImg());
                            bean.setGradeCode(response.body().getData().getList().get(i).getGradeCode());
                            bean.setOrgCode(response.body().getData().getList().get(i).getOrgCode());
                            bean.setStudentNumber(response.body().getData().getList().get(i).getStudentNumber());
                            bean.setUserName(response.body().getData().getList().get(i).getUserName());
                            stuList.add(bean);
                        }
                        listener.onSuccess(stuList);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FindAccountClassMateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void checkMate(String classMateCode, String userCode, String phoneNum, OnFindAccountSuccessListener listener) {
        // Sends the classmate code, the user code and the phone number with the constant 30. On
        // success the reply entity itself is handed to the listener, not a copy.
        loginUserMsgService.checkMate(classMateCode, userCode, phoneNum, 30).enqueue(new Callback<FindAccountSuccessEntity>() {
            @Override
            public void onResponse(Call<FindAccountSuccessEntity> call, Response<FindAccountSuccessEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        FindAccountSuccessEntity entity = response.body();
                        listener.onSuccess(entity);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FindAccountSuccessEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 请求验证码
     */
    @Override
    public void getLoginVerifyCode(String mobile, final OnCommonRetrofitListener listener) {
        // Only asks the server to issue a code. Success passes true and no reply data;
        // checkCaptcha and verifyCodeLogin take a phone and a code as input.
        loginUserMsgService.getLoginVerifyCode(mobile).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 获取与wx绑定的用户列表
     *
     * @param openId
     * @param listener
     */
    @Override
    public void getWxBindUserList(String openId, final OnCommonRetrofitListener<WxBindUserListEntity> listener) {
        // Every failure path here passes a message. It is the server's bizMsg when that has
        // non-blank text, otherwise a fixed fallback text, and the same fallback is used for HTTP
        // and transport failures.
        loginUserMsgService.getWxBindUserList(openId).enqueue(new Callback<WxBindUserListEntity>() {
            @Override
            public void onResponse(Call<WxBindUserListEntity> call, Response<WxBindUserListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        // The trim() check makes a bizMsg of only spaces count as empty, so "  "
                        // falls back to the fixed text.
                        if (!TextUtils.isEmpty(response.body().getBizMsg()) && !TextUtils.isEmpty(response.body().getBizMsg().trim())) {
                            listener.onFail(response.body().getBizMsg());
                        } else {
                            listener.onFail("获取绑定用户列表失败");
                        }
                    }
                } else {
                    listener.onFail("获取绑定用户列表失败");
                }
            }

            @Override
            public void onFailure(Call<WxBindUserListEntity> call, Throwable t) {
                listener.onFail("获取绑定用户列表失败");
            }
        });
    }

    /**
     * 保存新老用户信息至服务器
     *
     * @param openId
     * @param account
     * @param userRole
     */
    @Override
    public void saveWx(Context context, String openId, String account, String userRole, final OnCommonRetrofitListener listener) {
        // Sends the open id, account and role together with the session id saved by the last
        // successful login. If no login stored one, whatever getAccount returns is sent.
        loginUserMsgService.saveWx(openId, account, userRole, PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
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
        });
    }

    /**
     * 用户登录
     *
     * @param context
     * @param account
     */
    @Override
    public void wxLogin(final Context context, String account, final OnCommonRetrofitListener<LoginUserMsgEntity> listener) {
        // Logs in with an account and no password. A new session id is sent and stored on success,
        // but the account is not stored with setLoginAccount, and the whole reply entity goes to
        // the listener.
        final String sessionid = UUID.randomUUID().toString();
        String terminalVersionName = PhoneMsgUtils.getVersionName(context);
        String terminalVersionBrandModel = PhoneMsgUtils.getPhoneFirmsInfo();
        String terminalVersionPhoneInfo = PhoneMsgUtils.getPhoneSoftInfo();

        // Device strings are sent without replacing spaces, and no terminal type is passed.
        loginUserMsgService.wxLogin(account, sessionid, 30,
                terminalVersionName, terminalVersionBrandModel, terminalVersionPhoneInfo).enqueue(new Callback<LoginUserMsgEntity>() {

            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                if (response.isSuccessful()) {
                    // Same preference updates as login minus the role, the login account and the
                    // error record.
                    if (response.body().isSuccess()) {
                        PreferencesUtils.setAvatarsImg(context, null);
                        PreferencesUtils.setUserCode(context, response.body().data.getUserCode());
                        PreferencesUtils.setOrgName(context, response.body().data.getOrgName());

                        if (!TextUtils.isEmpty(response.body().data.getUserName())) {
                            PreferencesUtils.setUserName(context, response.body().data.getUserName());
                        }
                        PreferencesUtils.setShortOrgName(mContext, response.body().data.getOrgNameShort());

                        // Same avatar rule as login: relative paths get the server URL prefix and
                        // the flag true.
                        if (!TextUtils.isEmpty(response.body().data.getAvatarsImg())) {
                            if (!response.body().data.getAvatarsImg().contains("http")) {
                                PreferencesUtils.setAvatarsImg(context, PreferencesUtils.getServerUrlUploaded(mContext, "") + response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                            } else {
                                PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                            }
                        } else {
                            PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                        }
                        // The session id is stored so saveWx and cancelWx can send it afterwards.
                        PreferencesUtils.setAccount(context, sessionid);
                        if (PreferencesUtils.getConfigured(context) == null) {
                            PreferencesUtils.setIsCourseConfigured(context, true);
                            PreferencesUtils.setIsHomeworkConfigured(context, true);
                            PreferencesUtils.setIsEvaluateConfigured(context, true);
                            PreferencesUtils.setIsErrorConfigured(context, true);
                            PreferencesUtils.setIsNoteConfigured(context, true);
                            PreferencesUtils.setIsResConfigured(context, true);
                            PreferencesUtils.setConfigured(context, "not first");
                        }
                        listener.onSuccess(response.body());
                    } else {
                        // Business failures are passed to loggerResponse; the HTTP and transport
                        // failures below are not.
                        listener.onFail(response.body().getBizMsg());
                        loggerResponse(response);
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 解绑
     *
     * @param openId
     * @param listener
     */
    @Override
    public void cancelWx(String openId, Context context, final OnCommonRetrofitListener listener) {
        // Unbinds using the stored session id from getAccount. Success returns only true, not the
        // reply body.
        loginUserMsgService.cancelWx(openId, PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonDataEntity>() {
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
        });
    }

    /**
     * 校验验证码是否是正确的
     */
    @Override
    public void checkCaptcha(String phone, String captcha, final OnCommonRetrofitListener listener) {
        // Every failure path gives the listener text: a non-blank bizMsg, or else one fixed retry
        // message. HTTP and transport failures use that same message.
        loginUserMsgService.checkCaptcha(phone, captcha).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    // bizMsg is read before the success test and used only on the failure branch.
                    String msg = response.body().getBizMsg();
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    }else {
                        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())){
                            listener.onFail(msg);
                        }else {
                            listener.onFail("验证失败，再试一下吧");
                        }
                    }
                } else {
                    listener.onFail("验证失败，再试一下吧");
                }
            }


            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                listener.onFail("验证失败，再试一下吧");
            }
        });
    }
    @Override
    public void getQQBindUserList(String openId, final OnCommonRetrofitListener<QQBindUserListEntity> listener) {
        // Same shape as getWxBindUserList, for QQ open ids, with the same blank-message fallback.
        loginUserMsgService.getQQBindUserList(openId).enqueue(new Callback<QQBindUserListEntity>() {
            @Override
            public void onResponse(Call<QQBindUserListEntity> call, Response<QQBindUserListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        if (!TextUtils.isEmpty(response.body().getBizMsg()) && !TextUtils.isEmpty(response.body().getBizMsg().trim())) {
                            listener.onFail(response.body().getBizMsg());
                        } else {
                            listener.onFail("获取绑定用户列表失败");
                        }
                    }
                } else {
                    listener.onFail("获取绑定用户列表失败");
                }
            }

            @Override
            public void onFailure(Call<QQBindUserListEntity> call, Throwable t) {
                listener.onFail("获取绑定用户列表失败");
            }
        });
    }

    /**
     * Mirrors wxLogin through the service's qqLogin request. It uses the same session id handling
     * and preference updates, and does not store the login account.
     */
    @Override
    public void qqLogin(final Context context, String account, final OnCommonRetrofitListener<LoginUserMsgEntity> listener) {
        final String sessionid = UUID.randomUUID().toString();
        String terminalVersionName = PhoneMsgUtils.getVersionName(context);
        String terminalVersionBrandModel = PhoneMsgUtils.getPhoneFirmsInfo();
        String terminalVersionPhoneInfo = PhoneMsgUtils.getPhoneSoftInfo();

        loginUserMsgService.qqLogin(account, sessionid, 30,
                terminalVersionName, terminalVersionBrandModel, terminalVersionPhoneInfo).enqueue(new Callback<LoginUserMsgEntity>() {

            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        PreferencesUtils.setAvatarsImg(context, null);
                        PreferencesUtils.setUserCode(context, response.body().data.getUserCode());
                        PreferencesUtils.setOrgName(context, response.body().data.getOrgName());

                        if (!TextUtils.isEmpty(response.body().data.getUserName())) {
                            PreferencesUtils.setUserName(context, response.body().data.getUserName());
                        }
                        PreferencesUtils.setShortOrgName(mContext, response.body().data.getOrgNameShort());

                        // Same avatar rule as the other logins.
                        if (!TextUtils.isEmpty(response.body().data.getAvatarsImg())) {
                            if (!response.body().data.getAvatarsImg().contains("http")) {
                                PreferencesUtils.setAvatarsImg(context, PreferencesUtils.getServerUrlUploaded(mContext, "") + response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                            } else {
                                PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                            }
                        } else {
                            PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                        }
                        // The stored session id is what saveQQ and cancelQQ send later.
                        PreferencesUtils.setAccount(context, sessionid);
                        if (PreferencesUtils.getConfigured(context) == null) {
                            PreferencesUtils.setIsCourseConfigured(context, true);
                            PreferencesUtils.setIsHomeworkConfigured(context, true);
                            PreferencesUtils.setIsEvaluateConfigured(context, true);
                            PreferencesUtils.setIsErrorConfigured(context, true);
                            PreferencesUtils.setIsNoteConfigured(context, true);
                            PreferencesUtils.setIsResConfigured(context, true);
                            PreferencesUtils.setConfigured(context, "not first");
                        }
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                        loggerResponse(response);
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 保存新老用户信息至服务器
     *
     * @param openId
     * @param account
     * @param userRole
     */
    @Override
    public void saveQQ(Context context, String openId, String account, String userRole, final OnCommonRetrofitListener listener) {
        // QQ counterpart of saveWx, also sending the session id stored by the last successful
        // login.
        loginUserMsgService.saveQQ(openId, account, userRole, PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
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
        });
    }


    @Override
    public void cancelQQ(String openId, Context context, final OnCommonRetrofitListener listener) {
        // Calls the service's cancelQq with the stored session id. Success yields true only.
        loginUserMsgService.cancelQq(openId, PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonDataEntity>() {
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
        });
    }

    @Override
    public void checkQQIsEixt(String openId, Context context, final OnCommonRetrofitListener listener) {
        // Neither the HTTP status nor the isSuccess flag is checked. Any reply with a parsed body
        // goes to onSuccess, so the caller reads the result from the CommonDataEntity. Only a null
        // body or a transport failure gives onFail.
        loginUserMsgService.checkIsQQAccountExist(openId).enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                // Retrofit returns a null body() for a non-2xx reply, so such replies end up in
                // onFail here.
                if (response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void checkWxIsEixt(String openId, Context context, final OnCommonRetrofitListener listener) {
        // Same handling as checkQQIsEixt, for wx open ids: a parsed body succeeds whatever its
        // flag.
        loginUserMsgService.checkIsWxAccountExist(openId).enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                if (response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 使用手机号和验证码进行登录
     *
     * @param context
     * @param mobile
     * @param captcha
     * @param listener
     */
    @Override
    public void verifyCodeLogin(final Context context, String mobile, String captcha, final OnCommonRetrofitListener<LoginUserMsgEntity> listener) {
        // Phone-and-code login. It sends the mobile, the code and a new session id with no device
        // information, then applies the same preference updates as wxLogin before returning the
        // whole reply.
        final String sessionid = UUID.randomUUID().toString();
        loginUserMsgService.verifyCodeLogin(mobile, captcha, sessionid).enqueue(new Callback<LoginUserMsgEntity>() {
            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Same update sequence as wxLogin: avatar reset, user code, org names and
                        // a non-empty user name.
                        PreferencesUtils.setAvatarsImg(context, null);
                        PreferencesUtils.setUserCode(context, response.body().data.getUserCode());
                        PreferencesUtils.setOrgName(context, response.body().data.getOrgName());

                        if (!TextUtils.isEmpty(response.body().data.getUserName())) {
                            PreferencesUtils.setUserName(context, response.body().data.getUserName());
                        }
                        PreferencesUtils.setShortOrgName(mContext, response.body().data.getOrgNameShort());

                        // Same avatar rule as the other logins: relative paths get the server URL
                        // prefix and the flag true.
                        if (!TextUtils.isEmpty(response.body().data.getAvatarsImg())) {
                            if (!response.body().data.getAvatarsImg().contains("http")) {
                                PreferencesUtils.setAvatarsImg(context, PreferencesUtils.getServerUrlUploaded(mContext, "") + response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                            } else {
                                PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                            }
                        } else {
                            PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                        }
                        // The session id is stored only after the code is accepted.
                        PreferencesUtils.setAccount(context, sessionid);
                        // Same first-run defaults as the other logins, written only while the
                        // marker is still null.
                        if (PreferencesUtils.getConfigured(context) == null) {
                            PreferencesUtils.setIsCourseConfigured(context, true);
                            PreferencesUtils.setIsHomeworkConfigured(context, true);
                            PreferencesUtils.setIsEvaluateConfigured(context, true);
                            PreferencesUtils.setIsErrorConfigured(context, true);
                            PreferencesUtils.setIsNoteConfigured(context, true);
                            PreferencesUtils.setIsResConfigured(context, true);
                            PreferencesUtils.setConfigured(context, "not first");
                        }
                        listener.onSuccess(response.body());
                    } else {
                        // Business rejections go to loggerResponse; HTTP and transport failures
                        // below only call onFail.
                        listener.onFail(response.body().getBizMsg());
                        loggerResponse(response);
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    private void loggerResponse(Response response) {
        new Gson();
    }

    private void loggerThrowable(Call call, Throwable t) {
    }

}
