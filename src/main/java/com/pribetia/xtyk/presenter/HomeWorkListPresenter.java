/*
 * Fetches pages of homework entries through a homework list business object and hands them to an
 * all-homework view, and checks the evaluation status of one entry. The isLoadMore flag decides
 * whether a page replaces the view's list or is appended to it, and the failure path follows the
 * same choice.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.HomeworkListBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IHomeworkListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.biz.retrofit.listener.onCheckEvaluatingListener;
import com.pribetia.xtyk.view.interface4view.IHomeworkAllView;

import java.util.ArrayList;

public class HomeWorkListPresenter {
  private IHomeworkAllView iHomeworkAllView;
  private IHomeworkListBiz iHomeworkListBiz;

  public HomeWorkListPresenter(Context context,IHomeworkAllView iHomeworkAllView) {
    this.iHomeworkAllView = iHomeworkAllView;
    iHomeworkListBiz = new HomeworkListBiz(context);
  }

  /**
   * Filter and paging arguments pass straight to the business call, and the callback captures
   * isLoadMore. For example, false gives reloadList then onRefreshComplete, while true gives
   * loadMore with the same list and total count.
   */
  public void getHomeWorkList (final boolean isLoadMore, Context context, int pageIndex, int pageSize,
      String keyword, String date, int status, int section, int subjectId ) {
    iHomeworkListBiz.getHomeworkList(context,pageIndex,pageSize,keyword,date,status,section,subjectId,new OnHomeworkListListener<ArrayList<HomeWorkEntity>>(){
      @Override public void onSuccess(ArrayList<HomeWorkEntity> list,int totalCount) {
        iHomeworkAllView.stopLoadingView();
        if(!isLoadMore){
          iHomeworkAllView.reloadList(list,totalCount);
          iHomeworkAllView.onRefreshComplete();
        }else {
          iHomeworkAllView.loadMore(list,totalCount);
        }

      }

      @Override public void onFail() {
        // This Handler is created on the thread that reports the failure, so the view updates run
        // as a later message on that thread's looper rather than inline.
        new Handler().post(new Runnable() {@Override public void run() {
          iHomeworkAllView.stopLoadingView();

          if (!isLoadMore){
            iHomeworkAllView.onRefreshFail();
          }else {
            iHomeworkAllView.onLoadMoreComplete();
          }
        }});
      }
    });

  }

  /**
   * position is not sent to the server; the callback captures it so the result reaches DoClick
   * tied to the same list position.
   */
  public void checkEvaluating (Context context,int homeworkId,String studentId,final int position){
    iHomeworkListBiz.checkEvaluating(context, homeworkId, studentId, new onCheckEvaluatingListener() {
      @Override public void onSuccess(CheckEvaluatingEntity checkEvaluatingEntity) {
        iHomeworkAllView.DoClick(checkEvaluatingEntity,position);
      }

      @Override public void onFail() {

      }
    });
  }

}
