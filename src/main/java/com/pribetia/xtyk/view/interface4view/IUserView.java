/*
 * Callbacks feeding a user screen with learning level and converted points as strings,
 * wrong-question and note entities, a list of index items, and monthly study data.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.IndexView;
import com.pribetia.xtyk.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;

import java.util.List;

public interface IUserView {
    void onGetPointAndLevel(String learnLevel, String convertedPoint);
    void getWrongQuestionNum(WrongQuestionEntity num);
    void getNoteNum(NoteListEntity num);
    void loadRcvData(List<IndexView> studyActivityEntityList);
    void setMonthlyStudyData(MonthlyStudyDataEntity activityEntity);
}
