/*
 * Loads the grade, section, subject and textbook-chapter lists through MyQuestionAnswerBiz and
 * hands them to IMyQuestionAnswerView. Both failure forms are routed to the matching onFail
 * overload. Sections get a leading "全部" entry with an empty code, and chapter data is flattened
 * into TxtBookChapterBean nodes for a tree view. Each method is an independent request, and the
 * methods share no state.
 */
package com.pribetia.xtyk.m_question.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.bean.retrofit.SectionListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.MyQuestionAnswerBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_question.view.IMyQuestionAnswerView;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAnswerPresenter {

    private IMyQuestionAnswerView iMyQuestionAnswerView;

    private MyQuestionAnswerBiz myQuestionAnswerBiz;


    public MyQuestionAnswerPresenter(Context mContext,IMyQuestionAnswerView iMyQuestionAnswerView){
        this.iMyQuestionAnswerView = iMyQuestionAnswerView;
        myQuestionAnswerBiz = new MyQuestionAnswerBiz(mContext);
    }

    public void getGradeList(){
        myQuestionAnswerBiz.getGradeList(new OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<OrgGradeListEntity.DataBean> result) {
                iMyQuestionAnswerView.onGetGrade(result);
            }

            @Override
            public void onFail() {
                iMyQuestionAnswerView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMyQuestionAnswerView.onFail(msg);
            }

        });
    }

    public void getSectionList(){
        myQuestionAnswerBiz.getSectionList(new OnCommonRetrofitListener<List<SectionListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<SectionListEntity.DataBean> result) {
                // A catch-all entry with an empty code is inserted at index 0, so it appears ahead
                // of the server's sections.
                SectionListEntity.DataBean defaultBean = new SectionListEntity.DataBean();
                defaultBean.setCode("");
                defaultBean.setName("全部");
                result.add(0, defaultBean);
                iMyQuestionAnswerView.onGetSection(result);
            }

            @Override
            public void onFail() {
                iMyQuestionAnswerView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMyQuestionAnswerView.onFail(msg);
            }
        });
    }

    public void getSubjectList(){
        myQuestionAnswerBiz.getSubjectList(new OnCommonRetrofitListener<List<OrgSubjectCodeListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<OrgSubjectCodeListEntity.DataBean> result) {
                iMyQuestionAnswerView.onGetSubject(result);
            }

            @Override
            public void onFail() {
                iMyQuestionAnswerView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMyQuestionAnswerView.onFail(msg);
            }
        });
    }


    /**
     * Flattens textbooks and their chapters into one list of tree nodes, each built as (id, parent
     * id, entity). A textbook becomes a level-0 root with parent "0", level-1 chapters hang off
     * their textbook code, and deeper chapters hang off their pCode. For example, textbook T1 with
     * chapter C1 (level 1) and section C1-1 (level 2, pcode C1) yields (T1,"0"), (C1,T1) and
     * (C1-1,C1).
     */
    public void getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode){
        myQuestionAnswerBiz.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, new OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>>() {
            @Override
            public void onSuccess(List<ResTxtBookChapterEntity.DataBean> result) {
                List<TxtBookChapterBean> list =new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    ResTxtBookChapterDateBeanEntity pEntity = new ResTxtBookChapterDateBeanEntity();
                    pEntity.setLevel(0);
                    // The root's code is its textbook code, so level-1 chapters can point to it
                    // through their tbCode.
                    pEntity.setCode(result.get(i).getTbCode());
                    pEntity.setTbCode(result.get(i).getTbCode());
                    pEntity.setTbName(result.get(i).getTbName());
                    list.add(new TxtBookChapterBean(result.get(i).getTbCode(), "0", pEntity));
                    for (int j = 0; j < result.get(i).getData().size(); j++) {
                        ResTxtBookChapterDateBeanEntity entity = new ResTxtBookChapterDateBeanEntity();
                        ResTxtBookChapterEntity.DataBean.childDataBean childDataBean = result.get(i).getData().get(j);
                        entity.setLevel(childDataBean.getLevel());
                        entity.setCode(childDataBean.getCode());
                        entity.setpCode(childDataBean.getPcode());
                        entity.setTbCode(childDataBean.getTbCode());
                        entity.setTbName(childDataBean.getName());
                        entity.setFullName(childDataBean.getFullName());
                        // Level-1 chapters use tbCode rather than pCode as the parent, which links
                        // them to the root built above.
                        if (entity.getLevel() == 1) {
                            list.add(new TxtBookChapterBean(entity.getCode(), entity.getTbCode(), entity));
                        } else {
                            list.add(new TxtBookChapterBean(entity.getCode(), entity.getpCode(), entity));
                        }
                    }
                }
                // The list keeps the server order, with each root followed directly by its
                // chapters.
                iMyQuestionAnswerView.onGetChapter(list);
            }

            @Override
            public void onFail() {
                iMyQuestionAnswerView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMyQuestionAnswerView.onFail(msg);
            }
        });
    }

}
