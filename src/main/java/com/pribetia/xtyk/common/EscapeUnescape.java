/*
 * Scans the text once, left to right, turning each valid escape into one char and copying
 * everything else unchanged.
 */
package com.pribetia.xtyk.common;

/**
 * Undoes the JavaScript escape() form of the upload server's replies: "%uXXXX" and "%XX" become
 * their characters, anything else stays.
 */
public class EscapeUnescape {

    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            // The "%u" form is tried first. "%u00" lacks four hex digits and falls through, and
            // since 'u' is no hex digit, the '%' is copied as is.
            if (c == '%' && i + 1 < src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4)) {
                sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                i += 6;
            } else if (c == '%' && isHex(src, i + 1, 2)) {
                sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int from, int count) {
        // Too few characters left, as with a trailing "%4", also keeps the '%' literal.
        if (from + count > s.length()) {
            return false;
        }
        for (int i = from; i < from + count; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
