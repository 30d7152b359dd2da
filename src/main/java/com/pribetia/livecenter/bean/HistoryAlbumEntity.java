package com.pribetia.livecenter.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A section of the history albums: a header, or a row holding an album.
 */
public class HistoryAlbumEntity extends SectionEntity<LiveAlbumEntity.LiveAlbumInfoEntity> {
    public HistoryAlbumEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HistoryAlbumEntity(LiveAlbumEntity.LiveAlbumInfoEntity entity) {
        super(entity);
    }
}
