package com.pribetia.xtyk.bean;

import java.io.Serializable;

/**
 * A difficulty level of the wrong-question book's filter: its code goes to the page as difficultyCode.
 */
public class DifficultyInfoEntity implements Serializable {
    private String difficultyCode;
    private String difficultyName;

    public String getDifficultyCode() {
        return difficultyCode;
    }

    public String getDifficultyName() {
        return difficultyName;
    }
}
