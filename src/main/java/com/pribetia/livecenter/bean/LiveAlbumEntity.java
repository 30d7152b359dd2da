/*
 * Response holding a list of albums, each with a cover, times, a code, a name, a subject and
 * counts. HistoryAlbumEntity wraps one of these albums as a section row.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveAlbumEntity extends CommonEntity {
    private List<LiveAlbumInfoEntity> data;

    public List<LiveAlbumInfoEntity> getData() {
        return data;
    }

    public static class LiveAlbumInfoEntity implements Serializable {
        private String coverPath;
        /**
         * endTime, firstBeginTime and nextBeginTime stay as the strings the server sends; nothing
         * here parses or compares them.
         */
        private String endTime;
        private String firstBeginTime;
        private String liveCode;
        private String liveName;
        private int liveRange;
        private String nextBeginTime;
        /**
         * The counts are plain ints, so they read zero if never set.
         */
        private int nowLiveNum;
        private String subjectName;
        private int totalNum;
        private int totalPlayNum;

        public String getCoverPath() {
            return coverPath;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFirstBeginTime() {
            return firstBeginTime;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public String getLiveName() {
            return liveName;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public String getNextBeginTime() {
            return nextBeginTime;
        }

        public int getNowLiveNum() {
            return nowLiveNum;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPlayNum() {
            return totalPlayNum;
        }
    }
}
