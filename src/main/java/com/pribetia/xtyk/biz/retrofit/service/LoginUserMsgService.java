/*
 * Declares the Retrofit endpoints used before and around sign-in: password, token, phone-code and
 * social (QQ and WeChat) login, school and class lookups for recovering an account, captcha and
 * config fetches, and binding or unbinding social identities. Retrofit builds the implementation,
 * and each method only returns a Call, so no request is sent until the caller executes or enqueues
 * it. Most calls carry the session key as the _sessionid4pad_ field or query parameter, but
 * several lookup and check calls take no session argument at all. Form methods send their
 * arguments as a URL-encoded body, and GET methods put them in the query string.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.CommonDataEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.ConfigEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountClassListEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountClassMateEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountSuccessEntity;
import com.pribetia.xtyk.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.xtyk.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.xtyk.bean.retrofit.QQBindUserListEntity;
import com.pribetia.xtyk.bean.retrofit.TokenCheckEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;
import com.pribetia.xtyk.bean.retrofit.checkIsNameRepeatEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginUserMsgService {

    /**
     * 获取登录用户的基本信息
     *
     * @param loginAccount {用户登录的姓名}
     * @param password     {登录密码}
     * @return Call<LoginUserMsgEntity>
     */
    @FormUrlEncoded
    @POST("public/login")
    Call<LoginUserMsgEntity> getLoginMsg(@Field("loginAccount") String loginAccount
            , @Field("password") String password
            , @Field("_sessionid4pad_") String sessionId
            , @Field("deviceType") int deviceType
            , @Field("areaCode") int areaCode
            , @Field("appVerInfo") String appVerInfo
            , @Field("deviceBrand") String deviceBrand
            , @Field("deviceOsVer") String deviceOsVer
    );

    /**
     * 检测关联账号重复性
     *
     * @return Call<checkIsNameRepeatEntity>
     */
    @FormUrlEncoded
    @POST("main/public/account/reclaim/check/username")
    Call<checkIsNameRepeatEntity> checkIsNameRepeat(@Field("orgCode") String orgCode
            , @Field("gradeCode") String gradeCode
            , @Field("adminClassCode") String adminClassCode
            , @Field("userName") String userName
    );

    /**
     * 检测关联账号（用户代码、学号）重复性
     *
     * @return Call<checkIsNameRepeatEntity>
     */
    @FormUrlEncoded
    @POST("/main/public/account/reclaim/check/studentnumber")
    Call<checkIsNameRepeatEntity> checkCode(@Field("orgCode") String orgCode
            , @Field("gradeCode") String gradeCode
            , @Field("adminClassCode") String adminClassCode
            , @Field("userName") String userName
            , @Field("studentNumber") String studentNumber
    );

    /**
     * 获取学校列表
     *
     * @return Call<LoginSearchSchoolEntity>
     */
    @FormUrlEncoded
    @POST("resorg/public/common/shareorglist")
    Call<LoginSearchSchoolEntity> getSchoolList(@Field("orgName") String orgName
            , @Field("pageNo") int pageNo
            , @Field("pageSize") int pageSize
    );

    /**
     * 根据学校id 获取班级列表
     *
     * @return Call<FindAccountClassListEntity>
     */
    @FormUrlEncoded
    @POST("main/public/account/shareadminclasslist")
    Call<FindAccountClassListEntity> getClassList(@Field("orgCode") String orgCode);

    /**
     * 获取绑定账户同班同学列表
     *
     * @return Call<FindAccountClassMateEntity>
     */
    @FormUrlEncoded
    @POST("main/public/account/class/student/list")
    Call<FindAccountClassMateEntity> findClassMate(@Field("orgCode") String orgCode
            , @Field("gradeCode") String gradeCode
            , @Field("adminClassCode") String adminClassCode
            , @Field("userName") String userName
            , @Field("userCode") String userCode
            , @Field("studentNumber") String studentNumber
            , @Field("deviceType") int deviceType
    );

    /**
     * 回收账号检测接口
     *
     * @return Call<FindAccountSuccessEntity>
     */
    @FormUrlEncoded
    @POST("main/public/account/class/student/check")
    Call<FindAccountSuccessEntity> checkMate(@Field("orgCode") String orgCode
            , @Field("userCode") String userCode
            , @Field("checkUserCodes") String checkUserCodes
            , @Field("deviceType") int deviceType
    );

    /**
     * 检测验证码是否正确
     *
     * @return Call<CommonEntity>
     */
    @GET("/main/public/captcha/checkCaptcha")
    Call<CommonEntity> checkCaptcha(@Query("guid") String guid
            , @Query("captcha") String captcha
    );

    /**
     * 从url获取配置信息
     *
     * @return Call<ConfigEntity>
     */
    @GET()
    Call<ConfigEntity> getConfig(@Url String url);

    /**
     * 登录系统获取个人信息
     *
     * @return Call<LoginUserMsgEntity>
     */
    @FormUrlEncoded
    @POST("/public/login")
    Call<LoginUserMsgEntity> getDomainLoginMsg(@Field("loginAccount") String loginAccount
            , @Field("token") String token
            , @Field("timestamp") String timestamp
            , @Field("_sessionid4pad_") String sessionId
            , @Field("deviceType") int deviceType
            , @Field("areaCode") int areaCode
            , @Field("appVerInfo") String appVerInfo
            , @Field("deviceBrand") String deviceBrand
            , @Field("deviceOsVer") String deviceOsVer
    );

    /**
     * 验证当前sessionId是否是与domain中的关联
     */
    @GET("/main/public/sysTokenMapping/check")
    Call<TokenCheckEntity> checkSysToken(@Query("token") String token,
                                         @Query("_sessionid4pad_") String sessionId);


    /**
     * 获得QQ绑定用户列表
     */
    @GET("/public/user/qq/getBindingList")
    Call<QQBindUserListEntity> getQQBindUserList(@Query("unionId") String unionId);

    /**
     * 获得微信绑定用户列表
     */
    @GET("/public/user/weixin/getBindingList")
    Call<WxBindUserListEntity> getWxBindUserList(@Query("unionId") String unionId);

    /**
     * QQ登录
     */
    @FormUrlEncoded
    @POST("public/qq/login")
    Call<LoginUserMsgEntity> qqLogin(@Field("unionId") String unionId
            , @Field("_sessionid4pad_") String sessionId
            , @Field("deviceType") int deviceType
            , @Field("appVerInfo") String appVerInfo
            , @Field("deviceBrand") String deviceBrand
            , @Field("deviceOsVer") String deviceOsVer
    );

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("public/weixin/login")
    Call<LoginUserMsgEntity> wxLogin(@Field("unionId") String unionId
            , @Field("_sessionid4pad_") String sessionId
            , @Field("deviceType") int deviceType
            , @Field("appVerInfo") String appVerInfo
            , @Field("deviceBrand") String deviceBrand
            , @Field("deviceOsVer") String deviceOsVer
    );

    /**
     * Asks whether an account exists for this QQ unionId, sending only that id in the query string
     * and no session key; checkIsWxAccountExist below is the same call on the weixin path.
     */
    @GET("public/qq/flagexist")
    Call<CommonDataEntity> checkIsQQAccountExist(@Query("unionId") String unionId);

    /**
     * Weixin counterpart of the call above, returning the same CommonDataEntity.
     */
    @GET("public/weixin/flagexist")
    Call<CommonDataEntity> checkIsWxAccountExist(@Query("unionId") String unionId);

    /**
     * Sends a QQ bind request with a GET, so the unionId, accessToken, openId and session key all
     * travel as query parameters rather than in a form body; saveWx mirrors it on the weixin path.
     */
    @GET("common/user/qq/bind")
    Call<CommonDataEntity> saveQQ(@Query("unionId") String unionId
            , @Query("accessToken") String accessToken
            , @Query("openId") String openId
            , @Query("_sessionid4pad_") String sessionId
    );

    @GET("common/user/weixin/bind")
    Call<CommonDataEntity> saveWx(@Query("unionId") String unionId
            , @Query("accessToken") String accessToken
            , @Query("openId") String openId
            , @Query("_sessionid4pad_") String sessionId
    );

    /**
     * Unbinding takes only the unionId and session key, not the access token or openId that
     * binding sends.
     */
    @GET("common/user/qq/cancel")
    Call<CommonDataEntity> cancelQq(@Query("unionId") String unionId
            ,@Query("_sessionid4pad_") String sessionId
    );

    @GET("common/user/weixin/cancel")
    Call<CommonDataEntity> cancelWx(@Query("unionId") String unionId
            ,@Query("_sessionid4pad_") String sessionId
    );

    /**
     * Requests a login verification code for the phone number; only the phone goes in the query,
     * and the reply is a plain CommonEntity.
     */
    @GET("public/phone/login/verifycode")
    Call<CommonEntity> getLoginVerifyCode(@Query("phone")String phone);

    /**
     * Completes phone login by sending the phone, the verification code and the session key as
     * query parameters; the reply is the same LoginUserMsgEntity that password, token and social
     * login return.
     */
    @GET("public/phone/login")
    Call<LoginUserMsgEntity> verifyCodeLogin(@Query("phone")String phone,
                                             @Query("verifyCode")String code,
                                             @Query("_sessionid4pad_")String sessionId);

    /**
     * Changes the password with a form POST; the Java names oldPwd and newPwd map to the
     * oldLoginPwd and newLoginPwd fields, and the relative path resolves under the base URL.
     */
    @FormUrlEncoded
    @POST("common/loginPwd/modify")
    Call<CommonEntity> changePassword(@Field("oldLoginPwd")String oldPwd,@Field("newLoginPwd")String newPwd,
                                      @Field("_sessionid4pad_")String sessionId);
}
