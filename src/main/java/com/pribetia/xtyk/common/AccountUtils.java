package com.pribetia.xtyk.common;

import android.text.TextUtils;

/**
 * Masks the bound phone number and mail address for display.
 */
public class AccountUtils {

    /** "13812345678" gives "138****5678"; a number of fewer than 7 characters is returned as is. */
    public static String getEncryptMobileNumber(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** "student@example.com" gives "s***t@example.com"; text without "@" is returned as is. */
    public static String getEncryptMailAddress(String mail) {
        if (TextUtils.isEmpty(mail) || mail.indexOf('@') < 1) {
            return mail;
        }
        int at = mail.indexOf('@');
        String name = mail.substring(0, at);
        String masked = name.length() <= 2 ? name.charAt(0) + "***" : name.charAt(0) + "***" + name.charAt(name.length() - 1);
        return masked + mail.substring(at);
    }
}
