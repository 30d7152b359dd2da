/*
 * Declares sending a reply by replyType, content, targetId and bizType, with no Context.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import com.pribetia.xtyk.biz.retrofit.listener.OnMyMsgReplyListener;

public interface IMyMsgReplyBiz {
    void isReply(int replyType,String replyContent,int targetId,int bizType, OnMyMsgReplyListener listener);
}
