/*
 * Checks a token through TokenBiz and reports the result to an ITokenCheckView.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.TokenCheckEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.TokenBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.view.interface4view.ITokenCheckView;

public class TokenPresenter {
	
	private Context context;
	private TokenBiz tokenBiz;
	private ITokenCheckView iTokenCheckView;
	public TokenPresenter(Context mContext,ITokenCheckView iTokenCheckView) {
		this.context = mContext;
		this.iTokenCheckView = iTokenCheckView;
		tokenBiz = new TokenBiz(mContext);
	}
	
	/**
	 * Success passes the token data through. Both failure overloads end in onTokenCheckFail, so
	 * any server message is dropped and the view only learns that the check failed.
	 */
	public void checkToken(String tokenId){
		tokenBiz.checkToken(tokenId,new OnCommonRetrofitListener<TokenCheckEntity.TokenData>() {
			@Override
			public void onSuccess(TokenCheckEntity.TokenData data) {
				iTokenCheckView.onTokenCheckSuccess(data);
			}

			@Override
			public void onFail() {
				iTokenCheckView.onTokenCheckFail();
			}

			@Override
			public void onFail(String message) {
				iTokenCheckView.onTokenCheckFail();
			}
		});
	}
}
