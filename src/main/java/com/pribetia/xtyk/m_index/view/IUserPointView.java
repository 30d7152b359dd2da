/*
 * Callbacks for fetching the user's points: success with the points entity, or failure with an
 * error message.
 */
package com.pribetia.xtyk.m_index.view;

import com.pribetia.xtyk.m_index.bean.UserPointEntity;

/**
 * 用户积分相关View接口
 */

public interface IUserPointView {

    void onGetPointSuccess(UserPointEntity userPointEntity);

    void onFailed(String errorMsg);
}
