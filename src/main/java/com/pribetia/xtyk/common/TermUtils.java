package com.pribetia.xtyk.common;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;

import java.util.Calendar;

/**
 * The term to show by default: the user's current term from the settings (its last digit, as the
 * setting may lead with the study year, "20191"), else the term of the date ("1", the first term,
 * from August to January; "2" from February to July).
 */
public class TermUtils {

    public static String getDefaultTermCode(Context context) {
        String termCode = PreferencesUtils.getTermCode(context);
        if (!TextUtils.isEmpty(termCode) && TextUtils.isDigitsOnly(termCode.trim())) {
            return termCode.trim().substring(termCode.trim().length() - 1);
        }
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return (month >= 2 && month <= 7) ? "2" : "1";
    }
}
