/*
 * Wraps a single LiveDocRealmEntity reference, set through the constructor or replaced later
 * through the setter.
 */
package com.pribetia.xtyk.bean.eventbus;

import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;

public class LiveDocDownloadMsgBus {

    /**
     * Stored exactly as passed, so the receiver sees the same object the sender holds, not a copy.
     */
    private LiveDocRealmEntity liveDocRealmEntity;

    public LiveDocDownloadMsgBus(LiveDocRealmEntity liveDocRealmEntity) {
        this.liveDocRealmEntity = liveDocRealmEntity;
    }

    public LiveDocRealmEntity getLiveDocRealmEntity() {
        return liveDocRealmEntity;
    }

    public void setLiveDocRealmEntity(LiveDocRealmEntity liveDocRealmEntity) {
        this.liveDocRealmEntity = liveDocRealmEntity;
    }
}
