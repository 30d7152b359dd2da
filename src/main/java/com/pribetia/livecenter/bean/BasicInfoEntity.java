package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class BasicInfoEntity implements Serializable {
    public static class TeacherInfoEntity implements Serializable {
    }

}
