/*
 * Fetches difficulty levels and homework types for a wrong-homework detail screen through
 * IWrongHomeBiz and passes each list to IWrongHomeworkDetailView. Both requests report failure
 * through the view's single onFail, which carries no message.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.DifficultyInfoEntity;
import com.pribetia.xtyk.bean.SubjectTypeEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.WrongHomeworkBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IWrongHomeBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnWrongHomeworkListener;
import com.pribetia.xtyk.view.interface4view.IWrongHomeworkDetailView;

import java.util.ArrayList;

public class WrongHomeworkDetailPresenter {
	
	private IWrongHomeBiz iWrongHomeBiz;
	private IWrongHomeworkDetailView iWrongHomeworkDetailView;
	
	public WrongHomeworkDetailPresenter(Context mContext,IWrongHomeworkDetailView iWrongHomeworkDetailView) {
		this.iWrongHomeworkDetailView = iWrongHomeworkDetailView;
		iWrongHomeBiz = new WrongHomeworkBiz(mContext);
	}
	
	/**
	 * The request uses the context passed here, not the one given to the constructor; the returned
	 * list goes to the view unchanged.
	 */
	public void getDifficultListLevel(Context context){
		iWrongHomeBiz.getDifficultyLevel(context,new OnWrongHomeworkListener<ArrayList<DifficultyInfoEntity>>() {
			
			@Override
			public void onSuccess(ArrayList<DifficultyInfoEntity> list) {
				iWrongHomeworkDetailView.setDifficultList(list);
			}
			
			@Override
			public void onFail() {
				iWrongHomeworkDetailView.onFail();
			}
		});
	}
	
	/**
	 * gradeCode is forwarded to the biz to choose which homework types come back; the list is
	 * handed on as received.
	 */
	public void getSubjectType(Context context,String gradeCode){
		iWrongHomeBiz.getHomeworkType(context, gradeCode, new OnWrongHomeworkListener<ArrayList<SubjectTypeEntity>>() {
			
			@Override
			public void onSuccess(ArrayList<SubjectTypeEntity> list) {
				iWrongHomeworkDetailView.setHomeworkType(list);
			}
			
			@Override
			public void onFail() {
				iWrongHomeworkDetailView.onFail();
			}
		});
	}
}
