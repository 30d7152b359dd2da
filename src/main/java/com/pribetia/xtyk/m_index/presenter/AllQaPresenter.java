/*
 * Loads one page of question-and-answer entries through the business layer and hands it to the
 * view, either as a fresh list or as an appended page, depending on a caller flag. Before the view
 * sees a page, each entry's attachment field, which arrives as a JSON array string, is parsed into
 * typed attachment beans. Marking an entry as read is passed straight to the business layer with
 * no callback.
 */
package com.pribetia.xtyk.m_index.presenter;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.model.AllQaBiz;
import com.pribetia.xtyk.m_index.model.IAllQaBiz;
import com.pribetia.xtyk.m_index.view.IAllQaView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllQaPresenter {
    private IAllQaBiz iAllQaBiz;
    private IAllQaView iAllQaView;

    public AllQaPresenter(IAllQaView iAllQaView) {
        this.iAllQaView = iAllQaView;
        iAllQaBiz = new AllQaBiz(LoginUserMsgApplication.getInstance());
    }

    /**
     * isLoad picks the view callback: true sends the page to onLoadMore for appending, and false
     * sends it to onSuccess to replace the list. pageNo and pageSize are forwarded unchanged.
     */
    public void getAllQa(final boolean isLoad, int pageNo, int pageSize) {
        iAllQaBiz.getAllQa(pageNo, pageSize, new OnCommonRetrofitListener<MyQaEntity>() {
            @Override
            public void onSuccess(MyQaEntity t) {
                // The response must carry non-null data with a non-null entry list, because both
                // are dereferenced before the view is told anything.
                t.getData().setStudentAnswerVos(handleHotQaList(t.getData().getStudentAnswerVos()));
                if (isLoad) {
                    iAllQaView.onLoadMore(t);
                } else {
                    iAllQaView.onSuccess(t);
                }
            }

            @Override
            public void onFail() {
                // Used when the failure carries no message of its own.
                iAllQaView.onFailed("加载问答列表失败！");
            }

            @Override
            public void onFail(String msg) {
                iAllQaView.onFailed(msg);
            }
        });
    }

    public void setQaHasRead(int qaId) {
        iAllQaBiz.setQaHasRead(qaId);
    }

    //将MyQaEntity中的attachment转化为List<AttachmentBean>
    private List<MyQaEntity.DataBean.StudentAnswerVosBean> handleHotQaList(List<MyQaEntity.DataBean.StudentAnswerVosBean> list) {
        // Entries are changed in place and the same list object is returned. An attachment of two
        // JSON objects yields a two-bean list, and "[]" yields an empty list.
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
