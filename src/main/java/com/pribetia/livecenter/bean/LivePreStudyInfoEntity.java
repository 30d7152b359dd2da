package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LivePreStudyInfoEntity implements Serializable {
    public static class LivePreStudyInfo implements Serializable {
    }

}
