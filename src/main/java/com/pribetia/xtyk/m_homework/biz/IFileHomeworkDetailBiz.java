/*
 * Declares the asynchronous calls on one file homework: loading it, adding an uploaded file,
 * submitting it and deleting a file, each result going to the listener passed in rather than being
 * returned.
 */
package com.pribetia.xtyk.m_homework.biz;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_homework.listener.OnFileHomeworkDetailListener;

public interface IFileHomeworkDetailBiz {
    void getFileExercise(int studentTestId, OnFileHomeworkDetailListener listener);

    void fileUploadAdd(String fileExerciseExerciseVo, OnCommonRetrofitListener<Boolean> listener);

    /**
     * Takes the student test id as a String, while getFileExercise takes it as an int; the
     * listener here is raw, so its result type is unchecked.
     */
    void submitFileHomework(String studentTestId, OnCommonRetrofitListener listener);

    void deleteFile(String studentTestFileId, OnCommonRetrofitListener listener);
}
