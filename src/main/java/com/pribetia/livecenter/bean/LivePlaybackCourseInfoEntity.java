package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LivePlaybackCourseInfoEntity implements Serializable {
    public static class LivePlaybackDetail implements Serializable {
    }

}
