package com.pribetia.utils;

import java.util.Locale;

public class StringUtils {

    /** A missing value, or the text "null" that the server sends for one, becomes "". */
    public static String filterStr(Object str) {
        if (str == null || "null".equals(str.toString())) {
            return "";
        }
        return str.toString();
    }

    /** A price with two decimals, e.g. 9.9 gives "9.90". */
    public static String fomatFloat(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
