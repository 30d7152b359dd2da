// Stand-in for the file picker library's SelectVideoEvent: the videos picked, posted on EventBus.
package com.vincent.filepicker.event;

import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

public class SelectVideoEvent {
    public List<LocalMedia> medias;

    public SelectVideoEvent(List<LocalMedia> medias) {
        this.medias = medias;
    }
}
