/*
 * Callbacks reporting the results of loading file-homework details, adding a file, submitting and
 * deleting a file; each failure comes with or without an error text.
 */
package com.pribetia.xtyk.m_homework.view;

import com.pribetia.xtyk.m_homework.bean.FileHomeworkDetailEntity;

public interface IFileHomeworkDetailView {

    void onGetFileHomeworkDetailSuccess(FileHomeworkDetailEntity body);

    void onGetFileHomeworkDetailFailed();

    void onGetFileHomeworkDetailFailed(String errString);

    void onAddFileSuccess();

    void onFail();

    void onFail(String errString);


    void onSubmitSuccess();


    void onDeleteSuccess(String fileId);
}
