/*
 * Record pages arrive with their isLoadMore flag and a count, and their failures split into
 * first-page and next-page kinds without a message. The subject list has its own pair.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.SubjectEntity;
import java.util.List;

public interface IMyLiveRecordView {
    void onGetMyLiveRecordList(boolean isLoadMore, MyLiveRecordEntity entity, int count);

    void onGetMyLiveRecordListFail();

    void onLoadMoreFail();

    void onGetSubjectList(List<SubjectEntity.DataBean> list);

    void onGetSubjectListFail(String msg);
}
