/*
 * Searches schools by name, page by page, through a login business object and forwards the results
 * to the school search view.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.view.interface4view.ILoginSearchSchoolView;

import java.util.ArrayList;

public class LoginSearchSchoolPresenter {
  private ILoginSearchSchoolView iLoginSearchSchoolView;
  private ILoginBiz iLoginBiz;

  public LoginSearchSchoolPresenter(Context context,ILoginSearchSchoolView iLoginSearchSchoolView){
    this.iLoginSearchSchoolView=iLoginSearchSchoolView;
    iLoginBiz=new LoginBiz(context);
  }

  /**
   * school, page and pageSize go to the business call unchanged. The two failure overloads map to
   * the view's matching onFail overloads, so a server message reaches the view when there is one.
   */
  public void getSchoolList(String school,int page,int pageSize){
    iLoginBiz.getSchoolList(school, page, pageSize, new OnCommonListListener<ArrayList<LoginSearchSchoolEntity.DataBean>>() {
      @Override public void onSuccess(ArrayList<LoginSearchSchoolEntity.DataBean> dataBeans) {
        iLoginSearchSchoolView.onGetSchoolListSuccess(dataBeans);
      }

      @Override public void onFail() {
        iLoginSearchSchoolView.onFail();
      }

      @Override public void onFail(String msg) {
        iLoginSearchSchoolView.onFail(msg);
      }
    });
  }


}
