/*
 * Declares one loader that takes a course id, question id and type, and delivers an ArrayList of
 * MessageEntity through an OnDataLoadedListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import com.pribetia.xtyk.bean.MessageEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnDataLoadedListener;

import java.util.ArrayList;

public interface IAnswerTroubleBiz {
    void loadChatData(int courseId, String questionId, String type, OnDataLoadedListener<ArrayList<MessageEntity>> listener);
}
