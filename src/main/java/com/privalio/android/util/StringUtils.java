/*
 * Static text helpers for the booking screens: regex checks that treat null as invalid, amount
 * formatting through BigDecimal, and mapping of card type codes to names and codes. The regular
 * expressions are compiled once as constants. The pinyin Transliterator is built on first use and
 * then reused, guarded by the synchronized toPinyin. Most checks trim before matching;
 * containsChinese, isChinese and isValidChineseName match the text as given.
 */
package com.privalio.android.util;

import android.content.Context;
import android.icu.text.Transliterator;

import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.business.flight.CorpAddressModel;
import com.privalio.android.business.flight.ZQAddressModel;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Text checks (empty, Chinese, names, phone numbers, e-mail) and display formatting (prices,
 * discounts, addresses, airports, card types, pinyin).
 */
public class StringUtils {

    /**
     * Matches one character from U+4E00 to U+9FA5, so a name with a rarer character outside this
     * range fails every Chinese check here.
     */
    private static final Pattern CHINESE_CHAR = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern CHINESE_ONLY = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    // 少数民族姓名可用"·"分隔，如"阿依古丽·买买提"
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern ENGLISH_NAME = Pattern.compile("^[A-Za-z]+([ /][A-Za-z]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Accepts an optional area code (0 plus 2 or 3 digits, then an optional hyphen), a 7- or
     * 8-digit number not starting with 0, and an optional hyphen with a 1 to 6 digit extension.
     */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** Card type names by type code; type 9 ("其他") shares the last entry. */
    private static final String[] CARD_TYPE_NAMES = {"身份证", "护照", "军官证", "回乡证", "台胞证", "港澳通行证", "其他"};

    private static Transliterator pinyin;

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * True when at least one character is a Chinese character.
     */
    public static boolean containsChinese(String text) {
        return text != null && CHINESE_CHAR.matcher(text).find();
    }

    /**
     * True when every character is a Chinese character (and there is at least one).
     */
    public static boolean isChinese(String text) {
        return text != null && CHINESE_ONLY.matcher(text).matches();
    }

    /**
     * A Chinese name: at least two Chinese characters, parts optionally joined by "·".
     */
    public static boolean isValidChineseName(String name) {
        // Length is in characters, so "·" counts: "王·" has length 2 but fails the pattern, which
        // needs Chinese on both sides of a separator.
        return name != null && name.length() >= 2 && CHINESE_NAME.matcher(name).matches();
    }

    /**
     * An English name: letters in at least two parts split by spaces or "/", e.g. "ZHANG/SAN".
     */
    public static boolean isValidAltName(String name) {
        return name != null && ENGLISH_NAME.matcher(name.trim()).matches();
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /**
     * A fixed-line number, with optional area code and extension, e.g. "010-12345678".
     */
    public static boolean isValidTelephone(String text) {
        return text != null && TELEPHONE.matcher(text.trim()).matches();
    }

    public static boolean isValidEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * Pinyin without tones or spaces, e.g. "北京" gives "beijing"; other characters are kept. A null
     * text gives "".
     */
    public static synchronized String toPinyin(String text) {
        if (isEmpty(text)) {
            return "";
        }
        if (pinyin == null) {
            // The compound ID first turns Han into Latin with tone marks and then folds those to
            // ASCII, giving "bei jing" before the spaces are removed.
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return pinyin.transliterate(text).replace(" ", "");
    }

    /**
     * The Chinese user name, else "last first [middle]".
     */
    public static String getDisplayName(PersonModel person) {
        // A blank userName, including spaces only, falls through to the Latin name; person itself
        // must not be null.
        if (!isBlank(person.userName)) {
            return person.userName;
        }
        // Missing parts become empty, so a person with only lastName "ZHANG" gives "ZHANG " with a
        // trailing space.
        return nullToEmpty(person.lastName) + " " + nullToEmpty(person.firstName)
                + (isEmpty(person.middleName) ? "" : " " + person.middleName);
    }

    /**
     * The currency sign and the amount, e.g. 1200.0 gives "¥1200".
     */
    public static String formatPrice(Context context, double amount) {
        return context.getString(R.string.rmb) + formatPrice(amount);
    }

    /**
     * As above for an amount given as text; text that is not a number is shown as it is.
     */
    public static String formatPrice(Context context, String amount) {
        try {
            // Null or non-numeric text throws here (NullPointerException or NumberFormatException,
            // both runtime) and is shown after the sign unchanged; null shows the sign alone.
            return formatPrice(context, Double.parseDouble(amount.trim()));
        } catch (RuntimeException e) {
            return context.getString(R.string.rmb) + nullToEmpty(amount);
        }
    }

    /**
     * At most two decimals, without trailing zeros: 1200.0 gives "1200", 99.5 gives "99.5".
     */
    public static String formatPrice(double amount) {
        // new BigDecimal(double) keeps the exact binary value, and the half-up rounding works on
        // that: 1.005 is stored slightly below 1.005, so it gives "1".
        BigDecimal value = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // A negative scale, such as the one stripTrailingZeros gives 1200, is reset to 0 so that
        // toPlainString prints "1200".
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    /**
     * The number in a price text, e.g. "¥553.5" gives 553.5; no digits give 0.
     */
    public static float parsePrice(String price) {
        if (isEmpty(price)) {
            return 0;
        }
        // Every character except digits and dots is dropped, so "¥1,200" gives 1200; text left
        // with two dots, such as "1.2.3", throws NumberFormatException.
        String digits = price.replaceAll("[^0-9.]", "");
        return digits.length() == 0 ? 0 : Float.parseFloat(digits);
    }

    /**
     * The discount followed by its unit, e.g. 7.5 gives "7.5折".
     */
    public static String formatDiscount(double discount, Context context) {
        return formatPrice(discount) + context.getString(R.string.discount);
    }

    public static String formatAddress(Context context, CommonDeliveryAddressModel address) {
        return nullToEmpty(address.provinceName) + nullToEmpty(address.cityName)
                + nullToEmpty(address.cantonName) + nullToEmpty(address.address);
    }

    public static String formatAddress(Context context, CorpAddressModel address) {
        return nullToEmpty(address.ProvinceName) + nullToEmpty(address.CityName)
                + nullToEmpty(address.CantonName) + nullToEmpty(address.Address);
    }

    public static String formatAddress(Context context, ZQAddressModel address) {
        return nullToEmpty(address.Address);
    }

    /**
     * The airport name without its "国际机场"/"机场" suffix, e.g. "首都国际机场" gives "首都".
     */
    public static String getAirportShortName(String airport) {
        if (isEmpty(airport)) {
            return "";
        }
        if (airport.endsWith("国际机场")) {
            // 4 is the length of "国际机场" and 2 the length of "机场". The longer suffix is checked
            // first so that "首都国际机场" does not become "首都国际".
            return airport.substring(0, airport.length() - 4);
        }
        if (airport.endsWith("机场")) {
            return airport.substring(0, airport.length() - 2);
        }
        return airport;
    }

    /**
     * The card type as shown, from the id_card_type array; type 9 uses entry 6, other unknown types
     * show the type-error text.
     */
    public static String getCardTypeName(Context context, int cardType) {
        String[] names = context.getResources().getStringArray(R.array.id_card_type);
        // Type 9 reads index 6, and any other type is its own index, which the bounds check then
        // limits to the array.
        int index = cardType == 9 ? 6 : cardType;
        if (index < 0 || index >= names.length) {
            return context.getString(R.string.type_error);
        }
        return names[index];
    }

    /**
     * The card type name sent with train orders, e.g. 0 gives "身份证".
     */
    public static String cardTypeName(int cardType) {
        int index = cardType == 9 ? 6 : cardType;
        // Out-of-range types, including negative ones, fall back to "其他" here rather than to an
        // error text as in getCardTypeName.
        return index >= 0 && index < CARD_TYPE_NAMES.length ? CARD_TYPE_NAMES[index] : CARD_TYPE_NAMES[6];
    }

    /**
     * The card type code sent with flight orders: "NI" ID card, "PP" passport, "ID" any other.
     */
    public static String getCardTypeCode(int cardType) {
        switch (cardType) {
            case 0:
                return "NI";
            case 1:
                return "PP";
            default:
                return "ID";
        }
    }
}
