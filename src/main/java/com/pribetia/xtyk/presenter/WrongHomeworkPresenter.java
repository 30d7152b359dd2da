/*
 * Loads the wrong-homework subject list and grade list for IWrongHomeworkView through
 * IWrongHomeBiz. getSubject wraps its request in the view's loading indicator, while getGradeList
 * shows none.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.GradeInfoEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.WrongHomeworkBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IWrongHomeBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWrongHomeworkListener;
import com.pribetia.xtyk.view.interface4view.IWrongHomeworkView;

import java.util.ArrayList;

public class WrongHomeworkPresenter {
	
	private IWrongHomeBiz iWrongHomeBiz;
	private IWrongHomeworkView iWrongHomeworkView;
	
	
	public WrongHomeworkPresenter(Context mContext,IWrongHomeworkView iWrongHomeworkView) {
		this.iWrongHomeworkView = iWrongHomeworkView;
		iWrongHomeBiz = new WrongHomeworkBiz(mContext);
	}
	
	/**
	 * startLoadingView runs before the request. Each of the three callbacks calls stopLoadingView
	 * before anything else, so the indicator is turned off on success and on either kind of
	 * failure.
	 */
	public void getSubject(final Context context,String num,String  subjectCode){
		iWrongHomeworkView.startLoadingView();
		iWrongHomeBiz.getSubjectList(context, num,subjectCode,new OnCommonListListener() {
			@Override
			public void onSuccess(Object list) {
				iWrongHomeworkView.stopLoadingView();
				// The listener delivers an Object, so the result has to be an ArrayList for this
				// raw cast to succeed.
				iWrongHomeworkView.setSubject((ArrayList) list);
			}
			
			@Override
			public void onFail() {
				iWrongHomeworkView.stopLoadingView();
				iWrongHomeworkView.onFail();
			}

			@Override
			public void onFail(String message) {
				iWrongHomeworkView.stopLoadingView();
				iWrongHomeworkView.onFail(message);
			}
		});
	}
	
	public void getGradeList(Context context){
		// Only success and a failure without a message are handled, and no loading indicator is
		// started or stopped.
		iWrongHomeBiz.getGradeList(context, new OnWrongHomeworkListener<ArrayList<GradeInfoEntity>>() {
			@Override
			public void onSuccess(ArrayList<GradeInfoEntity> list) {
				iWrongHomeworkView.setGradeList(list);
			}
			
			@Override
			public void onFail() {
				iWrongHomeworkView.onFail();
			}
		});
	}
}
