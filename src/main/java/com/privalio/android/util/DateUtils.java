/*
 * Static helpers that convert between Date, epoch milliseconds, date4j DateTime and text. Every
 * format and parse builds a new SimpleDateFormat with Locale.CHINA in the device time zone, so no
 * formatter is shared between threads, and the CHINA locale makes EEE give Chinese weekday names.
 * Display variants ask PassengerValidator whether the app is in English to choose between the
 * plain pattern and the 年月日 one. toMinutes and minutesBetween handle time-of-day texts by
 * splitting strings rather than parsing them.
 */
package com.privalio.android.util;

import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.helper.PassengerValidator;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time conversions. Request and model dates use "yyyy-MM-dd" and "yyyy-MM-dd HH:mm",
 * which date4j's DateTime also parses; display texts follow the app language.
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FULL_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME = "HH:mm";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Today's date, without time, in the device time zone.
     */
    public static DateTime today() {
        return DateTime.today(TimeZone.getDefault());
    }

    /**
     * "yyyy-MM-dd", e.g. "2016-05-06".
     */
    public static String formatDate(Date date) {
        return format(DATE, date);
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    /**
     * The date for display: "2016年05月06日", or "2016-05-06" in English.
     */
    public static String formatDate(long millis, Context context) {
        return format(PassengerValidator.isEnglish(context) ? DATE : "yyyy年MM月dd日", new Date(millis));
    }

    public static String formatDate(DateTime date, Context context) {
        return formatDate(toMillis(date), context);
    }

    /**
     * "yyyy-MM-dd HH:mm", e.g. "2016-05-06 14:30".
     */
    public static String formatDateTime(Date date) {
        return format(DATE_TIME, date);
    }

    public static String formatDateTime(long millis) {
        return formatDateTime(new Date(millis));
    }

    /**
     * The date and time for display: "2016年05月06日 14:30:00", or "2016-05-06 14:30:00" in
     * English; callers cut the seconds off.
     */
    public static String formatDateTime(long millis, Context context) {
        return format(PassengerValidator.isEnglish(context) ? FULL_DATE_TIME : "yyyy年MM月dd日 HH:mm:ss", new Date(millis));
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTimeString() {
        return format(FULL_DATE_TIME, new Date());
    }

    /**
     * "HH:mm", e.g. "09:05".
     */
    public static String formatTime(long millis) {
        return format(TIME, new Date(millis));
    }

    /**
     * The date part of a date or date-time text, e.g. "2016-05-06 14:30" gives "2016-05-06".
     */
    public static String formatShortDate(String dateText) {
        if (dateText == null) {
            return "";
        }
        // A text of 10 characters or fewer is returned unchanged, e.g. "2016-05" stays "2016-05".
        // A longer text keeps only its first 10 characters, and nothing checks that they form a
        // date.
        return dateText.length() > DATE.length() ? dateText.substring(0, DATE.length()) : dateText;
    }

    /**
     * Month, day and weekday, e.g. "05月06日 周五".
     */
    public static String formatDisplayDate(Date date) {
        return format("MM月dd日 EEE", date);
    }

    /**
     * Time left as days, hours and minutes, e.g. 93784000 ms gives "1天2小时"; under an hour
     * "X分钟" (at least 1).
     */
    public static String formatRemainingTime(long millis) {
        // Rounds up to whole minutes: adding 59999 makes 1 ms count as 1 minute and exactly 60000
        // ms also as 1. Traced: 93784000 ms gives 1564 minutes, which is 1 day and 2 hours; the 4
        // leftover minutes are not shown once a day is reached.
        long minutes = (millis + 59999) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        // Under a day, e.g. 5400000 ms gives 90 minutes, shown as "1小时30分钟".
        if (hours > 0) {
            return hours + "小时" + minutes % 60 + "分钟";
        }
        // Zero or any negative time left ends up here and shows "1分钟".
        return Math.max(1, minutes) + "分钟";
    }

    /**
     * A run time in minutes, e.g. 330 gives "5小时30分钟", 45 gives "45分钟".
     */
    public static String formatDuration(int minutes) {
        if (minutes < 60) {
            return minutes + "分钟";
        }
        // Whole hours drop the minutes part, so 120 gives "2小时".
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
    }

    /**
     * Parses the "yyyy-MM-dd" at the start of the text (time after it is ignored); null if it
     * cannot.
     */
    public static Date parseDate(String text) {
        return parse(DATE, text);
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm" at the start of the text (seconds are ignored); null if it
     * cannot.
     */
    public static Date parseDateTime(String text) {
        return parse(DATE_TIME, text);
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            // SimpleDateFormat.parse reads only as much as the pattern needs, which is why
            // trailing time or seconds are ignored. It is lenient by default, so "2016-13-01"
            // rolls into January of the next year instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static Date toDate(DateTime dateTime) {
        return new Date(toMillis(dateTime));
    }

    /**
     * Milliseconds at the given date (and time, if set) in the device time zone.
     */
    public static long toMillis(DateTime dateTime) {
        // The DateTime's fields are read as local time in the device zone, the same zone that
        // today() uses.
        return dateTime.getMilliseconds(TimeZone.getDefault());
    }

    /**
     * Minutes since midnight of a "HH:mm" text, or of the time part of "yyyy-MM-dd HH:mm"; e.g.
     * "21:00" gives 1260.
     */
    public static int toMinutes(String time) {
        // Seconds after a second colon are ignored. Text without a colon or with non-digits throws
        // at parts[1] or parseInt, and a null time throws at trim.
        String text = time.trim();
        if (text.contains(" ")) {
            text = text.substring(text.lastIndexOf(' ') + 1);
        }
        String[] parts = text.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Minutes from one "HH:mm" time to a later one, across midnight if needed; e.g. "10:02" to
     * "10:05" gives 3.
     */
    public static int minutesBetween(String from, String to) {
        // A negative difference means the end is past midnight: "23:50" to "00:10" gives 10 - 1430
        // = -1420, plus 1440 = 20. Equal times give 0, never 1440.
        int minutes = toMinutes(to) - toMinutes(from);
        return minutes < 0 ? minutes + 24 * 60 : minutes;
    }

    /**
     * "Today", "tomorrow" or the weekday name of the date.
     */
    public static String getWeekday(DateTime date, Context context) {
        // numDaysFrom counts calendar days from today, so yesterday and earlier dates fall through
        // to a weekday name like any later day.
        int offset = today().numDaysFrom(date);
        if (offset == 0) {
            return context.getString(R.string.today);
        }
        if (offset == 1) {
            return context.getString(R.string.tomorrow);
        }
        // date4j numbers weekdays from 1 for Sunday to 7 for Saturday, so the default branch
        // covers 7.
        switch (date.getWeekDay()) {
            case 1:
                return context.getString(R.string.Sunday);
            case 2:
                return context.getString(R.string.Monday);
            case 3:
                return context.getString(R.string.Tuesday);
            case 4:
                return context.getString(R.string.Wednesday);
            case 5:
                return context.getString(R.string.Thursday);
            case 6:
                return context.getString(R.string.Friday);
            default:
                return context.getString(R.string.Saturday);
        }
    }

    /**
     * As getWeekday, for a "YYYY-MM-DD" text.
     */
    public static String getDayLabel(Context context, String date) {
        return getWeekday(new DateTime(date), context);
    }
}
