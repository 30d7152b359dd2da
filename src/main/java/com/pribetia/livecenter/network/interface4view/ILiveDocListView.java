/*
 * Document list and lecture info results; a failure comes either bare through onFail() or with a
 * message through onFail(String).
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;
import java.util.List;

public interface ILiveDocListView {
    void onGetDocList(List<LiveDocRealmEntity> list);

    void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean data);

    void onFail();

    void onFail(String msg);
}
