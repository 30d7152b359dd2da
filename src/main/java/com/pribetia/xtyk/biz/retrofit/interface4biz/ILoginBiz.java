/*
 * Declares login by sign id and password, by CAS, by verification code and by QQ or Wx id, along
 * with school and class lookups, saving, checking and cancelling QQ and Wx bindings, and a
 * find-account sequence of classmate, name, mate and code checks. Every method except getFlag and
 * saveSP reports through a listener. getFlag returns an Integer directly, and saveSP takes a key
 * and a value with no listener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.xtyk.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.xtyk.bean.retrofit.QQBindUserListEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountClassListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountMateInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountSuccessListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginListener;

import java.util.ArrayList;
import java.util.List;

public interface ILoginBiz {
    /**
     * Carries an isRqCode flag that login4CAS lacks; otherwise both take the same signId,
     * password, loginCode and OnLoginListener.
     */
    void login(Context context, String signId, String password, int loginCode, boolean isRqCode, OnLoginListener listener);
    void login4CAS(Context context, String signId, String password, int loginCode, OnLoginListener listener);
    void getLoginVerifyCode(String loginName, OnCommonRetrofitListener listener);
    void verifyCodeLogin(Context context, String loginName, String verifyCode, OnCommonRetrofitListener<LoginUserMsgEntity> listener);
    void checkCaptcha(String schoolId, String captcha, OnCommonRetrofitListener listener);
    void qqLogin(Context context, String openId, OnCommonRetrofitListener<LoginUserMsgEntity> listener);
    void wxLogin(Context context, String code, OnCommonRetrofitListener<LoginUserMsgEntity> listener);
    void getSchoolList(String schoolName, int page, int pageSize, OnCommonListListener<ArrayList<LoginSearchSchoolEntity.DataBean>> listening);
    /**
     * The result is a boxed Integer, so it can be null, and unboxing a null throws
     * NullPointerException.
     */
    Integer getFlag(Context context);
    void getClassList(String schoolId, OnFindAccountClassListListener listener);

    void getQQBindUserList(String qqOpenId, OnCommonRetrofitListener<QQBindUserListEntity> listener);
    void getWxBindUserList(String qqOpenId, OnCommonRetrofitListener<WxBindUserListEntity> listener);
    void saveQQ(Context context,String qqOpenId,String userId,String type, OnCommonRetrofitListener listener);
    void saveWx(Context context,String qqOpenId,String userId,String type, OnCommonRetrofitListener listener);
    /**
     * The two existence checks and both cancel calls take their id before the Context, while
     * saveQQ and saveWx take the Context first.
     */
    void checkQQIsEixt(String qqOpenId,final Context context, OnCommonRetrofitListener listener);
    void checkWxIsEixt(String wxOpenId,final Context context, OnCommonRetrofitListener listener);
    void cancelWx(String id,final  Context context,OnCommonRetrofitListener listener);
    void cancelQQ(String id,final  Context context,OnCommonRetrofitListener listener);
    void saveSP(Context context,String key,String value);
    /**
     * Delivers a List of FindAccountMateInfoEntity. hcode and userType appear in all four
     * find-account calls, and classId in three of them.
     */
    public void findClassMate(String hcode,String classId,String userType,String markId,String code,String userName,final OnCommonListListener<List<FindAccountMateInfoEntity>> callback);
    public void checkIsNameRepeat(String hcode,String classId,String userType,String name,OnFindAccountMateInfoListener listener);
    public void checkMate(String code,String hcode,String userType,final OnFindAccountSuccessListener listener);
    public void checkCode(String key,String uid,String hcode,String classId,String userType,OnFindAccountMateInfoListener listener);

}
