/*
 * Holds an int message code fixed at construction; only a getter is exposed.
 */
package com.pribetia.xtyk.bean.eventbus;

public class NetWorkChangeBus {
    private int mMsg;

    public NetWorkChangeBus(int msg){
        this.mMsg = msg;
    }

    public int getMsg() {
        return mMsg;
    }

}
