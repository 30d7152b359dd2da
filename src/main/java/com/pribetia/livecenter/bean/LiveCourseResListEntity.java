/*
 * Carries one detail object holding a list of resources, each with a cover, a high and a low path
 * and a name, plus an int resResource value. Each resource also holds a selected flag, the only
 * field here with a setter, so the selection can be toggled on the item itself.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCourseResListEntity extends CommonEntity {
    private LiveCourseResDetail data;

    public LiveCourseResDetail getData() {
        return data;
    }

    public static class LiveCourseResDetail implements Serializable {
        private List<LiveCourseRes> liveCourseResVos;
        private int resResource;

        public List<LiveCourseRes> getLiveCourseResVos() {
            return liveCourseResVos;
        }

        public int getResResource() {
            return resResource;
        }
    }

    public static class LiveCourseRes implements Serializable {
        private String coverPath;
        private String highPath;
        private String lowPath;
        private String resName;
        /**
         * Starts false unless filled; setSelected does not clear the other items, so keeping a
         * single choice is up to the caller.
         */
        private boolean selected;

        public String getCoverPath() {
            return coverPath;
        }

        public String getHighPath() {
            return highPath;
        }

        public String getLowPath() {
            return lowPath;
        }

        public String getResName() {
            return resName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
