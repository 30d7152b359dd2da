/*
 * Runs a two-step sign-in: credentials from the login view go to the login business object, then
 * the index business object fetches the signed-in user's info before the main screen opens. The
 * button is disabled and a loading view shown at the start. Every success or failure path below
 * hides the loading view and re-enables the button. Except for the final success step, view
 * updates are posted through a Handler created with the presenter, so they run on the constructing
 * thread's looper.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.xtyk.view.interface4view.ILoginView;

public class LoginPresenter {

  private ILoginView loginView;
  private ILoginBiz loginBiz;
  private IIndexBiz indexBiz;
  private Handler mHandler = new Handler();

  public LoginPresenter(Context context, ILoginView loginView) {
    this.loginView = loginView;
    loginBiz = new LoginBiz(context);
    indexBiz = new IndexBiz(context);
  }

  /**
   * The button is disabled before the request and stays so until one of the five terminal
   * callbacks below re-enables it.
   */
  public void login(final Context context, boolean isRemPsd) {
    loginView.setBtnClickable(false);
    loginView.showLoading();
    loginBiz.login(context,loginView.getUserName(), loginView.getPassword(), 10, isRemPsd, new OnLoginListener() {
      @Override public void loginSuccess(final User user, final int userRole) {
        mHandler.post(new Runnable() {
          @Override public void run() {
            // The role is stored in a static field before the user-info request, so it is already
            // set when toMainActivity runs.
            LoginUserMsgApplication.userRole = userRole;
            // The account comes from preferences, not from the view's user name field.
            indexBiz.getLoginUserInfo(PreferencesUtils.getAccount(context), new OnLoginUserInfoListener() {
              // Called directly rather than posted, so it runs on whatever thread the business
              // layer uses for this callback.
              @Override public void onSuccess() {
                loginView.toMainActivity(user);
                loginView.hideLoading();
                loginView.setBtnClickable(true);
              }

              @Override public void onFailed() {
                mHandler.post(new Runnable() {
                  @Override public void run() {
                    loginView.showFailedError();
                    loginView.hideLoading();
                    loginView.setBtnClickable(true);
                  }
                });
              }

              @Override public void onFailed(final String msg) {
                mHandler.post(new Runnable() {
                  @Override public void run() {
                    loginView.hideLoading();
                    loginView.showToast(msg);
                    loginView.setBtnClickable(true);
                  }
                });
              }
            });
          }
        });
      }

      @Override public void loginFailed() {
        mHandler.post(new Runnable() {
          @Override public void run() {
            loginView.showFailedError();
            loginView.hideLoading();
            loginView.setBtnClickable(true);
          }
        });
      }

      // Unlike the no-message failure, this shows the server message as a toast instead of the
      // generic error.
      @Override public void loginFailed(final String msg) {
        mHandler.post(new Runnable() {
          @Override public void run() {
            loginView.showToast(msg);
            loginView.hideLoading();
            loginView.setBtnClickable(true);
          }
        });
      }
    });
  }

  /**
   * Delegates to the login business object's saveSP with the key and value unchanged.
   */
  public void savetoSP(Context context, String key, String value) {
    loginBiz.saveSP(context, key, value);
  }

}
