/*
 * Each constructor fixes the row kind: the title/content constructor sets type 1 and the
 * teacher-list constructor sets type 0, leaving the other kind's fields null. getItemType
 * implements MultiItemEntity, which the multi-item adapter reads to pick a row's layout.
 */
package com.pribetia.livecenter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A row of an album's basic info: type 0 lists the teachers, type 1 is a title with its content.
 */
public class BasicInfoEntity implements MultiItemEntity, Serializable {
    private int itemType;
    private String title;
    private String content;
    /**
     * Stored as given, not copied, and handed on to the nested teacher adapter.
     */
    private List<TeacherInfoEntity> teacherInfoEntityList;

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<TeacherInfoEntity> getTeacherInfoEntityList() {
        return teacherInfoEntityList;
    }

    public BasicInfoEntity(String title, String content) {
        this.itemType = 1;
        this.title = title;
        this.content = content;
    }

    public BasicInfoEntity(List<TeacherInfoEntity> teacherInfoEntityList) {
        this.itemType = 0;
        this.teacherInfoEntityList = teacherInfoEntityList;
    }

    /**
     * One teacher card with a display name, a title and a head portrait, all set once at
     * construction.
     */
    public static class TeacherInfoEntity implements Serializable {
        private String speakerName;
        private String title;
        private String headPortrait;

        public String getSpeakerName() {
            return speakerName;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public TeacherInfoEntity(String speakerName, String title, String headPortrait) {
            this.speakerName = speakerName;
            this.title = title;
            this.headPortrait = headPortrait;
        }
    }
}
