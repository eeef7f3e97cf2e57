/*
 * Turns travel-policy fields into display text and seat checks for train booking, and sorts a
 * train list adapter. Three public entry points read fields from different models and feed one
 * private builder. The builder applies gates in order (no policy, booking not allowed, the "T"
 * flag) and otherwise lists the permitted seats for each order type. Seat permission is a bitmask,
 * matched against string resources by substring in isSeatAllowed and matchesSeatType.
 * getTrainPolicyWarning repeats the same gates but returns an empty string when all of them pass.
 */
package com.privalio.android.helper;

import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.enumtype.TrainSortEnum;
import com.privalio.android.train.adapter.TrainListAdapter;
import com.privalio.android.train.model.ArriveTimeComparator;
import com.privalio.android.train.model.DepartTimeComparator;
import com.privalio.android.train.model.DurationComparator;

import java.util.ArrayList;

/**
 * Description: train policy helper
 */
public class TrainPolicyHelper {
    // 是否可订火车票
    public static final int FLAG_16 = 16;

    /**
     * True when the bit of value 16 is set: for example, 17 or 48 give true, and 15 or 32 give
     * false.
     */
    public static boolean isFlag16Set(int flag) {
        boolean isSet = false;
        if ((flag & FLAG_16) > 0) {
            isSet = true;
        }
        return isSet;
    }

    // 显示排序
    public static void sortTrainList(TrainListAdapter trainListAdapter, TrainSortEnum trainSortEnum) {
        // A null adapter is ignored. trainSortEnum must be non-null, and a value without a case
        // leaves the list untouched.
        if (trainListAdapter != null) {
            ArrayList<TrainListModel> trains = trainListAdapter.getTrains();
            switch (trainSortEnum) {
                case sortByArriveTime: // arrive time sort
                    ArriveTimeComparator arriveTimeComparator = new ArriveTimeComparator();
                    // In-place exchange sort with O(n²) comparisons: for each i, any later item
                    // the comparator ranks lower is swapped into i. For keys [3,1,2], i=0 gives
                    // [1,3,2] and i=1 gives [1,2,3]. The sort is not stable; [2a,2b,1] ends as
                    // [1,2b,2a].
                    for (int i = 0; i < trains.size(); i++) {
                        for (int j = i; j < trains.size(); j++) {
                            TrainListModel itemI = trains.get(i);
                            TrainListModel itemJ = trains.get(j);
                            if (arriveTimeComparator.compare(itemI, itemJ) > 0) {
                                trains.set(i, itemJ);
                                trains.set(j, itemI);
                            }
                        }
                    }
                    // Written back, and every row is redrawn because any position may have moved.
                    trainListAdapter.setTrains(trains);
                    trainListAdapter.notifyItemRangeChanged(0,trainListAdapter.getItemCount());
                    break;
                case sortByDepartTime: // depart time sort
                    DepartTimeComparator departTimeComparator = new DepartTimeComparator();
                    // Same exchange sort, ordered by DepartTimeComparator.
                    for (int i = 0; i < trains.size(); i++) {
                        for (int j = i; j < trains.size(); j++) {
                            TrainListModel itemI = trains.get(i);
                            TrainListModel itemJ = trains.get(j);
                            if (departTimeComparator.compare(itemI, itemJ) > 0) {
                                trains.set(i, itemJ);
                                trains.set(j, itemI);
                            }
                        }
                    }
                    trainListAdapter.setTrains(trains);
                    trainListAdapter.notifyItemRangeChanged(0,trainListAdapter.getItemCount());
                    break;
                case sortByDuration: // duration time sort
                    DurationComparator durationComparator = new DurationComparator();
                    // Same exchange sort, ordered by DurationComparator.
                    for (int i = 0; i < trains.size(); i++) {
                        for (int j = i; j < trains.size(); j++) {
                            TrainListModel itemI = trains.get(i);
                            TrainListModel itemJ = trains.get(j);
                            if (durationComparator.compare(itemI, itemJ) > 0) {
                                trains.set(i, itemJ);
                                trains.set(j, itemI);
                            }
                        }
                    }
                    trainListAdapter.setTrains(trains);
                    trainListAdapter.notifyItemRangeChanged(0,trainListAdapter.getItemCount());
                    break;
            }
        }
    }

    /**
     * Shared builder for all policy texts. Gates are checked in order, and the first one hit
     * returns a single resource string; the three-part seat text is built only when every gate
     * passes.
     */
    private static String buildBookingPolicyText(Context context,
                                                 int orderRange,
                                                 String isTrainNeedRC,
                                                 String policyName,
                                                 int gSeat,
                                                 int dSeat,
                                                 int commonSeat,
                                                 int policyId,
                                                 String isTrainBooking) {
        String policyText = "";
        // A null context returns "" before any resource lookup.
        if (context == null) return policyText;
        // policyId 0 means no policy and stops here.
        if (policyId == 0) { // 没有差旅政策
            policyText = context.getString(R.string.no_policy);
            return policyText;
        }
        // orderRange 0 counts as unrestricted; a nonzero value must have bit 16 set, so 16 passes
        // and 8 yields can_not_booking_train.
        if (orderRange != 0 && !isFlag16Set(orderRange)) { // 是否可订票
            policyText = context.getString(R.string.can_not_booking_train);
            return policyText;
        }
        // Only the exact, case-sensitive "T" continues; null or any other value gives no_policy.
        if (!"T".equals(isTrainNeedRC)) { // 是否需要签票
            policyText = context.getString(R.string.no_policy);
            return policyText;
        }
        /*
         * 构建差旅政策显示, eg:
         * 高铁订单:商务座可订,一等座可订,二等座可订;多程订单:商务座可订,一等座可订,二等座可订,无座可订
         */
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.highway_order)); // 高铁订单
        // 高铁类型
        String[] highWaySeats = context.getResources().getStringArray(R.array.train_gd_seates);
        // Counts the allowed seats so that a fully allowed array can be replaced by all_order. The
        // separator depends on array position: the last element gets ';' and the others get ','.
        // For a three-seat array where the first and third are allowed, the text is
        // "first,third;". If none is allowed, nothing is appended.
        int selectedSelect = 0;
        String adaptedSeats = "";
        for (int i = 0; i < highWaySeats.length; i++) {
            String highWaySeat = highWaySeats[i];
            if (isSeatAllowed(context, highWaySeat, gSeat)) {
                if (i == highWaySeats.length - 1) {
                    adaptedSeats += highWaySeat + ";";
                } else {
                    adaptedSeats += highWaySeat + ",";
                }
                selectedSelect++;
            }
        }
        if (selectedSelect == highWaySeats.length) {
            sb.append(context.getString(R.string.all_order));
        } else {
            sb.append(adaptedSeats);
        }
        // The multi-trip section reuses the same seat array but tests dSeat.
        sb.append(context.getString(R.string.mu_train_order)); // 多程订单
        // The counter and text are reset so the previous section's seats do not carry over.
        selectedSelect = 0;
        adaptedSeats = "";
        for (int i = 0; i < highWaySeats.length; i++) {
            String muQuSeat = highWaySeats[i];
            if (isSeatAllowed(context, muQuSeat, dSeat)) {
                if (i == highWaySeats.length - 1) {
                    adaptedSeats += muQuSeat + ";";
                } else {
                    adaptedSeats += muQuSeat + ",";
                }
                selectedSelect++;
            }
        }
        if (selectedSelect == highWaySeats.length) {
            sb.append(context.getString(R.string.all_order));
        } else {
            sb.append(adaptedSeats);
        }
        sb.append(context.getString(R.string.other_can_order)); // 其它订单可订
        // Other orders use a separate array and matchesSeatType with commonSeat, where an
        // unmatched seat name counts as not allowed.
        String[] seateValues = context.getResources().getStringArray(R.array.train_pt_seates);
        adaptedSeats = "";
        selectedSelect = 0;
        for (int i = 0; i < seateValues.length; i++) {
            String seat = seateValues[i];
            if (matchesSeatType(context, seat, commonSeat)) {
                if (i == seateValues.length - 1) {
                    adaptedSeats += seat + ";";
                } else {
                    adaptedSeats += seat + ",";
                }
                selectedSelect++;
            }
        }
        if (selectedSelect == seateValues.length) {
            sb.append(context.getString(R.string.all_order));
        } else {
            sb.append(adaptedSeats);
        }
        // Null or "" appends nothing; any other value, whatever its content, appends the fixed
        // notice.
        if (isTrainBooking != null) { // 是否允许违规预订
            if ("".equals(isTrainBooking)) {
                sb.append("");
            } else {
                sb.append("不允许违规预订");
            }
        }
        policyText = sb.toString();
        return policyText;
    }

    /**
     * 显示企业差旅政策文本
     */
    public static String getCorpPolicyText(Context context, CorpPolicyResponse corpPolicyResponse) {
        String policyText = "";
        // A null response gives "". The call below passes -1 as policyId, so corporate data never
        // produces the no-policy text for that reason and always goes on to the booking check.
        if (corpPolicyResponse == null) return policyText;
        /*
         * 构建差旅政策显示, eg:
         * 高铁订单:商务座可订,一等座可订,二等座可订;多程订单:商务座可订,一等座可订,二等座可订,无座可订
         */
        policyText = buildBookingPolicyText(context,
                corpPolicyResponse.orderRange,
                corpPolicyResponse.isTrainNeedRC,
                corpPolicyResponse.policyName,
                corpPolicyResponse.gSeat,
                corpPolicyResponse.dSeat,
                corpPolicyResponse.commonSeat,
                -1,
                corpPolicyResponse.isTrainBooking);
        return policyText;
    }


    /**
     * 显示个人差旅政策文本
     */
    public static String getPersonPolicyText(Context context, PersonModel personModel) {
        String policyText = "";
        // A null model gives "". Person data supplies its flag from isNeedRC_Trn and its id from
        // policyId.
        if (personModel == null) return policyText;
        /*
         * 构建差旅政策显示, eg:
         * 高铁订单:商务座可订,一等座可订,二等座可订;多程订单:商务座可订,一等座可订,二等座可订,无座可订
         */
        policyText = buildBookingPolicyText(context,
                personModel.orderRange,
                personModel.isNeedRC_Trn,
                personModel.policyName,
                personModel.gSeat,
                personModel.dSeat,
                personModel.commonSeat,
                personModel.policyId,
                personModel.isTrainBooking);
        return policyText;
    }

    /**
     * 显示个账界面使用的差旅政策
     */
    public static String getUserPolicyText(Context context, UserInfoResponse userInfoResponse) {
        String policyText = "";
        // Account-screen variant: a null response gives "", and the fields come from
        // UserInfoResponse with the id in policyID.
        if (userInfoResponse == null) return policyText;
        /*
         * 构建差旅政策显示, eg:
         * 高铁订单:商务座可订,一等座可订,二等座可订;多程订单:商务座可订,一等座可订,二等座可订,无座可订
         */
        policyText = buildBookingPolicyText(context,
                userInfoResponse.orderRange,
                userInfoResponse.isTrainNeedRC,
                userInfoResponse.policyName,
                userInfoResponse.gSeat,
                userInfoResponse.dSeat,
                userInfoResponse.commonSeat,
                userInfoResponse.policyID,
                userInfoResponse.isTrainBooking);
        return policyText;
    }

    /**
     * 预订票时提示
     */
    public static String getTrainPolicyWarning(Context context, PersonModel personModel) {
        String warning = "";
        // Mirrors the builder's gates but uses no_tra_policy for the no-policy cases. It returns
        // "" for a null model and when booking may proceed.
        if (personModel == null) return warning;
        if (personModel.policyId == 0) { // 没有差旅政策
            warning = context.getString(R.string.no_tra_policy);
            return warning;
        }
        if (personModel.orderRange != 0 && !isFlag16Set(personModel.orderRange)) { // 是否可订票
            warning = context.getString(R.string.can_not_booking_train);
            return warning;
        }
        if (!"T".equals(personModel.isNeedRC_Trn)) { // 是否需要签票
            warning = context.getString(R.string.no_tra_policy);
            return warning;
        }
        return warning;
    }

    /**
     * 高铁座位是否包括在差旅政策允许范围内
     */
    public static boolean isSeatAllowed(Context context, String selectSeat, int origialSeat) {
        // 0 permits nothing. Otherwise the first resource string found inside selectSeat picks the
        // bit, so check order matters: business 0x01, first class 0x02, A_seat 0x04, B_seat 0x08,
        // soft sleeper 0x10. For example, 3 allows business and first class only. A name that
        // matches none of them is allowed.
        if (origialSeat == 0) { // 不允许预订
            return false;
        } else {
            if (selectSeat.contains(context.getString(R.string.business_sit))) { // 商务座
                return (origialSeat & 0x01) > 0;
            } else if (selectSeat.contains(context.getString(R.string.the_principal_seat))) { // 一等座
                return (origialSeat & 0x02) > 0;
            } else if (selectSeat.contains(context.getString(R.string.A_seat))) {
                return (origialSeat & 0x04) > 0;
            } else if (selectSeat.contains(context.getString(R.string.B_seat))) {
                return (origialSeat & 0x08) > 0;
            } else if (selectSeat.contains(context.getString(R.string.soft_sleeping_berth))) { // 软卧
                return (origialSeat & 0x10) > 0;
            } else { // 其它座位默认允许
                return true;
            }
        }
    }

    public static boolean matchesSeatType(Context context, String selectedSeat, int originalSeat) {
        // These bits differ from isSeatAllowed: soft sleeper 0x01, hard sleeper 0x02, soft seat
        // 0x04, hard seat 0x08, no seat 0x10, senior_soft_seat 0x20. For example, 10 allows hard
        // sleeper and hard seat. 0, or a name matching none of them, returns false.
        if (originalSeat == 0) { // 不允许预订
            return false;
        } else {
            // A name containing both the soft-sleeper and senior_soft_seat strings skips this
            // branch and is tested by the later checks instead.
            if (selectedSeat.contains(context.getString(R.string.soft_sleeping_berth)) && !selectedSeat.contains(context.getString(R.string.senior_soft_seat))) {
                // 软卧
                return (originalSeat & 0x01) > 0;
            } else if (selectedSeat.contains(context.getString(R.string.hard_sleeping_berth))) { // 硬卧
                return (originalSeat & 0x02) > 0;
            } else if (selectedSeat.contains(context.getString(R.string.soft_seat))) { // 软座
                return (originalSeat & 0x04) > 0;
            } else if (selectedSeat.contains(context.getString(R.string.hard_seat))) { // 硬座
                return (originalSeat & 0x08) > 0;
            } else if (selectedSeat.contains(context.getString(R.string.no_seat))) { // 无座
                return (originalSeat & 0x10) > 0;
            } else if (selectedSeat.contains(context.getString(R.string.senior_soft_seat))) {
                return (originalSeat & 0x20) > 0;
            } else { // 未找到适配
                return false;
            }
        }
    }
}
