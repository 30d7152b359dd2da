/*
 * Callbacks for the user profile screen. Profile info, points, teacher messages and classmate
 * messages each arrive through their own method, and onFailed carries an error message.
 */
package com.pribetia.xtyk.m_index.view;

import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.m_index.bean.UserInfoEntity;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;

/**
 * 用户信息相关View接口
 */

public interface IUserView {

    void onGetInfoSuccess(UserInfoEntity userInfoEntity);

    void onFailed(String errorMsg);

    void onGetPointSuccess(UserPointEntity userPointEntity);

    void onGetTeacherMessage(MessageListEntity messageListEntity);

    void onGetClassmateMessage(MessageListEntity messageListEntity);
}
