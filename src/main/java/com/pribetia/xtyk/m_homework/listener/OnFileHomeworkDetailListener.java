/*
 * Callback for loading a file-homework detail: success with the entity, or failure with or without
 * a message.
 */
package com.pribetia.xtyk.m_homework.listener;

import com.pribetia.xtyk.m_homework.bean.FileHomeworkDetailEntity;

public interface OnFileHomeworkDetailListener {
    void onGetFileHomeworkDetailSuccess(FileHomeworkDetailEntity fileHomeworkDetailEntity);

    void onGetFileHomeworkDetailFailed();

    void onGetFileHomeworkDetailFailed(String msg);
}
