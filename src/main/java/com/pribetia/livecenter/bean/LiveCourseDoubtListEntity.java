package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCourseDoubtListEntity implements Serializable {
    public static class LiveDoubtAttachmentDetail implements Serializable {
    }

    public static class LiveDoubtDetail implements Serializable {
    }

}
