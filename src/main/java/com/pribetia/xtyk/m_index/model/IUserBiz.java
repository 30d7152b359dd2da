/*
 * Contract for fetching the user's profile, points, and teacher or classmate messages. Each method
 * returns at once and answers through the given listener, as UserBiz does with asynchronous
 * requests.
 */
package com.pribetia.xtyk.m_index.model;

import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.UserInfoEntity;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;

public interface IUserBiz {
    void getUserInfo(OnCommonRetrofitListener<UserInfoEntity> listener);

    void getUserPoint(OnCommonRetrofitListener<UserPointEntity> listener);

    void getTeacherMessage(OnCommonRetrofitListener<MessageListEntity> listener);

    void getClassmateMessage(OnCommonRetrofitListener<MessageListEntity> listener);
}
