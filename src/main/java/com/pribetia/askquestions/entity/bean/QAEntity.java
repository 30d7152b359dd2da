/*
 * Holds a page of full question beans, with the same PageBean paging shape as LiveDoubtListEntity
 * and MyQuestionEntity, so paging code can read all three in the same way.
 */
package com.pribetia.askquestions.entity.bean;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import java.util.List;

public class QAEntity extends CommonEntity {
    private List<QADetailBean> data;
    private LiveDoubtListEntity.PageBean page;

    public List<QADetailBean> getData() {
        return data;
    }

    public void setData(List<QADetailBean> data) {
        this.data = data;
    }

    public LiveDoubtListEntity.PageBean getPage() {
        return page;
    }

    public void setPage(LiveDoubtListEntity.PageBean page) {
        this.page = page;
    }

}
