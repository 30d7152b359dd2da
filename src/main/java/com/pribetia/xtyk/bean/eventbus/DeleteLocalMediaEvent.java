/*
 * Holds one public guid string, taken from the constructor.
 */
package com.pribetia.xtyk.bean.eventbus;

public class DeleteLocalMediaEvent {
    public String guid;

    public DeleteLocalMediaEvent(String guid){
        this.guid = guid;
    }
}
