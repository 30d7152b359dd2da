package com.pribetia.xtyk.m_question.entity.bean;

/**
 * <p>描述：上传回答</p>
 */
public class QAUpdateAnswerEvent {
}
