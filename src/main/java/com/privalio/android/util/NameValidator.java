/*
 * Checks Chinese and English passenger names against regular expressions chosen by the type, and
 * returns text ready to show. Chinese-name errors come from resources through the context, while
 * English-name errors are fixed Chinese strings. Names are trimmed before the check, and null is
 * treated as the empty string, which every rule rejects.
 */
package com.privalio.android.util;

import android.content.Context;

import com.privalio.android.R;

import java.util.regex.Pattern;

/**
 * Passenger name rules. The type is the rule set: 0 for flights, any other value for the rest
 * (train, hotel, common). Each check returns "" for a valid name, else the error text.
 */
public class NameValidator {

    // 机票: 生僻字可用拼音代替，如"王Xiao"
    private static final Pattern FLIGHT_CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*[A-Za-z]*$");
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    // 机票英文名: 姓/名 [中间名]
    private static final Pattern FLIGHT_ENGLISH_NAME = Pattern.compile("^[A-Za-z]+/[A-Za-z]+( [A-Za-z]+)*$");
    // 其它英文名: 姓 名 [中间名]
    private static final Pattern ENGLISH_NAME = Pattern.compile("^[A-Za-z]+( [A-Za-z]+)+$");

    /**
     * A Chinese name of 2 to 30 characters; flights also allow trailing letters for rare
     * characters.
     */
    public static String validateChineseName(Context context, String name, int type) {
        String trimmed = name == null ? "" : name.trim();
        Pattern pattern = type == 0 ? FLIGHT_CHINESE_NAME : CHINESE_NAME;
        // Length counts characters after trimming, including separators and trailing letters.
        // "王Xiao" has 5 characters and passes the flight check, but it fails the other pattern.
        if (trimmed.length() < 2 || trimmed.length() > 30 || !pattern.matcher(trimmed).matches()) {
            return context.getString(R.string.chinese_name_form);
        }
        return "";
    }

    /**
     * Flights need "LAST/FIRST", e.g. "ZHANG/SAN"; the others "LAST FIRST", e.g. "ZHANG SAN".
     */
    public static String validateEnglishName(String name, int type) {
        String trimmed = name == null ? "" : name.trim();
        if (type == 0) {
            if (!FLIGHT_ENGLISH_NAME.matcher(trimmed).matches()) {
                return "英文姓名格式应为：姓/名，如ZHANG/SAN";
            }
        } else if (!ENGLISH_NAME.matcher(trimmed).matches()) {
            return "英文姓名格式应为：姓 名，如ZHANG SAN";
        }
        // The length limit is checked only after the format passes, so a name that is both too
        // long and badly formed gets the format message; the 50 includes the slash and spaces.
        if (trimmed.length() > 50) {
            return "英文姓名不能超过50个字母";
        }
        return "";
    }
}
