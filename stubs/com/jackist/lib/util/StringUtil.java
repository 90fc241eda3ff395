// Replacement of the com.jackist.lib utility library, which no registry serves: only the members this app calls.
package com.jackist.lib.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /** Passwords hold ASCII letters and digits only. */
    public static boolean isFitPwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]+");
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNum(String tel) {
        return tel != null && tel.matches("1[3-9]\\d{9}");
    }

    /** An 18-character resident id whose last character matches the checksum of the first 17. */
    public static boolean isLegalId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Colours every occurrence of key inside text. */
    public static SpannableString getSpannableByKey(String text, String key, int color) {
        SpannableString span = new SpannableString(text);
        if (key == null || key.length() == 0) {
            return span;
        }
        int start = text.indexOf(key);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
        return span;
    }

    /** The current time in the given SimpleDateFormat pattern. */
    public static String getDataTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (one-digit month and day too); an unreadable text gives new Date(0). */
    public static Date toDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /** Today as yyyyMMdd. */
    public static String getTodayStr() {
        return getDataTime("yyyyMMdd");
    }
}
