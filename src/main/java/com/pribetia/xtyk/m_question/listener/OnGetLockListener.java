/*
 * Reports whether acquiring a lock succeeded or failed.
 */
package com.pribetia.xtyk.m_question.listener;

public interface OnGetLockListener {
    void onGetLockSuccess();

    void onGetLockFailed();
}
