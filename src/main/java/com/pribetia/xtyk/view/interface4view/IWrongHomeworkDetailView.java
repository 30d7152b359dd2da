/*
 * Callbacks for a wrong-homework detail screen: a failure signal, a difficulty list and a
 * homework-type list.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.DifficultyInfoEntity;
import com.pribetia.xtyk.bean.SubjectTypeEntity;

import java.util.ArrayList;

public interface IWrongHomeworkDetailView {

    void onFail();

    void setDifficultList(ArrayList<DifficultyInfoEntity> difficulty);

    void setHomeworkType(ArrayList<SubjectTypeEntity> type);
}
