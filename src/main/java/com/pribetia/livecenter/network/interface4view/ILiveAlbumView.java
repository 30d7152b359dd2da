/*
 * Album pages arrive with their isLoadMore flag and request number. Failures carry no message and
 * split into first-page and next-page kinds, and term and grade lists arrive only on success.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import java.util.List;

public interface ILiveAlbumView {
    void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity entity, int requestNum);

    void onGetLiveAlbumListFail();

    void onLoadMoreFail();

    void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> list);

    void onGetGradeList(List<GradeEntity.GradeEntityDetail> list);
}
