package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveExerciseListEntity implements Serializable {
    public static class LiveExercise implements Serializable {
    }

}
