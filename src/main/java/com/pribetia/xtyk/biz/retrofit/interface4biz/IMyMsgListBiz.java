/*
 * Declares loading the message list, paged classmate and teacher messages, replying, asking and
 * deleting questions, and a lesson check. Every method returns void and reports through a
 * listener. Every method except checkLesson takes a Context first.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMessageListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyMsgReplyListener;

public interface IMyMsgListBiz {
    void getMyMsgList(Context context, OnMyMsgListListener listener);
    void getClassmateMsg(Context context,int page, int pageSize, OnMessageListListener listener);
    void getTeacherMsg(Context context,int page, int pageSize, OnMessageListListener listener);
    /**
     * Has the same name, parameter types and listener as ICourseDetailBiz.getBasic, yet its ints
     * mean page and pageSize there and lessonId and type here. A class implementing both
     * interfaces would therefore have one body for both.
     */
    void getBasic(Context context,int page, int pageSize, OnBasicInfoListener listener);
    /**
     * Takes the same arguments as IMyMsgReplyBiz.isReply with a Context added in front. isReply,
     * askQuestion and delQuestion all report through OnMyMsgReplyListener.
     */
    void isReply(Context context,int replyType,String replyContent,int targetId,int bizType, OnMyMsgReplyListener listener);
    void askQuestion(Context context,int schoolClassId,int schoolSubjectId,String title,String content,String imgUrl, OnMyMsgReplyListener listener);
    void checkLesson(int schoolSubjectId, OnCommonListener listener);
    void delQuestion(Context context,int id, OnMyMsgReplyListener listener);
    void getStudentQuestionList(Context context,int curClassId, OnMyMsgListListener listener);
}
