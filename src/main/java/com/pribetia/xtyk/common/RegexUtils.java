package com.pribetia.xtyk.common;

import java.util.regex.Pattern;

/**
 * Checks of the phone numbers and mail addresses the user binds.
 */
public class RegexUtils {

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
