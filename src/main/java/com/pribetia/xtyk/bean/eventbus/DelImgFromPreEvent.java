/*
 * Pairs an int index with a String guid, both public and set together by the constructor.
 */
package com.pribetia.xtyk.bean.eventbus;

public class DelImgFromPreEvent {
    public int index;
    public String guid;

    public DelImgFromPreEvent(int index, String guid) {
        this.index = index;
        this.guid = guid;
    }
}
