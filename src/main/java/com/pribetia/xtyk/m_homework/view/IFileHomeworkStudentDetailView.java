/*
 * Callback pair for a student-detail list request: the list on success, or a failure with or
 * without an error text.
 */
package com.pribetia.xtyk.m_homework.view;

import com.pribetia.xtyk.m_homework.bean.FileHomeworkStudentDetailListEntity;

import java.util.List;

public interface IFileHomeworkStudentDetailView {
    void onGetStudentDetailList(List<FileHomeworkStudentDetailListEntity.StudentDetail> studentDetails);

    void onFail();

    void onFail(String errString);
}
