package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The envelope of a reply whose data is a plain list of T.
 */
public class CommonListEntity<T> implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private ArrayList<T> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<T> getData() {
        return data;
    }
}
