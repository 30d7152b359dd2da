/*
 * Drives the home screen with three independent requests: the user's question-and-answer list, the
 * recommended resources and the tasks due soon. Each request reports success, or a failure without
 * a message, through its own view method. Failures that carry a message all go to one shared
 * onFailed. The three calls share no state and can be made in any order. The QA list is
 * post-processed so that each entry's JSON attachment string becomes a list of attachment beans
 * before the view gets it.
 */
package com.pribetia.xtyk.m_index.presenter;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.bean.MyRecentNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;
import com.pribetia.xtyk.m_index.model.HomeBiz;
import com.pribetia.xtyk.m_index.model.IHomeBiz;
import com.pribetia.xtyk.m_index.view.IHomeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomePresenter {
    private IHomeBiz homeBiz;
    private IHomeView iHomeView;

    public HomePresenter(IHomeView iHomeView) {
        this.iHomeView = iHomeView;
        this.homeBiz = new HomeBiz(LoginUserMsgApplication.getInstance());
    }

    public void getMyQaList() {
        homeBiz.getMyQaList(new OnCommonRetrofitListener<MyQaEntity>() {
            @Override
            public void onSuccess(MyQaEntity t) {
                // Data and its entry list must be non-null here, because both are dereferenced
                // before the view is notified.
                t.getData().setStudentAnswerVos(handleHotQaList(t.getData().getStudentAnswerVos()));
                iHomeView.getMyQaListSuccess(t);
            }

            @Override
            public void onFail() {
                // The per-section failure callbacks let the view react section by section, but
                // message failures from all three requests share onFailed, which receives only the
                // text.
                iHomeView.getMyQaListFailed();
            }

            @Override
            public void onFail(String msg) {
                iHomeView.onFailed(msg);
            }
        });
    }

    public void getRecommendResList() {
        homeBiz.getRecommendResList(new OnCommonRetrofitListener<MyRecommendResEntity>() {
            @Override
            public void onSuccess(MyRecommendResEntity t) {
                iHomeView.getRecommendResListSuccess(t);
            }

            @Override
            public void onFail() {
                iHomeView.getRecommendResListFailed();
            }

            @Override
            public void onFail(String msg) {
                iHomeView.onFailed(msg);
            }
        });
    }

    public void getRecentNeedFinishTask() {
        homeBiz.getRecentNeedFinishTask(new OnCommonRetrofitListener<MyRecentNeedFinishTaskEntity>() {
            @Override
            public void onSuccess(MyRecentNeedFinishTaskEntity t) {
                iHomeView.getRecentNeedFinishTaskSuccess(t);
            }

            @Override
            public void onFail() {
                iHomeView.getRecentNeedFinishTaskFailed();
            }

            @Override
            public void onFail(String msg) {
                iHomeView.onFailed(msg);
            }
        });
    }

    public void setQaHasRead(int hotQaId) {
        // Forwarded with no listener, so the outcome never reaches the view.
        homeBiz.setQaHasRead(hotQaId);
    }

    //将MyQaEntity中的attachment转化为List<AttachmentBean>
    private List<MyQaEntity.DataBean.StudentAnswerVosBean> handleHotQaList(List<MyQaEntity.DataBean.StudentAnswerVosBean> list) {
        // Mutates entries in place and returns the same list. An attachment string holding three
        // JSON objects gives a three-bean list.
        for (int i = 0; i < list.size(); i++) {
            MyQaEntity.DataBean.StudentAnswerVosBean entity = list.get(i);
            try {
                JSONArray jsonArray = new JSONArray(entity.getAttachment());
                List<MyQaEntity.DataBean.StudentAnswerVosBean.AttachmentBean> attachmentBeanList = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    MyQaEntity.DataBean.StudentAnswerVosBean.AttachmentBean newsEntity = new Gson().fromJson(jsonArray.get(j).toString(), MyQaEntity.DataBean.StudentAnswerVosBean.AttachmentBean.class);
                    attachmentBeanList.add(newsEntity);
                }
                entity.setAttachmentBeanList(attachmentBeanList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
