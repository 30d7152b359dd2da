/*
 * Single callback for confirming an action.
 */
package com.pribetia.xtyk.m_question.listener;

public interface ConfirmListener {
    void callBack();
}
