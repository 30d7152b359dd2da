/*
 * Three lists of plan entries (the plan, the before-class tasks and the after-class tasks) and
 * paged results of onGetMyLiveSubjectList with a request number. Only one onFail overload carries
 * the isLoadMore flag.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import java.util.List;

public interface IMyLiveView {
    void onGetMyLivePlan(List<LivePlanEntity.LivePlanInfoDetail> data);

    void onGetLiveBeforeClassTask(List<LivePlanEntity.LivePlanInfoDetail> data);

    void onGetLiveAfterClassTask(List<LivePlanEntity.LivePlanInfoDetail> data);

    void onFail(String msg);

    void onGetMyLiveSubjectList(boolean isLoadMore, LiveAlbumEntity entity, int requestNum);

    void onFail(boolean isLoadMore, String msg);
}
