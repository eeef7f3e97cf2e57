/*
 * Turns corporate, user and person travel policies into display text for hotel booking, and reads
 * guarantee policies by their numeric danBaoType. Bookability comes from bit 2 (value 4) of
 * orderRange. The policy text builders also require hotelRc or hotelRC to equal "T" ignoring case.
 * Their summaries list first-level, second-level and default price ceilings, followed by whether
 * out-of-policy booking is allowed. buildCorpPolicyText also writes the chosen ceiling back into a
 * HotelConditionModel. All methods are static and keep no state.
 */
package com.privalio.android.helper;

import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.Date;

public class HotelPolicyHelper {

    public static final int BOOKABLE_FLAG = 1 << 2;

    /**
     * For example, orderRange 6 has the 4 bit and returns true, while 3 and 0 return false.
     */
    public static boolean isBookable(int orderRange) {
        return (orderRange & BOOKABLE_FLAG) > 0;
    }

    /**
     * Unlike the summary methods, an orderRange of 0 fails the bit test here and yields
     * can_not_booking_hotel. Without a hotel rule, the condition's hasBreakfast is cleared.
     * Otherwise the chosen ceiling goes to condition.starLevel and the text to condition.cityName,
     * and hasBreakfast is set true.
     */
    public static String buildCorpPolicyText(Context context, CorpPolicyResponse corpPolicy,
                                             HotelConditionModel condition) {
        if (corpPolicy == null) {
            return "";
        }

        int orderRange = corpPolicy.orderRange;
        if ((orderRange & BOOKABLE_FLAG) <= 0) {
            return context.getString(R.string.can_not_booking_hotel);
        }

        if (!"T".equalsIgnoreCase(corpPolicy.hotelRc)) {
            if (condition != null) {
                condition.hasBreakfast = false;
            }
            return context.getString(R.string.no_policy);
        }

        StringBuilder cityNameBuilder = new StringBuilder();

        // starLevel carries an amount ceiling rather than a star rating; it starts at
        // hotelAmountLimtMax, which is the only value used when condition is null.
        int starLevel = corpPolicy.hotelAmountLimtMax;
        if (condition == null) {
            cityNameBuilder.append(context.getString(R.string.price_ceiling))
                    .append(starLevel)
                    .append(context.getString(R.string.yuan));
            return cityNameBuilder.toString();
        }

        if (condition.city != null) {
            // The key is id and name joined by a comma, so id 12 and name X give "12,X".
            // firstLevelCities is checked first, so a city in both lists gets hotelOneAmountMax,
            // and a city in neither keeps hotelAmountLimtMax.
            final String cityKey = condition.city.id + "," + condition.city.name;
            if (corpPolicy.firstLevelCities != null
                    && corpPolicy.firstLevelCities.contains("" + cityKey)) {
                starLevel = corpPolicy.hotelOneAmountMax;
            } else if (corpPolicy.secondLevelCities != null
                    && corpPolicy.secondLevelCities.contains("" + cityKey)) {
                starLevel = corpPolicy.hotelTwoAmountMax;
            }
        } else {
            starLevel = corpPolicy.hotelAmountLimtMax;
        }

        // The result is policyName, a comma, the price_ceiling text, the ceiling and the yuan
        // text. Out-of-policy booking reads as allowed only when isHotelBooking equals "T"
        // exactly, which is case-sensitive, unlike the hotelRc check.
        cityNameBuilder.append(corpPolicy.policyName)
                .append(',')
                .append(context.getString(R.string.price_ceiling))
                .append(starLevel)
                .append(context.getString(R.string.yuan))
                .append("T".equals(corpPolicy.isHotelBooking) ? "允许违规预订" : "不允许违规预订");
        String cityNameFormatted = cityNameBuilder.toString();

        if (condition != null) {
            condition.hasBreakfast = true;
            condition.starLevel = starLevel;
            condition.cityName = cityNameFormatted;
        }

        return cityNameFormatted;
    }

    public static String buildCorpPolicySummary(Context context, CorpPolicyResponse corpPolicy) {
        if (corpPolicy == null) {
            return "";
        }

        int orderRange = corpPolicy.orderRange;
        // Here orderRange 0 counts as bookable, and only a non-zero value lacking the 4 bit is
        // rejected: 0 and 4 pass, 3 fails.
        if (orderRange != 0 && (orderRange & BOOKABLE_FLAG) <= 0) {
            return context.getString(R.string.can_not_booking_hotel);
        }

        if (!"T".equalsIgnoreCase(corpPolicy.hotelRc)) {
            return context.getString(R.string.no_policy);
        }
        // Ceilings are given per room-night in first-level, second-level and default order,
        // printed as raw integers.
        return "一级城市" + corpPolicy.hotelOneAmountMax + "元/间夜;" +
                "二级城市" + corpPolicy.hotelTwoAmountMax + "元/间夜;" +
                "默认标准" + corpPolicy.hotelAmountLimtMax + "元/间夜;" +
                ("T".equals(corpPolicy.isHotelBooking) ? "允许违规预订" : "不允许违规预订");
    }

    /**
     * Returns "" for a null context as well as null userInfo. A policyID of 0 is checked before
     * orderRange, so it yields no_policy even when booking is not allowed.
     */
    public static String buildUserPolicySummary(Context context, UserInfoResponse userInfo) {
        if (userInfo == null) {
            return "";
        }

        if (context == null) {
            return "";
        }

        if (userInfo.policyID == 0) {
            return context.getString(R.string.no_policy);
        }

        int orderRange = userInfo.orderRange;
        if (orderRange != 0 && (orderRange & BOOKABLE_FLAG) <= 0) {
            return context.getString(R.string.can_not_booking_hotel);
        }

        if (!"T".equalsIgnoreCase(userInfo.hotelRC)) {
            return context.getString(R.string.no_policy);
        }
        return "一级城市" + userInfo.hotelOneAmountMax + "元/间夜;" +
                "二级城市" + userInfo.hotelTwoAmountMax + "元/间夜;" +
                "默认标准" + userInfo.hotelAmountLimtMax + "元/间夜;" +
                ("T".equals(userInfo.isHotelBooking) ? "允许违规预订" : "不允许违规预订");
    }

    public static String buildPersonPolicyText(Context context, PersonModel personInfo) {
        if (personInfo == null) {
            return "";
        }

        if (personInfo.policyId == 0) {
            return context.getString(R.string.no_policy);
        }

        int orderRange = personInfo.orderRange;
        if (orderRange != 0 && (orderRange & BOOKABLE_FLAG) <= 0) {
            return context.getString(R.string.can_not_booking_hotel);
        }

        if (!"T".equalsIgnoreCase(personInfo.hotelRC)) {
            return context.getString(R.string.no_policy);
        }

        int starLevel = personInfo.hotelAmountLimitMax;
        int oneLevel = personInfo.hotelOneAmountMax;
        int twoLevel = personInfo.hotelTwoAmountMax;

        return "一级城市" + oneLevel + "元/间夜;" +
                "二级城市" + twoLevel + "元/间夜;" +
                "默认标准" + starLevel + "元/间夜;" +
                ("T".equals(personInfo.isHotelBooking) ? "允许违规预订" : "不允许违规预订");
    }

    /**
     * The order differs from buildPersonPolicyText: a non-bookable orderRange wins over a missing
     * policy. A policyId of 0 and a non-"T" hotelRC both give no_flt_policy, and "" means no hint
     * applies.
     */
    public static String getPersonBookingHint(Context context, PersonModel personInfo) {
        if (personInfo == null) {
            return "";
        }

        int orderRange = personInfo.orderRange;
        if (orderRange != 0 && (orderRange & BOOKABLE_FLAG) <= 0) {
            return context.getString(R.string.not_booking_hotel);
        }

        if (personInfo.policyId == 0) {
            return context.getString(R.string.no_flt_policy);
        }

        if (!"T".equalsIgnoreCase(personInfo.hotelRC)) {
            return context.getString(R.string.no_flt_policy);
        }

        return "";
    }

    /**
     * Returns null rather than "" when context or policy is null. The text has a guarantee
     * sentence chosen by danBaoType, which is empty for unknown types, followed by the cancel and
     * change deadlines.
     */
    public static String buildGuaranteeText(Context context, GetGuaranteePolicyResponse guaranteePolicy) {
        if (context == null || guaranteePolicy == null)
            return null;

        StringBuilder sb = new StringBuilder();
        String timeStr = "";
        // isTomorrow 0 picks hotel_over_time_day and any other value picks day2; only types 9 and
        // 13 use it.
        if (guaranteePolicy.isTomorrow == 0)
            timeStr = context.getString(R.string.hotel_over_time_day);
        else
            timeStr = context.getString(R.string.hotel_over_time_day2);
        switch (guaranteePolicy.danBaoType) {
            case 9:
                sb.append(String.format(context.getString(R.string.hotel_over_time_text), timeStr, guaranteePolicy.overTime));
                sb.append(context.getString(R.string.hotel_guarantee_all));
                break;
            case 13:
                sb.append(String.format(context.getString(R.string.hotel_over_time_text), timeStr, guaranteePolicy.overTime));
                sb.append(context.getString(R.string.hotel_guarantee_first_day));
                break;
            case 1:
                // Types 1 and 5 use hotel_guarantee_all and hotel_guarantee_first_day minus their
                // last character, the strings that 9/17 and 13/21 append in full.
                sb.append(context.getString(R.string.hotel_guarantee_all).substring(0, context.getString(R.string.hotel_guarantee_all).length() - 1));
                break;
            case 5:
                sb.append(context.getString(R.string.hotel_guarantee_first_day).substring(0, context.getString(R.string.hotel_guarantee_first_day).length() - 1));
                break;
            case 34:
                sb.append(context.getString(R.string.hotel_guarantee_first_days));
                break;
            case 26:
                sb.append(context.getString(R.string.hotel_guarantee_alls));
                break;
            case 17:
                sb.append(String.format(context.getString(R.string.hotel_over_rooms_text), guaranteePolicy.overRooms));
                sb.append(context.getString(R.string.hotel_guarantee_all));
                break;
            case 21:
                sb.append(String.format(context.getString(R.string.hotel_over_rooms_text), guaranteePolicy.overRooms));
                sb.append(context.getString(R.string.hotel_guarantee_first_day));
                break;
            default:
                break;
        }

        // 最晚取消/修改时间已过则不可取消/修改，否则显示截止时间
        DateTime nowTime = new DateTime(DateUtils.formatDateTime(new Date()));
        // Deadlines appear only when both times are non-empty, and each is compared with now
        // separately, so one can read as passed while the other shows its date.
        if (!"".equals(guaranteePolicy.lastCancelTime) && !"".equals(guaranteePolicy.lastChangeTime)) {
            DateTime cancelTime = new DateTime(guaranteePolicy.lastCancelTime);
            DateTime changeTime = new DateTime(guaranteePolicy.lastChangeTime);

            if (cancelTime.lt(nowTime)) {
                sb.append(context.getString(R.string.can_not_cancel));
            } else {
                sb.append(String.format(context.getString(R.string.hotel_cancel_time), cancelTime.format("M月D日 hh:mm")));
            }

            if (changeTime.lt(nowTime)) {
                sb.append(context.getString(R.string.can_not_change));
            } else {
                sb.append(String.format(context.getString(R.string.hotel_change_time), changeTime.format("M月D日 hh:mm")));
            }
        }
        return sb.toString();
    }

    /**
     * First-night types ignore dayNum, and whole-stay types multiply by it. For example, price
     * 300, 2 nights, 2 rooms gives 600 or 1200. Unknown types return 0.
     */
    public static float calcGuaranteeAmount(GetGuaranteePolicyResponse guaranteePolicyResponse, float price, int dayNum, int roomNum) {
        // With dayNum or roomNum of 0 the product, and so the result, is 0.
        float result = 0;
        int s = guaranteePolicyResponse.danBaoType;
        switch (s) {
            case 34://第一天担保
            case 13:
            case 5:
            case 21:
                result = price * roomNum;
                break;

            case 9://全天担保
            case 1:
            case 17:
            case 26:
                result = price * dayNum * roomNum;
                break;
        }
        return result;
    }

    //验证是否符合担保规则
    public static boolean isGuaranteeValid(GetGuaranteePolicyResponse guaranteePolicyResponse, int roomNum, int arriveTime) {
        // Types 1, 5, 26 and 34 always pass, and types 9 and 13 need isTomorrow other than 1 and
        // arriveTime at or past overTime. Types 17 and 21 need strictly more rooms than overRooms:
        // with overRooms 2, three rooms pass and two fail. Any other type returns false.
        boolean isEnough = false;
        switch (guaranteePolicyResponse.danBaoType) {
            case 1:
            case 5:
            case 26:
            case 34:
                isEnough = true;
                break;
            case 9:
            case 13:
                if (guaranteePolicyResponse.isTomorrow != 1 && arriveTime >= guaranteePolicyResponse.overTime) {
                    isEnough = true;
                }
                break;
            case 21:
            case 17:
                if (roomNum > guaranteePolicyResponse.overRooms) {
                    isEnough = true;
                }
                break;
            default:
                break;
        }
        return isEnough;
    }

    /**
     * Codes 0 to 3 map to four string resources, and any other code returns an empty string.
     */
    public static String getSmokingTypeText(Context context, int type) {
        String text = "";
        switch (type) {
            case 0: // 有无烟
                text = context.getString(R.string.type_smoke_or_not);
                break;
            case 1: // 可吸烟
                text = context.getString(R.string.type_can_handle_smoke);
                break;
            case 2: // 禁止烟
                text = context.getString(R.string.type_no_smoke);
                break;
            case 3:
                text = context.getString(R.string.type_no_smoke_floor);
                break;
            default:
                break;
        }
        return text;
    }
}
