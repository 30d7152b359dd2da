/*
 * Pairs a homework list business object, built from the given context, with an all-homework view.
 * It declares a list request that takes an isLoadMore flag, paging, status and several course and
 * class arguments.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.xtyk.biz.retrofit.bizImpl.HomeworkListBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IHomeworkListBiz;
import com.pribetia.xtyk.view.interface4view.IHomeworkAllView;

public class HomeworkAllPresenter {
  private IHomeworkListBiz iHomeworkListBiz;
  private IHomeworkAllView iHomeworkAllView;
  private Handler handler=new Handler();
  public HomeworkAllPresenter(Context context,IHomeworkAllView iHomeworkAllView) {
    iHomeworkListBiz = new HomeworkListBiz(context);
    this.iHomeworkAllView = iHomeworkAllView;
  }

  public void getAllList(final boolean isLoadMore,Context context,int pageIndex,int pageSize,int status,String courseId,int tType,int belongTo,int courseclassid){

  }


}
