/*
 * Wraps one pre-study record holding four rich-text parts, for target, point, example and
 * practice, each keeping only a view-time string and a recent flag. The four parts share one
 * Serializable class, so the whole record can be serialised together.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;

public class LivePreStudyInfoEntity extends CommonEntity {
    private LivePreStudyInfo data;

    public LivePreStudyInfo getData() {
        return data;
    }

    public static class LivePreStudyInfo implements Serializable {
        private Richtext exampleRichtext;
        private Richtext pointRichtext;
        private Richtext practiceRichtext;
        private Richtext targetRichtext;

        public Richtext getExampleRichtext() {
            return exampleRichtext;
        }

        public Richtext getPointRichtext() {
            return pointRichtext;
        }

        public Richtext getPracticeRichtext() {
            return practiceRichtext;
        }

        public Richtext getTargetRichtext() {
            return targetRichtext;
        }

        /**
         * If a part is missing, its getter returns null, so check for null before reading the view
         * time or flag.
         */
        public static class Richtext implements Serializable {
            private String viewTime;
            private boolean flagRecent;

            public String getViewTime() {
                return viewTime;
            }

            public boolean isFlagRecent() {
                return flagRecent;
            }
        }
    }
}
