/*
 * Reports a change code with an optional int fid. DELETE, CHANGE and ADD are declared as 1, 2 and
 * 3, but the constructors store any int they are given without checking it against these.
 */
package com.pribetia.xtyk.bean.eventbus;

public class LiveDocChangeBus {
    public static final int DELETE = 1;
    public static final int CHANGE = 2;
    public static final int ADD = 3;

    private int fid;
    private int changeEvent;

    /**
     * Leaves fid at 0; for example, new LiveDocChangeBus(ADD) gives getFid() 0 and
     * getChangeEvent() 3.
     */
    public LiveDocChangeBus(int changeEvent){
        this.changeEvent = changeEvent;
    }

    public LiveDocChangeBus(int fid, int changeEvent) {
        this.fid = fid;
        this.changeEvent = changeEvent;
    }

    public int getChangeEvent() {
        return changeEvent;
    }

    public void setChangeEvent(int changeEvent) {
        this.changeEvent = changeEvent;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

}
