package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCourseListEntity implements Serializable {
    public static class DataBean implements Serializable {
        public static class LiveCourseLecture implements Serializable {
        }

    }

    public static class LiveCourseRes implements Serializable {
    }

}
