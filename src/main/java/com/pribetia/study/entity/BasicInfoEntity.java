/*
 * The outer class has no members of its own and only holds TeacherInfoEntity, which stores a
 * speaker's title, name and headPortrait string.
 */
package com.pribetia.study.entity;

import java.io.Serializable;

public class BasicInfoEntity implements Serializable {


    /**
     * Static, so it is created and serialized without any BasicInfoEntity instance.
     */
    public static class TeacherInfoEntity implements Serializable {
        private String title;
        private String speakerName;
        private String headPortrait;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }
    }
}

