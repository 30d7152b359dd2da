/*
 * Loads teacher and classmate message pages and a student's question list through a message list
 * business object, then updates the message list view. The teacher and classmate loaders share one
 * pattern: hide the loading view first, then either replace the list and finish refreshing or
 * append and finish loading more, as isLoadMore decides. checkLesson reports a single pass or
 * fail.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.MyMsgListBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IMyMsgListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMessageListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.xtyk.view.interface4view.IMessageListView;

import java.util.List;

public class MessageListPresenter {

  private IMyMsgListBiz iMyMsgListBiz;
  private IMessageListView iMessageListView;

  public MessageListPresenter(Context context, IMessageListView iMessageListView) {
    this.iMessageListView = iMessageListView;
    iMyMsgListBiz = new MyMsgListBiz(context);
  }

  /**
   * There are three outcomes. Success fills or appends. onFail() marks a refresh as failed or ends
   * load-more. onFail(msg) is treated as an empty result: it calls loadSuccessButNull, then
   * completes the refresh or load-more normally. For example, a refresh that gets onFail(msg) ends
   * with onRefreshComplete, not onRefreshFail.
   */
  public void getTeacherMsg(final boolean isLoadMore, Context context, int pageIndex, int tasktype) {
    iMyMsgListBiz.getTeacherMsg(context, pageIndex, tasktype, new OnMessageListListener() {
      @Override public void onSuccess(MessageListEntity messageListEntity) {
        iMessageListView.hideLoadingView();
        if (!isLoadMore) {
          iMessageListView.setMsgList(messageListEntity);
          iMessageListView.onRefreshComplete();
        } else {
          iMessageListView.loadMore(messageListEntity);
        }
      }

      @Override public void onFail() {
        iMessageListView.hideLoadingView();
        if (!isLoadMore) {
          iMessageListView.onRefreshFail();
        } else {
          iMessageListView.onLoadMoreComplete();
        }
      }

      @Override public void onFail(String msg) {
        iMessageListView.hideLoadingView();
        iMessageListView.loadSuccessButNull();
        if (!isLoadMore) {
          iMessageListView.onRefreshComplete();
        } else {
          iMessageListView.onLoadMoreComplete();
        }
      }
    });
  }

  /**
   * Same outcome handling as getTeacherMsg but calls getClassmateMsg on the business object; keep
   * the two callbacks in step when changing either.
   */
  public void getClassmateMsg(final boolean isLoadMore, Context context, int pageIndex, int tasktType) {
    iMyMsgListBiz.getClassmateMsg(context, pageIndex, tasktType, new OnMessageListListener() {
      @Override public void onSuccess(MessageListEntity messageListEntity) {
        iMessageListView.hideLoadingView();
        if (!isLoadMore) {
          iMessageListView.setMsgList(messageListEntity);
          iMessageListView.onRefreshComplete();
        } else {
          iMessageListView.loadMore(messageListEntity);
        }
      }

      @Override public void onFail() {
        iMessageListView.hideLoadingView();
        if (!isLoadMore) {
          iMessageListView.onRefreshFail();
        } else {
          iMessageListView.onLoadMoreComplete();
        }
      }

      @Override public void onFail(String msg) {
        iMessageListView.hideLoadingView();
        iMessageListView.loadSuccessButNull();
        if (!isLoadMore) {
          iMessageListView.onRefreshComplete();
        } else {
          iMessageListView.onLoadMoreComplete();
        }
      }
    });
  }


  /**
   * Only masterId is sent. The callback captures tapId and teacherMsg and passes them to
   * afterGetQA together with the fetched list.
   */
  public void getStudentQuestionList(Context context, final int masterId, final int tapId, final MessageListEntity.Data teacherMsg) {
    iMyMsgListBiz.getStudentQuestionList(context, masterId, new OnMyMsgListListener() {
      @Override public void onSuccess(List<MyMsgListEntity.Data> myMsgListEntityList) {
        iMessageListView.afterGetQA(myMsgListEntityList, tapId, teacherMsg);
      }

      @Override
      public void onFail() {

      }
    });


  }

  /**
   * Success carries no data; the failures map to the view's matching onFail overloads, keeping any
   * message.
   */
  public void checkLesson(int id){
    iMyMsgListBiz.checkLesson(id, new OnCommonListener() {
      @Override public void onSuccess() {
        iMessageListView.checkSuccess();
      }

      @Override public void onFail() {
        iMessageListView.onFail();
      }

      @Override public void onFail(String msg) {
        iMessageListView.onFail(msg);
      }
    });
  }

}
