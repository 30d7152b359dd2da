package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectEntity implements Serializable {
    public static class DataBean implements Serializable {
    }

}
