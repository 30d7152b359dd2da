/*
 * Response for a test lookup by testCode, fetched through ResourceCenterBiz.getTestInfo. data
 * gives the test's code, name, sysVersion and flagObjective; the last two also appear on
 * ResourceEntity.
 */
package com.pribetia.resourcecenter.bean;

/**
 * 试题（测试）信息
 */
public class TestInfoEntity extends CommonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String testCode;
        private String testName;
        private int sysVersion;
        private int flagObjective;

        public String getTestCode() {
            return testCode;
        }

        public String getTestName() {
            return testName;
        }

        public int getSysVersion() {
            return sysVersion;
        }

        public int getFlagObjective() {
            return flagObjective;
        }
    }
}
