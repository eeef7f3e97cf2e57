/*
 * Drives the flight order-filling screen: it sends account and delivery requests, prices the
 * booking, builds styled price labels and checks the order before it is saved. Most methods read
 * the BookingState and PassengerBook singletons and the inherited flightModel rather than taking
 * arguments, so those must be filled before the calls. loadCorpCost's handler stores
 * corpCostResponse and then calls listener, so listener must be set first. assignCostCenterModels
 * fills each passenger's costCenterModel, which getRuleWarning, getDistinctCostCenters and
 * allHaveCostCenter then read.
 */
package com.privalio.android.flight.order;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.business.account.GetInsuranceModel;
import com.privalio.android.business.account.GetInsuranceRequest;
import com.privalio.android.business.account.GetInsuranceResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoRequest;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.business.flight.CorpAddressModel;
import com.privalio.android.business.flight.DeliveryModel;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.GetDeliveryTypesRequest;
import com.privalio.android.business.flight.GetDeliveryTypesResponse;
import com.privalio.android.business.flight.SaveOnlineOrderRequest;
import com.privalio.android.business.flight.SaveOnlineOrderResponse;
import com.privalio.android.business.flight.ZQAddressModel;
import com.privalio.android.device.BookingState;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.activity.FlightFillOrderActivity;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.flight.model.FlightPolicyRuleModel;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;

public class FillOrderPresenter extends BaseFlightPresenter {
    public GetInsuranceResponse insuranceResponse;
    public GetContactResponse contactResponse;
    public GetCorpCostResponse corpCostResponse;
    public GetCorpNoteToolTipResponse toolTip;

    public CommonDeliveryAddressModel commonDeliveryAddress;
    public ZQAddressModel zqAddress;
    public CorpAddressModel corpAddress;
    public DeliveryModel delivery;

    /**
     * The corp-cost success handler calls this without a null check, so it must be assigned before
     * loadCorpCost.
     */
    public CorpCostListener listener;
    public int insuranceTotal;

    /**
     * Starts false in the constructor and is recomputed by updateBookingFlag.
     */
    public boolean bookingRequired;

    public int selectedIndex;

    /**
     * On a corp-cost response it receives success true with a null message.
     */
    public interface CorpCostListener {
        void onResult(boolean success, String errorMessage);
    }

    public FillOrderPresenter() {
        this.bookingRequired = false;
    }

    @Override
    protected void injectDependencies() {
        this.getClient().inject(this);
    }

    public void loadCorpCost(FlightFillOrderActivity activity) {
        GetCorpCostRequest corpCostRequest = new GetCorpCostRequest();
        // The activity is used only to reach the application context for the corp ID lookup.
        corpCostRequest.corpId = CorpUtils.getCorpId(activity.getApplicationContext());
        UserApi.getCorpCost(corpCostRequest).subscribe(new CorpCostResponseHandler(this), new CorpCostErrorAction(this));
    }

    public void loadContacts(int corpId) {
        GetContactRequest request = new GetContactRequest();
        request.CorpID = corpId;
        UserApi.getContact(request).subscribe(new ContactSuccessAction(this), new FillOrderContactErrorAction(this));
    }

    /**
     * Returns the observable without subscribing. The OTA type comes from the outbound flight in
     * BookingState, so that must be set before this call.
     */
    public Observable<GetDeliveryTypesResponse> requestDeliveryTypes() {
        GetDeliveryTypesRequest request = new GetDeliveryTypesRequest();
        request.oTAType = BookingState.getInstance().outboundFlight.OTAType;
        return FlightApi.getDeliveryTypes(request);
    }

    public Observable<SaveOnlineOrderResponse> saveOrder(SaveOnlineOrderRequest request) {
        return FlightApi.saveOnlineOrder(request);
    }

    public void loadUserInfo() {
        UserApi.getUserInfo(new UserInfoRequest()).subscribe(new UserInfoSuccessAction(this), new UserInfoErrorAction(this));
    }

    public void loadInsurance() {
        UserApi.getInsurance(new GetInsuranceRequest()).subscribe(new InsuranceSuccessAction(this), new EmptyErrorAction(this));
    }

    /**
     * Matches each passenger's costCenter to a select item by itemText and copies that item's
     * costHeads and id onto the passenger. Passengers with a null costCenter or no match are left
     * unchanged. The list is changed in place and the same list is returned. If several items
     * share the same text, the last one in itemList wins, because the inner loop keeps going after
     * a match.
     */
    public ArrayList<PersonModel> assignCostCenters(ArrayList<PersonModel> personModels, ArrayList<CostCenterSelectItem> itemList) {
        for (int i = 0; i < personModels.size(); i++) {
            for (int j = 0; j < itemList.size(); j++) {
                if (personModels.get(i).costCenter != null && personModels.get(i).costCenter.itemText.equals(itemList.get(j).itemText)) {
                    personModels.get(i).costCenter.costHeads = itemList.get(j).costHeads;
                    personModels.get(i).costId = itemList.get(j).id;
                }
            }
        }
        return personModels;
    }

    /**
     * The total is the per-passenger adult fare, tax and service fee for the outbound leg (plus
     * the return leg on round trips), times the passenger count, plus insuranceTotal and dtFee,
     * plus dFee when delivery is non-null. Example: outbound 800+50+20, return 700+50+20, 2
     * passengers, insurance 120, dtFee 10 and dFee 15 give (870+770)*2+120+10 = 3410, then 3440
     * with the doubled delivery fee.
     */
    public SpannableString buildTotalPrice(Context context, int insuranceTotal, int dtFee, DeliveryModel delivery, double dFee) {
        int passengerNumber = PassengerBook.getInstance().passengers.size();
        BookingState bookingState = BookingState.getInstance();
        float goPrice = bookingState.outboundClass.adultPrice + bookingState.outboundClass.adultTax + bookingState.outboundClass.serverFee;
        float returnPrice = 0.0F;
        // returnClass is read only on round trips, so it may be unset for one-way bookings.
        if (!this.flightModel.singleWay) {
            returnPrice = bookingState.returnClass.adultPrice + bookingState.returnClass.adultTax + bookingState.returnClass.serverFee;
        }

        float allPrice = (goPrice + returnPrice) * passengerNumber + insuranceTotal + dtFee;
        // 往返时配送费计两次
        if (delivery != null) {
            allPrice = (float) ((double) allPrice + (!this.flightModel.singleWay ? dFee * 2.0D : dFee));
        }

        String getAllPrice = context.getString(R.string.rmb) + StringUtils.formatPrice(Double.valueOf(allPrice));
        SpannableString allPricelabel = new SpannableString(getAllPrice);
        // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE. The span sets only the first character of
        // the R.string.rmb prefix to 12dip.
        allPricelabel.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 33);
        return allPricelabel;
    }

    /**
     * Multiplies the copies bought by the price per copy and doubles the result on round trips. A
     * count of zero or below yields 0. Example: 2 copies at 30 on a round trip give 120.
     */
    public int insurancePrice(GetInsuranceModel insuranceModel) {
        int insuranceNumer = insuranceModel.buyInsuranceNumber;
        return insuranceNumer > 0 ? (!this.flightModel.singleWay ? insuranceNumer * insuranceModel.insOnePrice * 2 : insuranceNumer * insuranceModel.insOnePrice) : 0;
    }

    /**
     * Sums insurancePrice over the passengers whose insurance is non-null. An empty passenger list
     * yields 0.
     */
    public int totalInsurancePrice() {
        int insuranceTotal = 0;

        for (PersonModel passenger : PassengerBook.getInstance().passengers) {
            insuranceTotal = passenger.insurance != null ? insuranceTotal + insurancePrice(passenger.insurance) : insuranceTotal;
        }

        return insuranceTotal;
    }

    /**
     * Non-corporate orders always require booking. For corporate orders, the final value comes
     * from the cached CorpPolicyResponse: with none in memory the flag is false, and otherwise it
     * is true only when flightModel.isFltBooking equals "T", ignoring case.
     */
    public void updateBookingFlag() {
        //  如果不启动规则
        if (!flightModel.corpOrder) {
            this.bookingRequired = true;
        } else {
            if (!flightModel.selfBooking && PassengerBook.getInstance().selectedPerson.policyId == 0) {
                this.bookingRequired = true;
            }
            // 启动规则时以缓存的公司政策为准
            Object fromMemory = ResponseCache.getInstance().getFromMemory(CorpPolicyResponse.class.getName());
            if (fromMemory == null) {
                this.bookingRequired = false;
            } else {
                this.bookingRequired = "T".equalsIgnoreCase(flightModel.isFltBooking);
            }
        }
    }

    /**
     * Shows the adult tax truncated to whole units after a "￥" sign, so a tax of 50.8 gives "￥50".
     * The second span targets the last occurrence of R.string.rmb, so that string must appear in
     * the label text.
     */
    public SpannableString buildTaxLabel(FlightClassModel model, Context context) {
        String aPriceTax = "￥" + (int) model.adultTax;
        SpannableString aPriceTaxlabel = new SpannableString(aPriceTax);
        aPriceTaxlabel.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 33);
        int unitIndex = aPriceTax.lastIndexOf(context.getString(R.string.rmb));
        aPriceTaxlabel.setSpan(new AbsoluteSizeSpan(12, true), unitIndex, unitIndex + 1, 33);
        return aPriceTaxlabel;
    }

    /**
     * Uses the same format as buildTaxLabel, "￥" plus the fare truncated to whole units, and
     * shrinks only the sign to 12dip.
     */
    public SpannableString buildPriceLabel(FlightClassModel model) {
        String aPrice = "￥" + (int) model.adultPrice;
        SpannableString aPricelabel = new SpannableString(aPrice);
        aPricelabel.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 33);
        return aPricelabel;
    }

    /**
     * The text is "￥", the outbound service fee, "x" and the size of the passed list, not
     * PassengerBook's. The sign and the last R.string.rmb occurrence are 12dip, and the part from
     * the last "x" to the end is 14dip.
     */
    public SpannableStringBuilder buildServiceFeeLabel(Context context, ArrayList<PersonModel> passengers) {
        String serviceFee = "￥" + BookingState.getInstance().outboundClass.serverFee + "x" + passengers.size();
        SpannableString serviceFeeLabel = new SpannableString(serviceFee);
        serviceFeeLabel.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int unitIndex = serviceFee.lastIndexOf(context.getString(R.string.rmb));
        serviceFeeLabel.setSpan(new AbsoluteSizeSpan(12, true), unitIndex, unitIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int countUnitIndex = serviceFee.lastIndexOf("x");
        serviceFeeLabel.setSpan(new AbsoluteSizeSpan(14, true), countUnitIndex, serviceFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color goes on a SpannableStringBuilder copy, which keeps the size spans already set,
        // and covers the same "x"-to-end range.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(serviceFeeLabel);
        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.normal_day)), countUnitIndex, serviceFee.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return stringBuilder;
    }

    /**
     * "￥1.0/" is five characters, so index 4 is the "/", and the color span covers the "/" and the
     * R.string.flight_people unit after it. Each new SpannableString copies the earlier spans, so
     * the result carries the color, the 12dip sign and a 12dip span from the last "/" to the end.
     */
    public SpannableString buildPeopleLabel(Context context) {
        SpannableStringBuilder spanString = new SpannableStringBuilder("￥1.0/" + context.getString(R.string.flight_people));
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.normal_day)), 4, spanString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableString popPricelabel = new SpannableString(spanString);
        popPricelabel.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 33);
        String popPriceYQ = "￥1.0/" + context.getString(R.string.flight_people);
        int unitIndex = popPriceYQ.lastIndexOf("/");
        SpannableString headPricelabel = new SpannableString(popPricelabel);
        headPricelabel.setSpan(new AbsoluteSizeSpan(12, true), unitIndex, popPriceYQ.length(), 33);
        return headPricelabel;
    }

    /**
     * The label is "￥", the price per copy, "/" and the R.string.flight_copy unit. The part from
     * the last "/" to the end is colored and 12dip, the sign is also 12dip, and each copy keeps
     * the earlier spans.
     */
    public SpannableString buildInsuranceLabel(Context context, GetInsuranceModel model) {
        String priceInsuranceYQ = "￥" + model.insOnePrice + "/" + context.getString(R.string.flight_copy);
        int unitIndex = priceInsuranceYQ.lastIndexOf("/");
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(priceInsuranceYQ);
        priceBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.normal_day)), unitIndex, priceInsuranceYQ.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableString price = new SpannableString(priceBuilder);
        price.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 33);
        SpannableString insuranceYQPricelabel = new SpannableString(price);
        insuranceYQPricelabel.setSpan(new AbsoluteSizeSpan(12, true), unitIndex, priceInsuranceYQ.length(), 33);
        return insuranceYQPricelabel;
    }

    /**
     * Returns the first problem found as a user-facing message, or "" when the order may go on.
     * Policy checks run only for corporate orders that have a policy, and the return rule is
     * checked only when diffReturn is true. After that, every corporate passenger needs a
     * costCenterModel, a corporate order needs personModel, and each passenger with isSendSMS
     * needs a mobile.
     */
    public String getRuleWarning(Context context, FlightPolicyRuleModel fromPolicyRule, FlightPolicyRuleModel backPolicyRule, boolean diffReturn, PersonModel personModel) {
        boolean noApproval = !this.flightModel.corpOrder || !this.flightModel.hasPolicy;
        String noApprovalMessage;
        if (!noApproval) {

            BookingState outboundState = BookingState.getInstance();
            if (fromPolicyRule != null) {
                // The checks run in order: days ahead, then price, then discount, then the booking
                // flag. A failed rule passes only if its matching BookingState reason is set, and
                // only the first failure is reported.
                if (!fromPolicyRule.isPreDaysLegal && outboundState.refundReason == null) {
                    noApprovalMessage = context.getString(R.string.reason_predays_title);
                    return noApprovalMessage;
                }

                if (!fromPolicyRule.isPriceLegal && outboundState.changeReason == null) {
                    noApprovalMessage = context.getString(R.string.reason_price_title);
                    return noApprovalMessage;
                }

                if (!fromPolicyRule.isDiscountLegal && outboundState.endorseReason == null) {
                    noApprovalMessage = context.getString(R.string.reason_discount_title);
                    return noApprovalMessage;
                }
                // Any value other than exactly "T" blocks booking here; unlike updateBookingFlag,
                // this check is case-sensitive.
                if (!"T".equals(fromPolicyRule.isFltBooking)) {
                    noApprovalMessage = context.getString(R.string.can_not_booking);
                    return noApprovalMessage;
                }
            }

            if (backPolicyRule != null && diffReturn) {
                BookingState returnState = BookingState.getInstance();

                if (!backPolicyRule.isPreDaysLegal && returnState.cancelReason == null) {
                    noApprovalMessage = context.getString(R.string.reason_predays_title);
                    return noApprovalMessage;
                }

                if (!backPolicyRule.isPriceLegal && returnState.delayReason == null) {
                    noApprovalMessage = context.getString(R.string.reason_price_title);
                    return noApprovalMessage;
                }

                if (!backPolicyRule.isDiscountLegal) {
                    if (returnState.noShowReason == null) {
                        noApprovalMessage = context.getString(R.string.reason_discount_title);
                        return noApprovalMessage;
                    }
                    if (!"T".equals(backPolicyRule.isFltBooking)) {
                        noApprovalMessage = context.getString(R.string.can_not_booking);
                        return noApprovalMessage;
                    }
                }
            }
        }

        // Passengers are checked in PassengerBook order, and the message names the first one
        // without a cost center.
        if (this.flightModel.corpOrder) {
            for (PersonModel model : PassengerBook.getInstance().passengers) {
                if (model.costCenterModel == null) {
                    return model.applyUserName + context.getString(R.string.select_costCenter);
                }
            }
        }

        if (flightModel.corpOrder && personModel == null) {
            noApprovalMessage = context.getString(R.string.select_approval1);
            return noApprovalMessage;
        }

        // This check runs for every order type, not only corporate ones. An SMS recipient whose
        // mobile is empty blocks the order.
        for (PersonModel model : PassengerBook.getInstance().passengers) {
            if (model.isSendSMS && StringUtils.isEmpty(model.mobile)) {
                return model.applyUserName + " 请填写手机号码";
            }
        }


        return "";
    }

    /**
     * Tests each character on its own with isSpecialChar and stops at the first hit. An empty
     * string yields true, and a null string throws NullPointerException.
     */
    public boolean hasNoSpecialChars(String str) {
        boolean flag = true;
        for (int i = 0; i < str.length(); i++) {
            String strs = String.valueOf(str.charAt(i));
            if (isSpecialChar(strs)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    //判断有没有特殊字符
    public boolean isSpecialChar(String str) {
        // String.matches needs the whole input to match, and the pattern is a single character
        // class. So only one listed character returns true, and any longer string returns false.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        return str.matches(regEx);
    }

    /**
     * Employees add their own corpUID and everyone else shares defaultUid. The set drops
     * duplicates, so three non-employees and one employee yield two IDs. Because of HashSet, the
     * array order does not follow passenger order.
     */
    public String[] collectCorpUids(String defaultUid) {
        Set<String> uids = new HashSet<>();
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            if (person.isEmployee) {
                uids.add(person.corpUID);
            } else {
                uids.add(defaultUid);
            }
        }
        return uids.toArray(new String[uids.size()]);
    }

    /**
     * Gives each passenger the cost-center array keyed by their corpUID if an employee, or by
     * corpUid otherwise, matching the keys from collectCorpUids. When defaultCostCenter is
     * non-zero, the first item with that CostCenterListId becomes costCenterModel. The map must
     * then hold an array for that key, because the loop reads it directly. A default with no
     * matching item leaves costCenterModel as it was.
     */
    public void assignCostCenterModels(HashMap<String, GetCostCenterModel[]> costCenters, String corpUid) {
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            if (person.isEmployee) {
                person.getCostCenterModels = costCenters.get(person.corpUID);
            } else {
                person.getCostCenterModels = costCenters.get(corpUid);
            }
            if (person.defaultCostCenter != 0) {
                for (GetCostCenterModel item : person.getCostCenterModels) {
                    if (person.defaultCostCenter == item.CostCenterListId) {
                        person.costCenterModel = item;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps one passenger per cost center, identified by both CostCenterListId and
     * CostCenterListType, and skips passengers without a cost center.
     */
    public ArrayList<PersonModel> getDistinctCostCenters() {
        ArrayList<PersonModel> persons = new ArrayList<>();
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            if (person.costCenterModel != null) {
                persons.add(person);
            }
        }

        // The inner loop walks from the end down to i+1, so removing index j never shifts an index
        // still to be visited, and the first occurrence survives. Example: centers A, B, A, B
        // reduce to A, B, the passengers at positions 0 and 1.
        for (int i = 0; i < persons.size() - 1; i++) {
            for (int j = persons.size() - 1; j > i; j--) {
                if (persons.get(j).costCenterModel.CostCenterListId == persons.get(i).costCenterModel.CostCenterListId && persons.get(j).costCenterModel.CostCenterListType == persons.get(i).costCenterModel.CostCenterListType) {
                    persons.remove(j);
                }
            }
        }

        return persons;
    }

    /**
     * Counts passengers that have a costCenterModel and compares the count with the total, so an
     * empty passenger list returns true.
     */
    public boolean allHaveCostCenter() {
        int have = 0;
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            have = person.costCenterModel != null ? have + 1 : have;
        }
        return have == PassengerBook.getInstance().passengers.size();
    }


}
