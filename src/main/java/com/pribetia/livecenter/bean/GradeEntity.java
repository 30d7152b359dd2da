package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class GradeEntity implements Serializable {
    public static class DataBean implements Serializable {
    }

    public static class GradeEntityDetail implements Serializable {
    }

}
