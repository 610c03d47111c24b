/*
 * Formats epoch-millisecond timestamps into fixed date patterns and turns a parsed date string
 * into a relative-age text. Each getter builds a fresh SimpleDateFormat through getDateFormat,
 * which uses the default locale and the formatter's default time zone. getPublishTime parses the
 * string with a caller-supplied pattern and measures the gap to the current clock. It then tests
 * thresholds in ascending order, so the first match picks the unit. The to* helpers convert that
 * gap by dividing it down one unit at a time.
 */
package com.elvalia.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

  public static final String YMD_HMS = "yyyy年MM月dd日 HH:mm:ss";
  public static final String YMD_HMS2 = "yyyy-MM-dd HH:mm:ss";
  public static final String YMD_HMS3 = "yyyy.MM.dd HH:mm:ss";
  public static final String YMD_HMS4 = "yyyy/MM/dd HH:mm:ss";
  private static final String YMD_HM = "yyyy年MM月dd日 HH:mm";
  private static final String YMD_HM2 = "yyyy-MM-dd HH:mm";
  private static final String YMD_HM3 = "yyyy.MM.dd HH:mm";
  private static final String YMD = "yyyy年MM月dd日";
  private static final String YMD2 = "yyyy-MM-dd";
  private static final String YMD3 = "yyyy.MM.dd";
  private static final String YM = "yyyy年MM月";
  private static final String YM2 = "yyyy-MM";
  private static final String YM3 = "yyyy.MM";
  private static final String MD = "MM月dd日";
  private static final String MD2 = "MM-dd";
  private static final String MD3 = "MM.dd";
  private static final String YEAR = "yyyy年";
  private static final String MONTH = "MM月";
  private static final String DAY = "dd日";

  /**
   * Durations in milliseconds, matching Date.getTime(); for example ONE_HOUR is 60 × 60 × 1000.
   */
  private static final long ONE_MINUTE = 60000L;
  private static final long ONE_HOUR = 3600000L;
  private static final long ONE_DAY = 86400000L;
  private static final long ONE_WEEK = 604800000L;

  /**
   * Suffixes appended after a count in getPublishTime, one per unit bucket.
   */
  private static final String ONE_SECOND_AGO = "秒前";
  private static final String ONE_MINUTE_AGO = "分钟前";
  private static final String ONE_HOUR_AGO = "小时前";
  private static final String ONE_DAY_AGO = "天前";
  private static final String ONE_MONTH_AGO = "月前";
  private static final String ONE_YEAR_AGO = "年前";

  /**
   * A new instance per call, because SimpleDateFormat keeps mutable state while formatting or
   * parsing, so no formatter is shared between callers.
   */
  private static SimpleDateFormat getDateFormat(String pattern) {
    return new SimpleDateFormat(pattern, Locale.getDefault());
  }

  /**
   * @param time
   * @return yyyy年MM月dd日 HH:mm:ss
   */
  public static String getYMDHMS(long time) {
    return getDateFormat(YMD_HMS).format(new Date(time));
  }

  /**
   * @param time
   * @return yyyy-MM-dd HH:mm:ss
   */
  public static String getYMDHMS2(long time) {
    return getDateFormat(YMD_HMS2).format(new Date(time));
  }

  /**
   * @param time
   * @return yyyy.MM.dd HH:mm:ss
   */
  public static String getYMDHMS3(long time) {
    return getDateFormat(YMD_HMS3).format(new Date(time));
  }

  /**
   * @param time
   * @return yyyy年MM月dd日 HH:mm
   */
  public static String getYMDHM(long time) {
    return getDateFormat(YMD_HM).format(new Date(time));
  }

  /**
   * @param time
   * @return yyyy-MM-dd HH:mm
   */
  public static String getYMDHM2(long time) {
    return getDateFormat(YMD_HM2).format(new Date((time)));
  }

  /**
   * @param time
   * @return yyyy.MM.dd HH:mm
   */
  public static String getYMDHM3(long time) {
    return getDateFormat(YMD_HM3).format(new Date(time));
  }

  /**
   * @param time
   * @return yyyy年MM月dd日
   */
  public static String getYMD(long time) {
    return getDateFormat(YMD).format(new Date((time)));
  }

  /**
   * @param time
   * @return yyyy-MM-dd
   */
  public static String getYMD2(long time) {
    return getDateFormat(YMD2).format(new Date((time)));
  }

  /**
   * @param time
   * @return yyyy.MM.dd
   */
  public static String getYMD3(long time) {
    return getDateFormat(YMD3).format(new Date((time)));
  }

  /**
   * @param time
   * @return yyyy年MM月
   */
  public static String getYM(long time) {
    return getDateFormat(YM).format(new Date((time)));
  }

  /**
   * @param time
   * @return yyyy-MM
   */
  public static String getYM2(long time) {
    return getDateFormat(YM2).format(new Date((time)));
  }

  /**
   * @param time
   * @return yyyy.MM
   */
  public static String getYM3(long time) {
    return getDateFormat(YM3).format(new Date((time)));
  }

  /**
   * @param time
   * @return MM月dd日
   */
  public static String getMD(long time) {
    return getDateFormat(MD).format(new Date(time));
  }

  /**
   * @param time
   * @return MM-dd
   */
  public static String getMD2(long time) {
    return getDateFormat(MD2).format(new Date(time));
  }

  /**
   * @param time
   * @return MM.dd
   */
  public static String getMD3(long time) {
    return getDateFormat(MD3).format(new Date(time));
  }

  /**
   * @param time
   * @return yyyy年
   */
  public static String getYear(long time) {
    return getDateFormat(YEAR).format(new Date(time));
  }

  /**
   * @param time
   * @return MM月
   */
  public static String getMonth(long time) {
    return getDateFormat(MONTH).format(new Date(time));
  }

  /**
   * @param time
   * @return dd日
   */
  public static String getDay(long time) {
    return getDateFormat(DAY).format(new Date(time));
  }

  /**
   * 返回文字描述的日期
   */
  public static String getPublishTime(String timeStr, String pattern) {
    Date date = null;
    SimpleDateFormat sdf = getDateFormat(pattern);
    try {
      // A string that cannot be parsed only prints the stack trace and leaves date null, so the
      // method returns an empty string.
      date = sdf.parse(timeStr);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    if (date == null) {
      return "";
    }
    final long timestamp = date.getTime();
    long now = new Date().getTime();
    // A timestamp in the future makes diff negative; it falls into the first branch, toSeconds
    // gives zero or less, and the clamp turns that into 1 second.
    long diff = now - timestamp;

    long r = 0;
    if (diff < ONE_MINUTE) {
      r = toSeconds(diff);
      // Each branch replaces a count of 0 or less with 1, so the text never shows zero units.
      return (r > 0 ? r : 1) + ONE_SECOND_AGO;
    }

    if (diff < ONE_MINUTE * 45) {
      r = toMinutes(diff);
      return (r > 0 ? r : 1) + ONE_MINUTE_AGO;
    }

    // Gaps from 45 to 59 minutes land here with toHours returning 0, which becomes 1 hour; 90
    // minutes is 5,400,000 ms and gives 90 / 60 = 1.
    if (diff < ONE_DAY) {
      r = toHours(diff);
      return (r > 0 ? r : 1) + ONE_HOUR_AGO;
    }

    if (diff < ONE_DAY * 2) {
      return "昨天";
    }

    // Here diff is already at least two days, so toDays returns 2 to 29.
    if (diff < ONE_DAY * 30) {
      r = toDays(diff);
      return (r > 0 ? r : 1) + ONE_DAY_AGO;
    }

    // ONE_WEEK × 4 × 12 is 336 days; gaps of 30 to 335 days give toMonths values of 1 to 11, since
    // a month counts as 30 days.
    if (diff < (ONE_WEEK * 4 * 12)) {
      r = toMonths(diff);
      return (r > 0 ? r : 1) + ONE_MONTH_AGO;
    }

    // Gaps of 336 to 364 days make toYears return 0, which the clamp turns into 1 year; 400 days
    // gives 400 / 365 = 1.
    r = toYears(diff);
    return (r > 0 ? r : 1) + ONE_YEAR_AGO;

  }

  /**
   * Each conversion truncates by integer division of the previous unit, so partial units are
   * dropped at every step.
   */
  private static long toSeconds(long date) {
    return date / 1000L;
  }

  private static long toMinutes(long date) {
    return toSeconds(date) / 60L;
  }

  private static long toHours(long date) {
    return toMinutes(date) / 60L;
  }

  private static long toDays(long date) {
    return toHours(date) / 24L;
  }

  /**
   * A month is a flat 30 days and a year a flat 365 days, with no calendar lookup.
   */
  private static long toMonths(long date) {
    return toDays(date) / 30L;
  }

  private static long toYears(long date) {
    return toDays(date) / 365L;
  }
}
