/*
 * Reports whether releasing a lock succeeded or failed.
 */
package com.pribetia.xtyk.m_question.listener;

public interface OnReleaseLockListener {

    void releaseLockSuccess();

    void releaseLockFailed();
}
