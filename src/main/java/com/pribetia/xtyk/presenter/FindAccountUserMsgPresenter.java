/*
 * Backs the account-recovery step where the user enters their details. It loads a school's class
 * list, checks whether a name repeats within a class, and verifies a code. All three requests go
 * through one ILoginBiz and show no loading indicator. Failures from every request reach the view
 * through the same onFail overloads.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountClassListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountClassListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountMateInfoListener;
import com.pribetia.xtyk.view.interface4view.IFindAccountUserMsgView;

import java.util.List;
import java.util.Map;

public class FindAccountUserMsgPresenter {

    private IFindAccountUserMsgView iFindAccountUserMsgView;
    private ILoginBiz iLoginBiz;

    public FindAccountUserMsgPresenter (Context context, IFindAccountUserMsgView iFindAccountUserMsgView) {
    this.iFindAccountUserMsgView  = iFindAccountUserMsgView;
    iLoginBiz = new LoginBiz(context);
    }

    public void getClassList(String schoolId) {

        // The biz returns three structures: a list of class strings, a map from strings to class
        // entries, and a map from strings to name lists. All three are passed to the view
        // unchanged, with no lookup done here.
        iLoginBiz.getClassList(schoolId, new OnFindAccountClassListListener() {
            @Override
            public void onSuccess(List<String> clazzList,
                                  Map<String, List<FindAccountClassListEntity.DataBean>> grandeMap,
                                  Map<String, List<String>> clazzNameMap) {
                iFindAccountUserMsgView.onGetClassList(clazzList, grandeMap, clazzNameMap);
            }

            @Override
            public void onFail() {
                iFindAccountUserMsgView.onFail();

            }

            @Override
            public void onFail(String response) {
                iFindAccountUserMsgView.onFail(response);
            }
        });
    }

    public void checkIsNameRepeat(String userName, String clazz, String grade, String schoolId){
        // Both the isMore flag and the entity are forwarded, leaving the view to decide how to
        // react to a repeated name.
        iLoginBiz.checkIsNameRepeat(userName, clazz, grade, schoolId, new OnFindAccountMateInfoListener() {
            @Override
            public void onSuccess(boolean isMore, FindAccountMateInfoEntity infoEntity) {
                iFindAccountUserMsgView.onCheckIsNameRepeat(isMore, infoEntity);
            }

            @Override
            public void onFail() {
              iFindAccountUserMsgView.onFail();
            }

            @Override
            public void onFail(String response) {
                iFindAccountUserMsgView.onFail(response);
            }
        });

    }
    public void checkCode(String verifyCodeId, String verifyCode, String userId, String giftCode, String userName){
        // Uses the same listener type as the name check, but isMore is ignored and only the entity
        // reaches checkCodeSuccess.
        iLoginBiz.checkCode(verifyCodeId, verifyCode, userId, giftCode, userName, new OnFindAccountMateInfoListener() {
            @Override
            public void onSuccess(boolean isMore, FindAccountMateInfoEntity infoEntity) {
                iFindAccountUserMsgView.checkCodeSuccess(infoEntity);
            }

            @Override
            public void onFail() {
                iFindAccountUserMsgView.onFail();
            }

            @Override
            public void onFail(String response) {
                iFindAccountUserMsgView.onFail(response);
            }
        });
    }
}
