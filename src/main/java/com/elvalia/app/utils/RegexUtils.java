package com.elvalia.app.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtils {

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
