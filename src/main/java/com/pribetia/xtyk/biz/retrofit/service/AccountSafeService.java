/*
 * Declares the Retrofit endpoints for account safety: reading the bound phone and mail, binding
 * and unbinding them, sending and checking codes, and resetting a password by phone. Paths under
 * /main/user carry the `_sessionid4pad_` field, while those under /main/public carry none. Every
 * POST here is form-encoded, and each returned Call does nothing until it is executed or enqueued.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.LoginUserMsgEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Account safety: the bound phone and mail, their codes, and the password reset by phone.
 */
public interface AccountSafeService {

    @GET("/main/user/accountsafe/info")
    Call<AccountSafeInfoEntity> getAccountInfo(@Query("_sessionid4pad_") String sessionId);

    /**
     * The password is sent as given in a form field, and only the common result envelope comes
     * back.
     */
    @FormUrlEncoded
    @POST("/main/user/password/check")
    Call<CommonEntity> checkPassword(@Field("password") String password, @Field("_sessionid4pad_") String sessionId);

    /**
     * Binding a mobile takes a code along with the number. Binding a mail takes no code.
     */
    @FormUrlEncoded
    @POST("/main/user/mobile/binding")
    Call<CommonEntity> bindingMobile(@Field("mobile") String mobile, @Field("code") String code, @Field("_sessionid4pad_") String sessionId);

    /**
     * Unbinding sends only the session, so it acts on whatever phone the session's account has
     * bound.
     */
    @FormUrlEncoded
    @POST("/main/user/mobile/unbinding")
    Call<CommonEntity> unBundlingPhone(@Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/main/user/mail/binding")
    Call<CommonEntity> bindingMail(@Field("mail") String mail, @Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/main/user/mail/send")
    Call<CommonEntity> sendMail(@Field("mail") String mail, @Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/main/user/mail/check")
    Call<CommonEntity> checkMail(@Field("mail") String mail, @Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/main/user/mail/unbinding")
    Call<CommonEntity> unBundlingMail(@Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/main/user/mobile/sendcode")
    Call<CommonEntity> sendVerificationCode(@Field("mobile") String mobile, @Field("_sessionid4pad_") String sessionId);

    /**
     * Unlike the others here, it answers with a LoginUserMsgEntity rather than the common
     * envelope, and it sends no session.
     */
    @FormUrlEncoded
    @POST("/main/public/mobile/checkcode")
    Call<LoginUserMsgEntity> checkVerificationCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * The existence check and the public code request take only the mobile number.
     */
    @FormUrlEncoded
    @POST("/main/public/mobile/exist")
    Call<CommonEntity> checkIsPhoneNumExist(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/main/public/mobile/sendcode")
    Call<CommonEntity> getVerificationCode(@Field("mobile") String mobile);

    /**
     * The mobile, the code and the new password travel in one request, with no session.
     */
    @FormUrlEncoded
    @POST("/main/public/password/reset")
    Call<CommonEntity> resetPsw(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);
}
