/*
 * Reports whether anything needs revising, or that the check failed.
 */
package com.pribetia.xtyk.m_homework.view;

public interface INeedReviseCountView {
    void onGetNeedReviseSuccess(boolean hasNeedRevise);

    void onGetNeedReviseFailed();
}
