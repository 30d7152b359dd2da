/*
 * Drives the home screen: each public method issues one request through an index business object
 * and routes the result to the index view. When the list, profile, point and count requests fail,
 * they hide the view's loading bar. The document, test, PC playback and scan requests report
 * failure through onFail or a scan-fail callback instead. A successful login-info load asks the
 * view to load its course list. Lesson lists are reshaped into course entries so the view shows
 * them through the same course list callback.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.IndexView;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.bean.retrofit.DocInfoEntity;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.TaskResInfoEntity;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointsListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnRecyclerLoadListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnStudentInfoLoadedListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWrongQuestionListener;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;
import com.pribetia.xtyk.view.interface4view.IIndexView;

import java.util.ArrayList;
import java.util.List;

public class IndexPresenter {
  private IIndexBiz iIndexBiz;
  private IIndexView iIndexView;

  /**
   * Bound to the looper of the thread that constructs the presenter; getUserInfo posts its success
   * through it so setStudentInfo runs as a message on that thread.
   */
  private Handler mHandler = new Handler();

  public IndexPresenter(Context context, IIndexView iIndexView) {
    this.iIndexView = iIndexView;
    iIndexBiz = new IndexBiz(context);
  }

  /**
   * type is passed to the business call unchanged, and the returned items reach loadRcvData as one
   * list.
   */
  public void getRcvInfo(Context context, String type) {
    iIndexBiz.loadRcvInfo(context, type, new OnRecyclerLoadListener() {

      @Override public void onSuccess(List<IndexView> mData) {
        iIndexView.loadRcvData(mData);
      }

      @Override public void onFailed() {
        iIndexView.hideLoadingBar();
      }
    });
  }

  public void getUserInfo(Context context) {
    iIndexBiz.loadStudentInfoData(context, new OnStudentInfoLoadedListener() {

      // userInfo is final so the posted Runnable can still read it after this callback returns.
      @Override public void onSuccess(final User userInfo) {
        mHandler.post(new Runnable() {
          @Override public void run() {
            iIndexView.setStudentInfo(userInfo);
          }
        });
      }

      @Override public void onFail() {
        iIndexView.hideLoadingBar();
      }
    });
  }

  /**
   * Success carries no data; it only tells the view to start its course list load, so course
   * loading follows a successful login-info fetch. Both failure overloads behave the same and drop
   * any message.
   */
  public void loadLoginUserInfo(String account) {
    iIndexBiz.getLoginUserInfo(account, new OnLoginUserInfoListener() {
      @Override public void onSuccess() {
        iIndexView.loadCourseList();
      }

      @Override public void onFailed() {
        iIndexView.hideLoadingBar();
      }

      @Override public void onFailed(String msg) {
        iIndexView.hideLoadingBar();
      }
    });
  }

  /**
   * Page size, subject, name, order type, chapter and top id pass through to the business call; on
   * success only the list reaches the view, through getCourseList.
   */
  public void getCourseList(final boolean isLoadMore, Context context, int pageSize, String subjectType,
                            String courseName,int orderTYpe,int chapterId,int topId) {
    iIndexBiz.getCourseList(context,pageSize,subjectType,courseName,orderTYpe,chapterId,topId,new OnCourseListListener<ArrayList<CourseEntity>>(){
      @Override public void onSuccess(ArrayList<CourseEntity> list,int totalCount) {
        iIndexView.getCourseList(list);
      }

      @Override public void onFail() {
        iIndexView.hideLoadingBar();
      }
    });

  }

  /**
   * Paging and filter values pass through unchanged, and the entities go to the view's
   * getHomeWorkList.
   */
  public  void getHomeWorkList (final boolean isLoadMore, Context context, int pageIndex, int pageSize,String subject,String title,int type,int todayFinish,int todayToFinish){
    iIndexBiz.getHomeworkList(context, pageIndex, pageSize, subject, title, type, todayFinish, todayToFinish, new OnHomeworkListListener<ArrayList<HomeWorkEntity>>() {
      @Override public void onSuccess(ArrayList<HomeWorkEntity> homeWorkEntities, int totalCount) {
        iIndexView.getHomeWorkList(homeWorkEntities);
      }

      @Override public void onFail() {
        iIndexView.hideLoadingBar();
      }
    });

  }

  /**
   * The two point strings go to setPointAndLevel in the order the business layer returns them.
   */
  public void getPoint( Context context){
    iIndexBiz.getPoint(context, new OnPointsListener() {
      @Override public void onSuccess(String myPoints, String todayPoints) {
        iIndexView.setPointAndLevel(myPoints,todayPoints);
      }

      @Override public void onFail() {
        iIndexView.hideLoadingBar();
      }
    });
  }

  /**
   * account and authorization are forwarded as given, and the whole entity goes to
   * getWrongQuestionNum.
   */
  public void getWrongQuestion (Context context,String account,String authorization){
    iIndexBiz.getWrongQuestionNum(context, account, authorization, new OnWrongQuestionListener() {
      @Override public void onSuccess(WrongQuestionEntity wrongQuestionEntity) {
        iIndexView.getWrongQuestionNum(wrongQuestionEntity);
      }

      @Override
      public void onFail() {
        iIndexView.hideLoadingBar();
      }
    });
  }

  /**
   * Same shape as getWrongQuestion: the whole note list entity goes to getNoteNum.
   */
  public void getNoteNum(Context context,String account,String authorization){
    iIndexBiz.getNoteNum(context, account, authorization, new OnNoteListListener() {
      @Override public void onSuccess(NoteListEntity noteListEntity) {
        iIndexView.getNoteNum(noteListEntity);
      }

      @Override
      public void onFail() {
        iIndexView.hideLoadingBar();
      }
    });
  }

  public void judgeDocType(Context context,String docId){
    iIndexBiz.getDocType(context, docId, new OnCommonRetrofitListener<DocInfoEntity.DocInfo>() {
      @Override public void onSuccess(DocInfoEntity.DocInfo docInfo) {
        // Maps the suffix to a type code by exact, case-sensitive match: ".ppt" gives 2, and any
        // other suffix, such as ".pptx" or ".PPT", gives 0. The DocInfo itself is passed along in
        // both cases.
        if (docInfo.getSuffix().equals(".ppt")){
          iIndexView.setDocType(2,docInfo);
        }else {
          iIndexView.setDocType(0,docInfo);
        }
      }

      @Override public void onFail() {
        iIndexView.onFail();
      }

      @Override public void onFail(String msg) {
        iIndexView.onFail();
      }
    });
  }

  /**
   * Both failure overloads call the same onFail, so a server message is not shown.
   */
  public void getTestInfo(Context context,String Id){
    iIndexBiz.getTestInfo(context, Id, new OnCommonRetrofitListener<TestInfoEntity.DataBean>() {
      @Override public void onSuccess(TestInfoEntity.DataBean dataBean) {
        iIndexView.setTestInfo(dataBean);
      }

      @Override public void onFail() {
        iIndexView.onFail();
      }

      @Override public void onFail(String msg) {
        iIndexView.onFail();
      }
    });

  }

  /**
   * Apart from a log line, the success payload is ignored; only failures reach the view.
   */
  public void playQRByPC(Context context,String Content){
    iIndexBiz.playQRByPC(context, Content, new OnCommonRetrofitListener() {
      @Override public void onSuccess(Object o) {
        Log.i("","成功在pc播放扫码视频: ");
      }

      @Override
      public void onFail() {
      iIndexView.onFail();
      }

      @Override public void onFail(String msg) {
      iIndexView.onFail();
      }
    });
  }

  /**
   * scanResult is not sent to the server; the callback carries it and echoes it back to the view
   * on every outcome.
   */
  public void getTaskResInfo(Context context, String classLessonId, String parentId, String taskId,
      final String scanResult) {
    iIndexBiz.checkLessonResourceStatus(context, classLessonId, parentId, taskId,
        new OnCommonRetrofitListener<TaskResInfoEntity>() {
          @Override public void onSuccess(TaskResInfoEntity taskResInfoEntity) {
            // Counts as success only when the entity exists, its success flag is set and it has
            // data. For example, a response with isSuccess true but no data still goes to
            // onGetScanTaskResInfoFail.
            if (taskResInfoEntity != null && taskResInfoEntity.isSuccess()
                && taskResInfoEntity.getData() != null) {
              iIndexView.onGetScanTaskResInfoSuccess(scanResult);
            } else {
              iIndexView.onGetScanTaskResInfoFail(scanResult);
            }
          }

          @Override public void onFail() {
            iIndexView.onGetScanTaskResInfoFail(scanResult);
          }

          @Override public void onFail(String msg) {
            iIndexView.onGetScanTaskResInfoFail(scanResult);
          }
        });
  }

  /**
   * The business call takes status before page and pageSize, a different order from this method's
   * own parameters.
   */
  public void getLessonList(String account, String courseClassId, String parentCourseClassId,int page, int pageSize,int status,String title,String subject){
    iIndexBiz.getLessonList(account, courseClassId, parentCourseClassId, status, page, pageSize, title, subject, new OnCommonRetrofitListener<LessonListEntity>() {
      @Override public void onSuccess(LessonListEntity lessonListEntity) {
        // Copies five fields from each lesson into a new CourseEntity: lesson id, class lesson id,
        // study end time, lesson name and subject name. The view can then show lessons through
        // getCourseList. An empty lesson list yields an empty course list.
        ArrayList<CourseEntity> courseEntityArrayList=new ArrayList<>();
        for (int i = 0; i <lessonListEntity.getData().size() ; i++) {
         CourseEntity courseEntity=new CourseEntity();
         courseEntity.setLessonId(lessonListEntity.getData().get(i).getLessonId());
         courseEntity.setClassLessonId(lessonListEntity.getData().get(i).getClassLessonId());
         courseEntity.setStudyTimeEnd(lessonListEntity.getData().get(i).getStudyTimeEnd());
         courseEntity.setLessonName(lessonListEntity.getData().get(i).getLessonName());
         courseEntity.setSubjectName(lessonListEntity.getData().get(i).getSubjectName());
          courseEntityArrayList.add(courseEntity);
        }
        iIndexView.getCourseList(courseEntityArrayList);
      }

      @Override public void onFail() {

      }

      @Override public void onFail(String msg) {

      }
    });
  }

}
