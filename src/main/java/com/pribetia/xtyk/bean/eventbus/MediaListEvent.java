/*
 * Bundles a list of LocalMedia with an int index. The list reference is kept as passed, so later
 * changes to that list show through.
 */
package com.pribetia.xtyk.bean.eventbus;

import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.ArrayList;

public class MediaListEvent {
    public ArrayList<LocalMedia> mediaArrayList;
    public int index;
    public MediaListEvent(ArrayList<LocalMedia> mediaArrayList, int index){
        this.mediaArrayList = mediaArrayList;
        this.index = index;
    }
}
