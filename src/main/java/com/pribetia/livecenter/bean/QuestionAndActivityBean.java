package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionAndActivityBean implements Serializable {
    public static class QuestionAndActivityDetail implements Serializable {
    }

}
