package com.pribetia.xtyk.m_index.bean;

/**
 * One tab of the all-tasks screen: its title and the kind of task it lists.
 */
public class TaskClassifyEntity {
    private String title;
    private int taskType;

    public TaskClassifyEntity(String title, int taskType) {
        this.title = title;
        this.taskType = taskType;
    }

    public String getTitle() {
        return title;
    }

    public int getTaskType() {
        return taskType;
    }
}
