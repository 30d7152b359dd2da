/*
 * Pairs a guid string with a path string, both public and set by the constructor.
 */
package com.pribetia.xtyk.bean.eventbus;

public class OnChangeMediaEvent {
    public String guid;
    public String path;
    public OnChangeMediaEvent(String guid, String path){
        this.guid = guid;
        this.path = path;
    }
}
