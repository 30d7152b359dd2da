/*
 * Holds a guId string, passed to the constructor or left null by the no-argument one and set
 * later.
 */
package com.pribetia.xtyk.bean.eventbus;

public class DelVideoFromPreEvent {
    private String guId;

    public DelVideoFromPreEvent(){

    }
    public DelVideoFromPreEvent(String guId){
        this.guId = guId;
    }

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }
}
