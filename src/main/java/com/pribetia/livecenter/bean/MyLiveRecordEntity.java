package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class MyLiveRecordEntity implements Serializable {
    public static class MyLiveRecordDetail implements Serializable {
    }

}
