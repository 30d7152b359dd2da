/*
 * Receives a lecture's doubt list, or a failure with a message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import java.util.List;

public interface ILiveDoubtListView {
    void onGetLiveDoubtList(List<LiveCourseDoubtListEntity.LiveDoubtDetail> list);

    void onGetLiveDoubtListFail(String msg);
}
