package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LivePlanEntity implements Serializable {
    public static class LivePlanInfoDetail implements Serializable {
    }

}
