/*
 * Declares calls for points, course and homework lists, note and wrong-question lookups,
 * recommended resources, a waiting count, lesson lists, resource checks, and logins by card number
 * or key value. Every method returns void and reports through a listener. Twelve of the sixteen
 * take a Context first; loadWaitingToDoNum, eCardLoginUser, getLoginUserInfo and getLessonList
 * take none.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.RecommendResInfoEntity;
import com.pribetia.xtyk.bean.retrofit.DocInfoEntity;
import com.pribetia.xtyk.bean.retrofit.TaskResInfoEntity;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointsListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnRecommendResListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnRecyclerLoadListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnStudentInfoLoadedListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWaitingToDoNumListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWrongQuestionListener;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;

import java.util.ArrayList;

public interface IIndexBiz {
    void getPoint(Context context, OnPointsListener listener);
    /**
     * Has the same signature as ICourseListBiz.getCourseList, so a class implementing both
     * interfaces provides one method for the two.
     */
    void getCourseList(Context context, int type, String signId, String publishStartTime, int submitType, int page, int pageSize, OnCourseListListener<ArrayList<CourseEntity>> listener);
    void loadRcvInfo(Context context, String userId, OnRecyclerLoadListener listener);
    void loadStudentInfoData(Context context, OnStudentInfoLoadedListener listener);
    void loadWaitingToDoNum(String userId, OnWaitingToDoNumListener listener);
    /**
     * Differs from IHomeworkListBiz.getHomeworkList in its parameters: the second int is
     * schoolClassId rather than paperId, and the category string is subject rather than type.
     */
    void getHomeworkList(Context context, int type, int schoolClassId, String keyword, String subject, int page, int pageSize, int timeOrder, OnHomeworkListListener<ArrayList<HomeWorkEntity>> listener);
    void getNoteNum(Context context, String userId, String schoolSubjectId,OnNoteListListener listener);
    void getWrongQuestionNum(Context context, String keyword, String subjectId, OnWrongQuestionListener listener);
    void getRecommendRes(Context context, OnRecommendResListener<ArrayList<RecommendResInfoEntity>> listener);
    /**
     * eCardLoginUser and getLoginUserInfo each take a single string and report through
     * OnLoginUserInfoListener.
     */
    void eCardLoginUser(String ecardNo, OnLoginUserInfoListener listener);
    void checkLessonResourceStatus(Context context, String lessonId, String resType, String resId, OnCommonRetrofitListener<TaskResInfoEntity> listener);
    void playQRByPC(Context context, String keyValue, OnCommonRetrofitListener listener);
    void getLoginUserInfo(String keyValue, OnLoginUserInfoListener listener);
    /**
     * Delivers the whole LessonListEntity through a generic listener and takes no Context, whereas
     * ICourseListBiz.getLessonList delivers only an ArrayList of LessonBean.
     */
    void getLessonList(String schoolGradeId,String subjectId,String semesterId,int status,int page,int pageSize,String startTime,String endTime, OnCommonRetrofitListener<LessonListEntity> listener);
    /**
     * Matches IResourceBiz.getTestInfo exactly. getDocType has the same parameters as
     * IResourceBiz.getDocType but a different listener type, so a class implementing both needs
     * two overloads.
     */
    void getTestInfo(Context context, String paperId, final OnCommonRetrofitListener<TestInfoEntity.DataBean> listener);
    void getDocType(Context context, String docId, final OnCommonRetrofitListener<DocInfoEntity.DocInfo> listener);
}
