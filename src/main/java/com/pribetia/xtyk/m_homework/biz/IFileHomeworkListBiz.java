/*
 * Declares the two asynchronous loads for file homework lists: a student's filtered, paged
 * homework list and the per-student rows of one published test, both reporting to listeners
 * instead of returning values.
 */
package com.pribetia.xtyk.m_homework.biz;

import android.content.Context;

import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkStudentDetailListEntity;

import java.util.ArrayList;
import java.util.List;

public interface IFileHomeworkListBiz {
    /**
     * The filter and paging arguments line up one for one with the fields of
     * FileHomeworkListService.getFileHomeworkList, but this takes a Context and no session id, and
     * results arrive as HomeWorkEntity items, not as FileHomeworkListEntity.
     */
    void getFileHomeworkList(Context context, int termCode, int gradeCode, String testName, String subjectCode,
                             int status, String startTime, String endTime, int pageNo, int pageSize,
                             OnHomeworkListListener<ArrayList<HomeWorkEntity>> listener);

    /**
     * Listeners get the data list of FileHomeworkStudentDetailListEntity, unwrapped from its
     * envelope, and no session id is passed here.
     */
    void getStudentDetailList(int testPublishId, int sortType, OnCommonRetrofitListener<List<FileHomeworkStudentDetailListEntity.StudentDetail>> listener);
}
