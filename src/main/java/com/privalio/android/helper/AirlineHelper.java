/*
 * Holds a fixed table of airline codes with full and short names and answers name lookups from it,
 * plus static helpers for the flight booking flow. Policy texts are assembled by buildRules from a
 * CorpPolicyResponse or a PersonModel, after the booking-right bit and the need-policy flag are
 * checked. checkPolicyRule turns a fare class, the nearby lowest fare and the policy into a
 * FlightPolicyRuleModel. startBooking passes that model as intent extras to the next screen, and
 * the return flight list relays the outbound rule so the order form receives both. buildRoute
 * flattens a chosen flight into the positional string array of one route.
 */
package com.privalio.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.flight.activity.FlightBackTripListActivity;
import com.privalio.android.flight.activity.FlightFillOrderActivity;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.flight.model.FlightPolicyRuleModel;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

/**
 * Airline names and logos, the flight travel policy (texts, booking right, rule check), the
 * passenger's default card, and the routes and screens of a flight booking.
 */
public class AirlineHelper {

    /** Bit 0 of orderRange marks flight booking as allowed. */
    public static final int BOOKABLE_FLAG = 1;

    /** Two-letter code, full name, short name. */
    private static final String[][] AIRLINES = {
            {"CA", "中国国际航空", "国航"},
            {"MU", "中国东方航空", "东航"},
            {"CZ", "中国南方航空", "南航"},
            {"HU", "海南航空", "海航"},
            {"3U", "四川航空", "川航"},
            {"ZH", "深圳航空", "深航"},
            {"MF", "厦门航空", "厦航"},
            {"FM", "上海航空", "上航"},
            {"SC", "山东航空", "山航"},
            {"9C", "春秋航空", "春秋"},
            {"HO", "吉祥航空", "吉祥"},
            {"KN", "中国联合航空", "联航"},
            {"8L", "祥鹏航空", "祥鹏"},
            {"G5", "华夏航空", "华夏"},
            {"EU", "成都航空", "成都航"},
            {"JD", "首都航空", "首都航"},
            {"GS", "天津航空", "天航"},
            {"PN", "西部航空", "西部"},
            {"BK", "奥凯航空", "奥凯"},
            {"TV", "西藏航空", "藏航"},
            {"NS", "河北航空", "河北航"},
            {"QW", "青岛航空", "青岛航"},
            {"GJ", "长龙航空", "长龙"},
            {"DZ", "东海航空", "东海"},
            {"KY", "昆明航空", "昆航"},
    };

    /**
     * Linear search that trims the code and ignores case, so " mu" finds MU; a null code gives
     * null.
     */
    private static String[] findAirline(String code) {
        if (code != null) {
            for (String[] airline : AIRLINES) {
                if (airline[0].equalsIgnoreCase(code.trim())) {
                    return airline;
                }
            }
        }
        return null;
    }

    /**
     * The full name, e.g. "CA" gives "中国国际航空"; the code itself when unknown.
     */
    public static String getAirlineName(String code) {
        String[] airline = findAirline(code);
        return airline != null ? airline[1] : StringUtils.nullToEmpty(code);
    }

    /**
     * The short name, e.g. "CA" gives "国航"; the code itself when unknown.
     */
    public static String getAirlineShortName(String code) {
        String[] airline = findAirline(code);
        return airline != null ? airline[2] : StringUtils.nullToEmpty(code);
    }

    /**
     * The logo shown beside an airline. Every airline shares the plain plane icon.
     */
    public static int getAirlineLogo(String code) {
        return R.drawable.ic_take_off;
    }

    /**
     * All known airlines, with code and full name.
     */
    public ArrayList<FlightListModel> getAirlineList() {
        // A new list is built on each call, in table order, with only the code and full name
        // filled in.
        ArrayList<FlightListModel> airlines = new ArrayList<>();
        for (String[] airline : AIRLINES) {
            FlightListModel model = new FlightListModel();
            model.airlineCode = airline[0];
            model.airlineName = airline[1];
            airlines.add(model);
        }
        return airlines;
    }

    public static boolean isBookingAllowed(int orderRange) {
        // Tests bit 0 only. orderRange 3 (binary 11) is bookable; 2 (binary 10) is not.
        return (orderRange & BOOKABLE_FLAG) > 0;
    }

    /**
     * The corporate flight policy, e.g. "提前3天预订;折扣不高于8折;不允许违规预订". An orderRange of 0
     * counts as bookable.
     */
    public static String getPolicyDescription(Context context, CorpPolicyResponse policy) {
        if (policy == null) {
            return "";
        }
        // An orderRange of 0 skips the bit test. Any other value without bit 0 returns the
        // not-bookable text before any other field is read.
        if (policy.orderRange != 0 && !isBookingAllowed(policy.orderRange)) {
            return context.getString(R.string.can_not_booking_flight);
        }
        // Only the exact "F" means no rule check is needed; null or any other value goes on to the
        // rules.
        if ("F".equals(policy.isNeedFltRC)) {
            return context.getString(R.string.no_policy);
        }
        // Each rule from buildRules ends in a semicolon, so the violation phrase follows the last
        // rule directly. With no rules set, the phrase stands alone.
        return buildRules(context, policy.fltPreBookDays, policy.discountRc)
                + ("T".equals(policy.isFltBooking) ? "允许违规预订" : "不允许违规预订");
    }

    /**
     * The flight policy of one person; a policyId of 0 means no policy.
     */
    public static String getPersonPolicyDesc(Context context, PersonModel person) {
        if (person == null) {
            return "";
        }
        // policyId is checked before orderRange, so a person with no policy reads as no policy
        // even when booking is barred.
        if (person.policyId == 0) {
            return context.getString(R.string.no_policy);
        }
        if (person.orderRange != 0 && !isBookingAllowed(person.orderRange)) {
            return context.getString(R.string.can_not_booking_flight);
        }
        String rules = buildRules(context, person.fltPreBookDays, person.fltDiscountRC);
        // Drops the trailing semicolon, so "提前3天预订;" becomes "提前3天预订". With neither rule set the
        // text is empty, and no policy is shown instead.
        return rules.length() > 0 ? rules.substring(0, rules.length() - 1) : context.getString(R.string.no_policy);
    }

    private static String buildRules(Context context, int preBookDays, int discount) {
        StringBuilder sb = new StringBuilder();
        // Zero or negative values add nothing, and each rule that is added ends with a semicolon.
        if (preBookDays > 0) {
            sb.append("提前").append(preBookDays).append("天预订;");
        }
        if (discount > 0) {
            sb.append("折扣不高于").append(discount).append(context.getString(R.string.discount)).append(';');
        }
        return sb.toString();
    }

    /**
     * Picks the passenger's card when none is chosen yet (IdCardHelper.pickCard).
     */
    public static void selectDefaultCard(PersonModel person) {
        // A card that is already chosen is kept; only a null selection is replaced.
        if (person.mSelectedCard == null) {
            person.mSelectedCard = new IdCardHelper().pickCard(person.cardList);
        }
    }

    /**
     * Checks a class against the policy: days booked ahead, price against the lowest fare nearby
     * (0 when unknown, then the price counts as legal) and discount. A limit of 0 is no limit.
     */
    public static FlightPolicyRuleModel checkPolicyRule(FlightClassModel classModel, int lowestPrice,
                                                        CorpPolicyResponse policy, DateTime departDate) {
        FlightPolicyRuleModel rule = new FlightPolicyRuleModel();
        rule.policy = policy;
        // Counts the days from today to the departure date; a past date gives a negative count.
        rule.currentPreDays = DateUtils.today().numDaysFrom(departDate);
        // Example: a departure in 2 days with fltPreBookDays 3 gives 2 >= 3, which is false, so
        // the booking is too late. A null policy or a limit of 0 always passes.
        rule.isPreDaysLegal = policy == null || policy.fltPreBookDays <= 0 || rule.currentPreDays >= policy.fltPreBookDays;
        rule.currentPrice = (int) classModel.adultPrice;
        rule.policyPrice = lowestPrice;
        // The cast drops the fraction, so an adultPrice of 799.9 becomes 799 and passes against a
        // lowest fare of 800.
        rule.isPriceLegal = lowestPrice <= 0 || rule.currentPrice <= lowestPrice;
        rule.currentDiscount = classModel.discount;
        rule.isDiscountLegal = policy == null || policy.discountRc <= 0 || classModel.discount <= policy.discountRc;
        // The class is legal only when all three checks pass.
        rule.isLegal = rule.isPreDaysLegal && rule.isPriceLegal && rule.isDiscountLegal;
        return rule;
    }

    /**
     * Opens the next booking screen. One way, or the return leg of a round trip, opens the order
     * form ("isBackTrip", the rule as "data", the outbound rule as "singleData"); the outbound leg
     * of a round trip opens the return flight list, carrying its rule as "singleData".
     */
    public static void startBooking(Activity activity, boolean isReturnTrip, FlightFilter routeInfo,
                                    FlightPolicyRuleModel rule) {
        Intent intent;
        // singleWay is checked first, so a one-way route always goes to the order form, whatever
        // isReturnTrip says.
        if (routeInfo.singleWay) {
            intent = new Intent(activity, FlightFillOrderActivity.class);
            intent.putExtra("isBackTrip", false);
            intent.putExtra("data", rule);
        } else if (!isReturnTrip) {
            intent = new Intent(activity, FlightBackTripListActivity.class);
            intent.putExtra("singleData", rule);
        } else {
            intent = new Intent(activity, FlightFillOrderActivity.class);
            intent.putExtra("isBackTrip", true);
            // The outbound rule is read back from the current activity's own intent. This branch
            // must therefore run on the return flight list that the branch above opened with
            // singleData.
            intent.putExtra("singleData", activity.getIntent().getSerializableExtra("singleData"));
            intent.putExtra("data", rule);
        }
        activity.startActivity(intent);
    }

    /**
     * One route of the order request: flight number, airline, class code and name, take-off and
     * arrival ("yyyy-MM-dd HH:mm"), airports, adult price, tax, oil fee, the two fare ids, OTA
     * type, and the lowest and highest fares within an hour of take-off.
     */
    public static String[] buildRoute(Context context, boolean isReturn, FlightFilter flightModel,
                                      FlightListModel flight, FlightClassModel classModel,
                                      int lowestPrice, int highestPrice) {
        // Uses the return date for the return leg and the departure date otherwise, formatted as
        // year, month and day joined by dashes; the times are appended after a space.
        String date = (isReturn ? flightModel.returnDate : flightModel.departDate).format("YYYY-MM-DD");
        // The array has no field names, so each value's position is its only key, and inserting a
        // value shifts every later one. The arrival uses arriveDate when it is set, otherwise the
        // departure date, followed by arriveTime.
        return new String[]{
                flight.flight,
                flight.airlineCode,
                classModel.subClass,
                classModel.flightClass,
                date + " " + flight.takeOffTime,
                StringUtils.isEmpty(flight.arriveDate) ? date + " " + flight.arriveTime : flight.arriveDate + " " + flight.arriveTime,
                flight.dPortCode,
                flight.aPortCode,
                StringUtils.formatPrice(classModel.adultPrice),
                StringUtils.formatPrice(classModel.adultTax),
                StringUtils.formatPrice(classModel.adultOilFee),
                classModel.guid,
                classModel.miutripguid,
                String.valueOf(classModel.OTAType),
                String.valueOf(lowestPrice),
                String.valueOf(highestPrice)
        };
    }
}
