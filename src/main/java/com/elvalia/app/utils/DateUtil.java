package com.elvalia.app.utils;

import java.util.Locale;

public class DateUtil {

    /**
     * A duration in seconds as a clock: "mm:ss" under an hour ("01:05" for 65), "HH:mm:ss" from
     * an hour on ("01:01:05" for 3665). Negative values count as 0.
     */
    public static String second2TimeSecond(long seconds) {
        long total = Math.max(0, seconds);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
