package com.pribetia.xtyk.m_homework.bean;

import java.io.Serializable;

/**
 * One uploaded file of a file homework, as the upload-add request sends it (a JSON array of these).
 */
public class FileExerciseExerciseVo implements Serializable {
    private String fileName;
    private String fileExtName;
    private long fileSize;
    private String objectId;
    private int resTypeL1;
    private int exerciseId;
    private int exerciseStudentId;

    public FileExerciseExerciseVo(String fileName, String fileExtName, long fileSize, String objectId,
                                  int resTypeL1, int exerciseId, int exerciseStudentId) {
        this.fileName = fileName;
        this.fileExtName = fileExtName;
        this.fileSize = fileSize;
        this.objectId = objectId;
        this.resTypeL1 = resTypeL1;
        this.exerciseId = exerciseId;
        this.exerciseStudentId = exerciseStudentId;
    }

    public String getObjectId() {
        return objectId;
    }
}
