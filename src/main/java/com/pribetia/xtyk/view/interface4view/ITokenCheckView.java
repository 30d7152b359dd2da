/*
 * Callbacks reporting a token check: success carries the token data, and failure carries nothing.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.TokenCheckEntity;

public interface ITokenCheckView {

    /**
     * 验证token成功
     */
    void onTokenCheckSuccess(TokenCheckEntity.TokenData tokenData);

    /**
     * 验证token失败
     */
    void onTokenCheckFail();
}
