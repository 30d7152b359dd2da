package com.pribetia.xtyk.common;

/**
 * Names of school sections and grades. A grade code is the section digit (1 or 2 primary, 3 middle,
 * 4 senior) followed by the year in it; a term code 1 is the first term ("上"), 2 the second ("下").
 */
public class GradeMapUtils {

    private static final String[] PRIMARY = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    private static final String[] MIDDLE = {"七年级", "八年级", "九年级"};
    private static final String[] SENIOR = {"高一", "高二", "高三"};

    /** "1" and "2" give "小学", "3" "初中", "4" "高中"; anything else "". */
    public static String getSectionName(String sectionCode) {
        if (sectionCode == null) {
            return "";
        }
        switch (sectionCode) {
            case "1":
            case "2":
                return "小学";
            case "3":
                return "初中";
            case "4":
                return "高中";
            default:
                return "";
        }
    }

    /**
     * The grade and term of a grade code followed by a term code: "231" gives "三年级上", "322"
     * gives "八年级下"; a code that names no grade gives "".
     */
    public static String getTermGradeMap(String gradeTermCode) {
        if (gradeTermCode == null || gradeTermCode.length() != 3) {
            return "";
        }
        String[] grades;
        switch (gradeTermCode.charAt(0)) {
            case '1':
            case '2':
                grades = PRIMARY;
                break;
            case '3':
                grades = MIDDLE;
                break;
            case '4':
                grades = SENIOR;
                break;
            default:
                return "";
        }
        int year = gradeTermCode.charAt(1) - '1';
        char term = gradeTermCode.charAt(2);
        if (year < 0 || year >= grades.length || (term != '1' && term != '2')) {
            return "";
        }
        return grades[year] + (term == '1' ? "上" : "下");
    }
}
