/*
 * Holds a server reply as plain fields, each with a getter and a setter and no checks: a business
 * code, a message, a success flag and a payload. The payload gives a name, a requirement text, an
 * int flag, a file-type string and two lists of file records. The first record type is nested in
 * the payload class; the second, which adds an id and a file status, sits in the outer class.
 * Every class is Serializable, so the whole tree can go into an Intent or Bundle as long as each
 * list set is itself serializable, as ArrayList is.
 */
package com.pribetia.xtyk.m_homework.bean;

import java.io.Serializable;
import java.util.List;

public class FileHomeworkDetailEntity implements Serializable {
    /**
     * The business code and message are text and stay null until set; nothing in the class ties
     * them to success.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * A field never set stays false, so a reply that lacks it reads as not successful.
     */
    private boolean success;
    /**
     * Stays null when never set; getData() returns it as is, so callers must check for null.
     */
    private DataBean data;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static, so it can be built and deserialized with no outer instance; its fields are null or 0
     * until set.
     */
    public static class DataBean implements Serializable {
        private String testName;
        private String require;
        /**
         * An int flag, 0 until set; nothing here gives its values a meaning.
         */
        private int flagAllowStudentBrowse;
        private String studentFileType;
        /**
         * Both lists stay null when never set; the getters hand out the held list itself, so
         * changes made through it show in this object.
         */
        private List<FileExerciseFileVosBean> fileExerciseFileVos;
        private List<FileExerciseStudentFileVosBean> fileExerciseStudentFileVos;

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public String getRequire() {
            return require;
        }

        public void setRequire(String require) {
            this.require = require;
        }

        public int getFlagAllowStudentBrowse() {
            return flagAllowStudentBrowse;
        }

        public void setFlagAllowStudentBrowse(int flagAllowStudentBrowse) {
            this.flagAllowStudentBrowse = flagAllowStudentBrowse;
        }

        public String getStudentFileType() {
            return studentFileType;
        }

        public void setStudentFileType(String studentFileType) {
            this.studentFileType = studentFileType;
        }

        public List<FileExerciseFileVosBean> getFileExerciseFileVos() {
            return fileExerciseFileVos;
        }

        public void setFileExerciseFileVos(List<FileExerciseFileVosBean> fileExerciseFileVos) {
            this.fileExerciseFileVos = fileExerciseFileVos;
        }

        public List<FileExerciseStudentFileVosBean> getFileExerciseStudentFileVos() {
            return fileExerciseStudentFileVos;
        }

        public void setFileExerciseStudentFileVos(List<FileExerciseStudentFileVosBean> fileExerciseStudentFileVos) {
            this.fileExerciseStudentFileVos = fileExerciseStudentFileVos;
        }


        /**
         * Its full name is FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean, the only
         * type here nested two levels deep.
         */
        public static class FileExerciseFileVosBean implements Serializable {
            private int resTypeL1;
            private String objectId;
            private String filePath;
            private String highPath;
            private String coverPath;
            private String thumbnailPath;
            private String audioPath;
            private String fileExtName;
            /**
             * An int, so sizes above 2147483647 can't be held; FileExerciseExerciseVo keeps its
             * size as a long.
             */
            private int fileSize;

            public int getResTypeL1() {
                return resTypeL1;
            }

            public void setResTypeL1(int resTypeL1) {
                this.resTypeL1 = resTypeL1;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getHighPath() {
                return highPath;
            }

            public void setHighPath(String highPath) {
                this.highPath = highPath;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public String getThumbnailPath() {
                return thumbnailPath;
            }

            public void setThumbnailPath(String thumbnailPath) {
                this.thumbnailPath = thumbnailPath;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }

            public String getFileExtName() {
                return fileExtName;
            }

            public void setFileExtName(String fileExtName) {
                this.fileExtName = fileExtName;
            }

            /**
             * Returns the int as stored; widening it to long for FileExerciseExerciseVo keeps the
             * value exactly.
             */
            public int getFileSize() {
                return fileSize;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }
        }
    }

    /**
     * Declared in the outer class, not in DataBean, though in this file only DataBean's second
     * list holds it; it has the first record's fields plus id and fileStatus.
     */
    public static class FileExerciseStudentFileVosBean implements Serializable {
        /**
         * The id is a String, while FileExerciseExerciseVo holds int ids.
         */
        private String id;
        private int resTypeL1;
        /**
         * An int status, 0 until set; the class puts no rule on its values.
         */
        private int fileStatus;
        private String objectId;
        private String filePath;
        private String highPath;
        private String coverPath;
        private String thumbnailPath;
        private String audioPath;
        private String fileExtName;
        /**
         * Also an int, with the same 2147483647 upper bound as the other record's size.
         */
        private int fileSize;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }

        public void setResTypeL1(int resTypeL1) {
            this.resTypeL1 = resTypeL1;
        }

        public int getFileStatus() {
            return fileStatus;
        }

        public void setFileStatus(int fileStatus) {
            this.fileStatus = fileStatus;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getHighPath() {
            return highPath;
        }

        public void setHighPath(String highPath) {
            this.highPath = highPath;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public String getFileExtName() {
            return fileExtName;
        }

        public void setFileExtName(String fileExtName) {
            this.fileExtName = fileExtName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }
    }
}

