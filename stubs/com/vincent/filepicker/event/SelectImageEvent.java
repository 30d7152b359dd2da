// Stand-in for the file picker library's SelectImageEvent: the images picked, posted on EventBus.
package com.vincent.filepicker.event;

import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

public class SelectImageEvent {
    public List<LocalMedia> medias;

    public SelectImageEvent(List<LocalMedia> medias) {
        this.medias = medias;
    }
}
