/*
 * Pairs a type number with one of two payloads; each constructor sets the type and fills only its
 * own payload, leaving the other null.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;

/**
 * A row of my lives: type 0 holds a lecture of the live plan, type 1 a live album.
 */
public class LivePlanAndSubjectEntity implements Serializable {
    /**
     * Both constructors take this as given, so readers should branch on getType and then use the
     * matching getter, because the other payload is null.
     */
    private int type;
    private LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail;
    private LiveAlbumEntity.LiveAlbumInfoEntity liveSubjectDetail;

    public int getType() {
        return type;
    }

    public LivePlanEntity.LivePlanInfoDetail getLivePlanInfoDetail() {
        return livePlanInfoDetail;
    }

    public LiveAlbumEntity.LiveAlbumInfoEntity getLiveSubjectDetail() {
        return liveSubjectDetail;
    }

    /**
     * The two overloads differ only by payload type, so passing a bare null does not compile
     * without a cast.
     */
    public LivePlanAndSubjectEntity(int type, LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail) {
        this.type = type;
        this.livePlanInfoDetail = livePlanInfoDetail;
    }

    public LivePlanAndSubjectEntity(int type, LiveAlbumEntity.LiveAlbumInfoEntity liveSubjectDetail) {
        this.type = type;
        this.liveSubjectDetail = liveSubjectDetail;
    }
}
