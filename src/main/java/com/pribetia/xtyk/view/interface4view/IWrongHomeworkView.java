/*
 * Callbacks for a wrong-homework screen: failure with or without a message, loading-view start and
 * stop, and grade and subject lists.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.GradeInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WrongHomeworkListEntity;

import java.util.ArrayList;

public interface IWrongHomeworkView {

    void onFail(String msg);

    void onFail();

    void stopLoadingView();

    void startLoadingView();

    void setGradeList(ArrayList<GradeInfoEntity> gradeList);

    void setSubject(ArrayList<WrongHomeworkListEntity.DataBean> homeworkList);

    /**
     * Carries the chosen grade's id and name together with the clicked list position.
     */
    void selectGrade(String gradeId, String gradeName, int clickPosition);
}
