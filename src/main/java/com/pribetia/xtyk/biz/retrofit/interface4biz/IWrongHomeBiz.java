/*
 * Declares four lookups, each taking an Android Context and handing its result to a listener
 * instead of returning it; three report typed ArrayLists through OnWrongHomeworkListener, and
 * getSubjectList reports through OnCommonListListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.DifficultyInfoEntity;
import com.pribetia.xtyk.bean.GradeInfoEntity;
import com.pribetia.xtyk.bean.SubjectTypeEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWrongHomeworkListener;

import java.util.ArrayList;

public interface IWrongHomeBiz {

    void getDifficultyLevel(Context context, OnWrongHomeworkListener<ArrayList<DifficultyInfoEntity>> listener);

    void getGradeList(Context context, OnWrongHomeworkListener<ArrayList<GradeInfoEntity>> listener);

    void getHomeworkType(Context context, String categoryId, OnWrongHomeworkListener<ArrayList<SubjectTypeEntity>> listener);

    /**
     * Needs both a categoryId and a courseTypeId, and takes OnCommonListListener without a type
     * argument, so the list arrives untyped as Object.
     */
    void getSubjectList(Context context, String categoryId, String courseTypeId, OnCommonListListener listener);

}
