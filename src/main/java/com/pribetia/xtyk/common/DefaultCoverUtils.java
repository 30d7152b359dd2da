/*
 * Picks a drawable resource for a lesson cover from the subject name and the school section. A
 * subject the switch does not match, or a null subject, falls through to the section's default
 * cover.
 */
package com.pribetia.xtyk.common;

import android.text.TextUtils;

import com.pribetia.xtyk.R;

/**
 * The default cover of a lesson, by subject and school section (the first character of the grade
 * code: 1 or 2 primary, 3 middle, 4 senior; no or another code counts as middle).
 */
public class DefaultCoverUtils {

    public static int getLessonCover(String subject, String gradeCode) {
        // Only the first character counts, so "21" is primary and "45" is senior. An empty or null
        // code is treated as "3".
        String section = TextUtils.isEmpty(gradeCode) ? "3" : gradeCode.substring(0, 1);
        boolean primary = section.equals("1") || section.equals("2");
        boolean senior = section.equals("4");
        if (subject != null) {
            switch (subject) {
                case "语文":
                    return primary ? R.drawable.primary_chinese : senior ? R.drawable.senior_chinese : R.drawable.middle_chinese;
                case "数学":
                    return primary ? R.drawable.primary_math : senior ? R.drawable.senior_math : R.drawable.middle_math;
                case "英语":
                    return primary ? R.drawable.primary_english : senior ? R.drawable.senior_english : R.drawable.middle_english;
                // Primary lessons have no cover of their own for physics, chemistry, biology or
                // geography, so these give primary_default. "物理" with grade "45" gives
                // senior_physics.
                case "物理":
                    return primary ? R.drawable.primary_default : senior ? R.drawable.senior_physics : R.drawable.middle_physics;
                case "化学":
                    return primary ? R.drawable.primary_default : senior ? R.drawable.senior_chemistry : R.drawable.middle_chemistry;
                case "生物":
                    return primary ? R.drawable.primary_default : senior ? R.drawable.senior_biology : R.drawable.middle_biology;
                case "地理":
                    return primary ? R.drawable.primary_default : senior ? R.drawable.senior_geography : R.drawable.middle_geography;
                default:
                    break;
            }
        }
        return primary ? R.drawable.primary_default : senior ? R.drawable.senior_default : R.drawable.middle_default;
    }
}
