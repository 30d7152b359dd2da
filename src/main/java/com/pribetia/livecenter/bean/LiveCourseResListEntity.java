package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCourseResListEntity implements Serializable {
    public static class LiveCourseRes implements Serializable {
    }

    public static class LiveCourseResDetail implements Serializable {
    }

}
