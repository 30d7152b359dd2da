/*
 * Backs the account-recovery step where the user picks classmates. It fetches candidates for a
 * grade, class, name and school, then checks the choice with a verification code. Both calls go
 * through ILoginBiz. Each call starts the view's loading indicator first, and every one of its
 * callbacks stops the indicator before reporting, so start and stop stay paired for each request.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountSuccessEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnFindAccountSuccessListener;
import com.pribetia.xtyk.view.interface4view.IFindAccountChooseMateView;

import java.util.List;

public class FindAccountChooseMatePresenter {

    private IFindAccountChooseMateView iFindAccountChooseMateView;
    private ILoginBiz iLoginBiz;


    public FindAccountChooseMatePresenter(Context context, IFindAccountChooseMateView iFindAccountChooseMateView) {
        this.iFindAccountChooseMateView = iFindAccountChooseMateView;
        iLoginBiz = new LoginBiz(context);
    }

    public void getClassMateList(String grade, String clazz, String name,
                                 String schoolId, String account, String token) {
        // Started before the request so the indicator covers the whole round trip. Each of the
        // three callbacks below stops it.
        this.iFindAccountChooseMateView.startLoadingView();

        // The six strings are forwarded unchanged in parameter order; account and token travel
        // together with the class details.
        iLoginBiz.findClassMate(
                grade,
                clazz,
                name,
                schoolId,
                account,
                token, new OnCommonListListener<List<FindAccountMateInfoEntity>>() {
                    @Override
                    public void onSuccess(List<FindAccountMateInfoEntity> findAccountMateInfoEntities) {
                       // The view gets the candidate list as returned; this presenter applies no
                       // filtering or ordering.
                       iFindAccountChooseMateView.stopLoadingView();
                        iFindAccountChooseMateView.onGetClassMateSuccess(findAccountMateInfoEntities);
                    }

                    @Override
                    public void onFail() {
                        iFindAccountChooseMateView.stopLoadingView();
                        iFindAccountChooseMateView.onFail();
                    }

                    @Override
                    public void onFail(String response) {
                        // The failure message is passed on as received, after the indicator stops.
                        iFindAccountChooseMateView.stopLoadingView();
                        iFindAccountChooseMateView.onFail(response);

                    }
                });
    }

    public void checkMate(String verifyCodeId, String verifyCode, String token){
        this.iFindAccountChooseMateView.startLoadingView();
        // On success the whole FindAccountSuccessEntity is forwarded unchanged to
        // onCheckMateSuccess.
        this.iLoginBiz.checkMate(verifyCodeId, verifyCode, token, new OnFindAccountSuccessListener() {
            @Override
            public void onSuccess(FindAccountSuccessEntity checkMateSuccessEntity) {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onCheckMateSuccess(checkMateSuccessEntity);
            }

            @Override
            public void onFail() {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onFail();
            }

            @Override
            public void onFail(String response) {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onFail(response);
            }
        });
    }


}
