/*
 * Relays test-assembly requests from a view to TestAssemblyBiz and passes each result back to the
 * ITestAssemblyView method that matches it. Each public method starts one asynchronous request
 * with its own OnCommonRetrofitListener. Success goes to a view method specific to that request,
 * and both failure overloads go to the view's matching onFail. The chapter and knowledge-point
 * methods flatten a two-level response into a parent-linked list of TxtBookChapterBean nodes for a
 * tree widget. Both confirm calls end in onComplete.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.xtyk.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.xtyk.bean.retrofit.DifficultyListEntity;
import com.pribetia.xtyk.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.xtyk.bean.retrofit.ResKnowledgePointEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.TestAssemblyBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.view.interface4view.ITestAssemblyView;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;
import java.util.List;

public class TestAssemblyPresenter {
	
	/**
	 * Created once in the constructor and used by every request method; the view is held for the
	 * presenter's lifetime and called back from every listener.
	 */
	private TestAssemblyBiz testAssemblyBiz;
	private ITestAssemblyView iTestAssemblyView;
	public TestAssemblyPresenter(Context mContext,ITestAssemblyView iTestAssemblyView) {
		this.iTestAssemblyView = iTestAssemblyView;
		testAssemblyBiz = new TestAssemblyBiz(mContext);
	}
	
	/**
	 * Fetches the difficulty options and hands the list to the view unchanged; a failure with or
	 * without a message reaches the matching onFail overload.
	 */
	public void getDifficultyList(){
		testAssemblyBiz.getDifficultyList(new OnCommonRetrofitListener<List<DifficultyListEntity.DataBean>>() {
			@Override
			public void onSuccess(List<DifficultyListEntity.DataBean> dataBean) {
				iTestAssemblyView.onGetDifficulty(dataBean);
			}

			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}

			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	public void getGradeList(){
		testAssemblyBiz.getGradeList(new OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>>() {
			@Override
			public void onSuccess(List<OrgGradeListEntity.DataBean> dataBean) {
				iTestAssemblyView.onGetGrade(dataBean);
			}

			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}

			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	
	public void getSubjectList(){
		testAssemblyBiz.getSubjectList(new OnCommonRetrofitListener<List<OrgSubjectListEntity.DataBean>>() {
			@Override
			public void onSuccess(List<OrgSubjectListEntity.DataBean> dataBean) {
				iTestAssemblyView.onGetSubject(dataBean);
			}

			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}

			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	
	/**
	 * Loads the chapters for a subject, grade and version and turns them into a flat list in which
	 * each node names its parent by code, so the tree widget can rebuild the hierarchy.
	 */
	public void getResTxtBookChapter(String subjectCode, String gradeCode, String versionCode){
		testAssemblyBiz.getResTxtBookChapter(subjectCode, gradeCode, versionCode, new OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>>() {
			@Override
			public void onSuccess(List<ResTxtBookChapterEntity.DataBean> dataBean) {
				
				// Each textbook root is appended before its chapters, so a root always comes
				// before its children in mData.
				List<TxtBookChapterBean> mData = new ArrayList<TxtBookChapterBean>();
				for (int i = 0; i < dataBean.size(); i++) {
					ResTxtBookChapterDateBeanEntity rtc = new ResTxtBookChapterDateBeanEntity();
					// Textbook roots sit at level 0 and use their tbCode as both node code and
					// tbCode; the parent id "0" below marks them as the top of the tree.
					rtc.setLevel(0);
					rtc.setCode(dataBean.get(i).getTbCode());
					rtc.setTbCode(dataBean.get(i).getTbCode());
					rtc.setTbName(dataBean.get(i).getTbName());
					TxtBookChapterBean nb = new TxtBookChapterBean(dataBean.get(i).getTbCode(), "0", rtc);
					mData.add(nb);
					// Each textbook's getData() list is iterated directly, so it has to be
					// non-null. An empty list yields a root with no children.
					for (int j = 0; j < dataBean.get(i).getData().size(); j++) {
						ResTxtBookChapterDateBeanEntity rt = new ResTxtBookChapterDateBeanEntity();
						rt.setLevel(dataBean.get(i).getData().get(j).getLevel());
						rt.setCode(dataBean.get(i).getData().get(j).getCode());
						rt.setpCode(dataBean.get(i).getData().get(j).getPcode());
						rt.setTbCode(dataBean.get(i).getData().get(j).getTbCode());
						rt.setTbName(dataBean.get(i).getData().get(j).getName());
						rt.setFullName(dataBean.get(i).getData().get(j).getFullName());
						TxtBookChapterBean nf;
						// Level-1 chapters hang directly under their textbook, so their parent id
						// is the tbCode that equals the root's code. Deeper levels point at their
						// parent chapter through pCode. For example, a level-1 chapter with tbCode
						// T1 links to root T1, while a level-2 chapter with pCode C1 links to
						// chapter C1.
						if (rt.getLevel() == 1) {
							nf = new TxtBookChapterBean(rt.getCode(), rt.getTbCode(), rt);
						} else {
							nf = new TxtBookChapterBean(rt.getCode(),rt.getpCode(), rt);
						}
						mData.add(nf);
					}
				}
				// The whole flattened list is delivered in one call after both loops finish; an
				// empty response gives an empty list.
				iTestAssemblyView.onGetChapter(mData);
			}
			
			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}
			
			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	
	/**
	 * Uses the same flattening as the chapter method, but groups the entries by knowledge-point
	 * series: the series code and name fill each root node.
	 */
	public void getResKnowledgePoint(String subjectCode, String gradeCode, String versionCode){
		testAssemblyBiz.getResKnowledgePoint(subjectCode, gradeCode, versionCode, new OnCommonRetrofitListener<List<ResKnowledgePointEntity.DataBean>>() {
			@Override
			public void onSuccess(List<ResKnowledgePointEntity.DataBean> dataBean) {

				List<TxtBookChapterBean> mData = new ArrayList<TxtBookChapterBean>();
				for (int i = 0; i < dataBean.size(); i++) {
					// Unlike the chapter roots, a series root gets only a code and a name, and its
					// tbCode is left unset.
					ResTxtBookChapterDateBeanEntity rtc = new ResTxtBookChapterDateBeanEntity();
					rtc.setLevel(0);
					rtc.setCode(dataBean.get(i).getKpSerialCode());
					rtc.setTbName(dataBean.get(i).getKpSerialName());
					TxtBookChapterBean nb = new TxtBookChapterBean(rtc.getCode(), "0", rtc);
					mData.add(nb);
					for (int j = 0; j < dataBean.get(i).getData().size(); j++) {
						ResTxtBookChapterDateBeanEntity rt = new ResTxtBookChapterDateBeanEntity();
						rt.setLevel(dataBean.get(i).getData().get(j).getLevel());
						rt.setCode(dataBean.get(i).getData().get(j).getCode());
						// The child's kpSerialCode is stored as tbCode, which lets level-1 points
						// link back to their series root below.
						rt.setTbCode(dataBean.get(i).getData().get(j).getKpSerialCode());
						rt.setpCode(dataBean.get(i).getData().get(j).getPcode());
						rt.setTbName(dataBean.get(i).getData().get(j).getName());
						rt.setFullName(dataBean.get(i).getData().get(j).getFullName());
						TxtBookChapterBean nf;
						// Level-1 points link to their series through tbCode, which holds the
						// kpSerialCode and so equals the root's code. Deeper levels link through
						// pCode.
						if (rt.getLevel() == 1) {
							nf = new TxtBookChapterBean(rt.getCode(), rt.getTbCode(), rt);
						} else {
							nf = new TxtBookChapterBean(rt.getCode(),rt.getpCode(), rt);
						}
						mData.add(nf);
					}
				}
				iTestAssemblyView.onGetKnowledgePoint(mData);
			}
			
			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}
			
			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	
	/**
	 * Requests the available question types for a paper built from knowledge points; only the
	 * structure list from the response reaches the view.
	 */
	public void getKPQuestionType(String subject,String grade,String edition,String kp,String difficulty,String method){
		testAssemblyBiz.getKPQuestionTypeList(subject, grade, edition, kp, difficulty, method, new OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean>() {
			@Override
			public void onSuccess(KPAndTCQuestionTypeEntity.DataBean dataBean) {
				iTestAssemblyView.onGetKPQuestionType(dataBean.getStrctureQustionVos());
			}
			
			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}
			
			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	
	/**
	 * Works like getKPQuestionType for textbook chapters, taking tb and num in place of kp and
	 * method; the structure list goes to onGetTCQuestionType.
	 */
	public void getTCQuestionType(String subject,String grade,String edition,String tb,String difficulty,String num){
		testAssemblyBiz.getTCQuestionTypeList(subject, grade, edition, tb, difficulty, num, new OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean>() {
			@Override
			public void onSuccess(KPAndTCQuestionTypeEntity.DataBean dataBean) {
				iTestAssemblyView.onGetTCQuestionType(dataBean.getStrctureQustionVos());
			}
			
			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}
			
			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	
	/**
	 * Submits the chosen structure and custom settings to create a chapter-based paper. The
	 * created entity goes to onComplete, which KPConfirm also uses, so the view handles both kinds
	 * of paper the same way.
	 */
	public void TCConfirm(String subject,String grade,String edition,String tb,String difficulty,String structure,String custom){
		testAssemblyBiz.TCConfirm(subject, grade, edition, tb, difficulty, structure, custom, new OnCommonRetrofitListener<AssemblyCreateEntity.DataBean>() {
			@Override
			public void onSuccess(AssemblyCreateEntity.DataBean dataBean) {
				iTestAssemblyView.onComplete(dataBean);
			}
			
			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}
			
			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	
	/**
	 * Works like TCConfirm for knowledge points, passing kp instead of tb; success and failure
	 * reach the same view callbacks.
	 */
	public void KPConfirm(String subject,String grade,String edition,String kp,String difficulty,String structure,String custom){
		testAssemblyBiz.KPConfirm(subject, grade, edition, kp, difficulty, structure, custom, new OnCommonRetrofitListener<AssemblyCreateEntity.DataBean>() {
			@Override
			public void onSuccess(AssemblyCreateEntity.DataBean dataBean) {
				iTestAssemblyView.onComplete(dataBean);
			}
			
			@Override
			public void onFail() {
				iTestAssemblyView.onFail();
			}
			@Override
			public void onFail(String message) {
				iTestAssemblyView.onFail(message);
			}
		});
	}
	
}
