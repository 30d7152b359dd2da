package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCourseInfoEntity implements Serializable {
    public static class DataBean implements Serializable {
        public static class LiveSpeakerDetail implements Serializable {
        }

    }

}
