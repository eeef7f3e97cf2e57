/*
 * Validates an 18-character ID number rule by rule and returns the first failed rule as a Chinese
 * message. getBirthday slices the birth date out of the same positions without any check. The
 * static helpers share the weight and check-code tables, while pickCard is an instance method that
 * chooses one card from a list.
 */
package com.privalio.android.helper;

import com.privalio.android.business.account.IDCardModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks mainland ID card numbers (18 digits with the GB 11643 check digit) and reads the birthday
 * from them; also picks the card of a passenger used to compare passengers.
 */
public class IdCardHelper {

    /**
     * These are the weights for the first 17 digits. The weighted sum modulo 11 indexes
     * CHECK_CODES, so a remainder of 2 expects 'X' as the last character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    // 省级行政区划代码
    private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,";

    /**
     * Returns "" for a valid number, else the reason. A birth date that is not a real date throws
     * ParseException.
     */
    public static String validateIdCard(String idCard) throws ParseException {
        String number = idCard == null ? "" : idCard.trim();
        if (number.length() != 18) {
            return "身份证号码应为18位";
        }
        // After this check the first 17 places are digits, so the checksum loop can subtract '0'.
        // A lower-case x passes here and is upper-cased in the comparison.
        if (!number.matches("^\\d{17}[0-9Xx]$")) {
            return "身份证号码格式错误";
        }
        if (!PROVINCE_CODES.contains("," + number.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing makes an impossible date such as 19900230 throw ParseException
        // instead of rolling over into March.
        format.setLenient(false);
        Date birthday = format.parse(number.substring(6, 14));
        // Characters 6 to 13 hold yyyyMMdd. A date after now or a year before 1900 is rejected.
        if (birthday.after(new Date()) || Integer.parseInt(number.substring(6, 10)) < 1900) {
            return "身份证出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(number.charAt(17))) {
            return "身份证校验码错误";
        }
        return "";
    }

    /**
     * The birthday of an 18-digit number as "yyyy-MM-dd", e.g. "110101199003071234" gives
     * "1990-03-07"; "" for any other length.
     */
    public static String getBirthday(String idCard) {
        String number = idCard == null ? "" : idCard.trim();
        if (number.length() != 18) {
            return "";
        }
        // Nothing is validated here, so any 18-character string yields its characters 6 to 13
        // split as year, month and day.
        return number.substring(6, 10) + "-" + number.substring(10, 12) + "-" + number.substring(12, 14);
    }

    /**
     * The last card marked default ("T"), else the first card; null for an empty list.
     */
    public IDCardModel pickCard(List<IDCardModel> cards) {
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        // The first card is the fallback, and the loop does not stop at a match.
        IDCardModel selected = cards.get(0);
        for (IDCardModel card : cards) {
            // Putting the literal first means a card whose isDefault is null is simply not chosen
            // instead of throwing.
            if ("T".equals(card.isDefault)) {
                selected = card;
            }
        }
        return selected;
    }
}
