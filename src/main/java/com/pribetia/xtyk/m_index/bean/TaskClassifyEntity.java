package com.pribetia.xtyk.m_index.bean;


public class TaskClassifyEntity {
    private String title;
    private int taskType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}

