/*
 * Small text helpers that accept null: blank checks, turning null into text, lenient integer
 * parsing and a mail-pattern check.
 */
package com.pribetia.askquestions.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isNotEmpty(String str) {
        // Text of spaces only, such as "  ", counts as empty.
        return str != null && str.trim().length() > 0;
    }

    /**
     * null becomes "", anything else its text.
     */
    public static String filterStr(Object str) {
        return str == null ? "" : String.valueOf(str);
    }

    /**
     * Text that is not a whole number counts as 0.
     */
    public static int filterStrToInt(String str) {
        try {
            // The text is trimmed first, so " 12 " gives 12. Null, "1.5", or a number outside the
            // int range fails here and gives 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isMail(String str) {
        // At least one dot must follow the @, so a domain with no dot is rejected.
        return !TextUtils.isEmpty(str) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
    }
}
