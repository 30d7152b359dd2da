package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class CurrentLiveInfoEntity implements Serializable {
    public static class CurrentLiveInfoDetail implements Serializable {
    }

}
