/*
 * Callbacks for the home screen: the view is fed document type and info, points and level, test
 * info, student info, grid items, course and homework lists, and wrong-question and note counts.
 * It is also asked to navigate to courses, homework, a grid cell, points or the personal page.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.IndexView;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.bean.retrofit.DocInfoEntity;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;

import java.util.ArrayList;
import java.util.List;

public interface IIndexView {
    void setDocType(int docType, DocInfoEntity.DocInfo docInfo);
    void setPointAndLevel(String point, String level);
    void setTestInfo(TestInfoEntity.DataBean dataBean);
    void setStudentInfo(User user);
    void loadRcvData(List<IndexView> indexViewList);
    /**
     * getCourseList and getHomeWorkList receive lists from the caller rather than returning them,
     * while loadCourseList takes no data.
     */
    void getCourseList(ArrayList<CourseEntity> courseEntityArrayList);
    void getHomeWorkList(ArrayList<HomeWorkEntity> homeWorkEntityArrayList);
    void loadCourseList();
    void courseTo();
    void homeWorkTo();
    void gridTo(int position);
    void showLoadingBar();//显示加载框
    void hideLoadingBar();//隐藏加载框
    void showOfflineBar();
    void hideOfflineBar();
    void onFail();
    void toPointPage();
    void toPersonalPage();

    void getWrongQuestionNum(WrongQuestionEntity wrongQuestionEntity);
    void getNoteNum(NoteListEntity noteListEntity);

    //获取用户扫描资源返回的Id
    void onGetScanTaskResInfoSuccess(String taskResId);
    /**
     * Failure counterpart of the scan lookup above, carrying the error message.
     */
    void onGetScanTaskResInfoFail(String errMsg);
}
