/*
 * Builds display text and drives network actions for one flight order screen. init must run first,
 * because it stores the order, the single flight segment and the context that almost every getter
 * reads. Network results arrive through this package's action classes. Those classes write into
 * the public response and error fields and then post string events on the shared bus, so the view
 * learns of results by event and reads the fields afterwards. The violation getters cache their
 * text in fields, and hasViolation reads only those fields.
 */
package com.privalio.android.user.api;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.api.CachedResponse;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.flight.CancelOrderRequest;
import com.privalio.android.business.flight.CancelOrderResponse;
import com.privalio.android.business.flight.ChangeModel;
import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.business.flight.OrderFlightModel;
import com.privalio.android.business.flight.SaveApplyRefundRequest;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.mcxiaoke.bus.Bus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Flight order view presenter
 */
public class FlightOrderPresenter {

    private Context context;
    FlightOrderModel flightOrder;
    OrderFlightModel orderFlight;
    public GetCorpCostResponse corpCostResponse;
    public CancelOrderResponse cancelOrderResponse;
    /**
     * This stays empty until a cancellation fails with a request error; read it after
     * "flightCancelOrderFailed".
     */
    public String cancelErrorMessage = "";
    /**
     * This is set only when a refund fails with a RequestErrorThrowable;
     * "flightRefundTicketFailed" is posted for every refund failure.
     */
    public String refundErrorMessage = "";
    /**
     * These cache the results of the three violation getters. An empty value means no violation of
     * that kind, which is what hasViolation tests.
     */
    String daysViolationText = "";
    String priceViolationText = "";
    String rateViolationText = "";

    public void init(FlightOrderModel model, OrderFlightModel oneOrderFlight, Context ctx) {
        flightOrder = model;
        orderFlight = oneOrderFlight;
        context = ctx;
    }

    /**
     * Both paths end in the same "flightDetailCost" event, so listeners treat cached and fresh
     * data alike. A cached response is used at once; otherwise CorpCostLoadSuccessAction stores
     * the fetched response and posts the event. A failed request posts nothing.
     */
    public void loadCorpCost(int corpId) {
        // The in-memory cache is keyed by the response class name.
        CachedResponse corpCost = ResponseCache.getInstance().getFromMemory(GetCorpCostResponse.class.getName());
        if (corpCost != null) {
            corpCostResponse = (GetCorpCostResponse) corpCost;
            Bus.getDefault().post("flightDetailCost");
        } else {
            GetCorpCostRequest corpCostRequest = new GetCorpCostRequest();
            corpCostRequest.corpId = corpId;
            UserApi.getCorpCost(corpCostRequest)
                    .subscribe(new CorpCostLoadSuccessAction(this), new CorpCostLoadErrorAction(this));
        }
    }

    /**
     * The action objects close dialogFragment. They then post "flightCancelOrderSuccess", or
     * "flightCancelOrderFailed" when the error is a request error.
     */
    public void cancelOrder(String orderId, String reason, ProgressDialogFragment dialogFragment) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.orderId = orderId;
        request.reason = reason;
        FlightApi.cancelOrder(request).subscribe(new CancelOrderSuccessAction(this, dialogFragment),
                new CancelOrderErrorAction(this, dialogFragment));
    }

    /**
     * On success, both the progress fragment and the dialog are closed. On failure, the fragment
     * is closed, the dialog is closed only for request errors, and "flightRefundTicketFailed" is
     * posted.
     */
    public void applyRefund(SaveApplyRefundRequest request, ProgressDialogFragment fragment, final MaterialDialog dialog) {
        FlightApi.saveApplyRefund(request).subscribe(new RefundSuccessAction(this, fragment, dialog),
                new RefundErrorAction(this, fragment, dialog));
    }

    /**
     * Builds one PersonModel per passenger, copying the approval type and name. From the first
     * cost center's items, it takes the cost heads and id of the item whose id equals the
     * passenger's costCenterID. It returns null until corpCostResponse is loaded, so callers wait
     * for "flightDetailCost". A passenger with no matching item keeps an empty
     * CostCenterSelectItem and the default costId.
     */
    public ArrayList<PersonModel> getPassengerModels() {
        if (corpCostResponse == null) {
            return null;
        }
        // Only the first flight of the order is checked for violation codes.
        OrderFlightModel flight = flightOrder.flights.get(0);
        ArrayList<PersonModel> personModels = new ArrayList<>();
        for (int i = 0; i < flightOrder.passengers.size(); i++) {
            PersonModel personModel = new PersonModel();
            personModel.approvalType = flightOrder.passengers.get(i).approvalType;
            personModel.userName = flightOrder.passengers.get(i).passengerName;
            personModel.costCenter = new CostCenterSelectItem();
            // Only costCenters.get(0) is searched. If several items share an id, the last match
            // wins.
            for (int j = 0; j < corpCostResponse.costCenters.get(0).selecteItems.size(); j++) {
                CostCenterSelectItem selectItem = corpCostResponse.costCenters.get(0).selecteItems.get(j);

                if (flightOrder.passengers.get(i).costCenterID == selectItem.id) {
                    personModel.costCenter.costHeads = selectItem.costHeads;
                    personModel.costId = selectItem.id;
                }

                // The shared PassengerBook singleton is reset and flagged again for every item.
                // The flags depend only on the flight, so each pass gives the same result. With no
                // items, it is not touched at all.
                PassengerBook passengerBook = PassengerBook.getInstance();
                passengerBook.reset();

                // any recorded policy violation on the flight clears the selectable flag
                if (flight.rCofDaysCode != null && !flight.rCofDaysCode.equals("")) {
                    passengerBook.selectable = false;
                }

                if (flight.rCofPriceCode != null && !flight.rCofPriceCode.equals("")) {
                    passengerBook.selectable = false;
                }


                if (flight.rCofRateCode != null && !flight.rCofRateCode.equals("")) {
                    passengerBook.selectable = false;
                }
            }
            personModels.add(personModel);
        }
        return personModels;
    }

    /**
     * Joins the refund, cDate and transfer notes, each followed by a newline. It skips notes that
     * are empty or equal to the note just before them. Example: refund "A", cDate "A", transfer
     * "B" gives "A\nB\n".
     */
    public String getRefundNotes() {
        StringBuilder stringBuilder = new StringBuilder();
        String refund = orderFlight.refund;
        if (!StringUtils.isEmpty(refund)) {
            stringBuilder.append(refund).append("\n");
        }
        String cDate = orderFlight.cDate;
        // The comparison is made on the note just checked to be non-empty, so a missing earlier
        // note does not throw.
        if (!StringUtils.isEmpty(cDate) && !cDate.equals(refund)) {
            stringBuilder.append(cDate).append("\n");
        }
        String transfer = orderFlight.transfer;
        // Transfer is compared only with cDate. For example, refund "A", cDate "B", transfer "A"
        // gives "A\nB\nA\n".
        if (!StringUtils.isEmpty(transfer) && !transfer.equals(cDate)) {
            stringBuilder.append(transfer).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * A deliverType of -1 gives the no-delivery string. Type 2 uses the user_itinerary_own label
     * and a phone line only. Any other type shows the prompt label for 0 or the regular label
     * otherwise, followed by the receiver's name, phone and delivery status.
     */
    public String getDeliveryInfo() {
        String delveryInfo;
        if (flightOrder.contactor.deliverType != -1) {
            AddressHelper addressHelper = new AddressHelper(context);
            // AddressHelper turns the numeric city and district codes into names. These are joined
            // with deliverAddress with no separator between them.
            String deliverCity = addressHelper.getCityName(String.valueOf(flightOrder.contactor.deliverCity));
            String deliverDistricts = addressHelper.getDistrictName(String.valueOf(flightOrder.contactor.deliverDistricts));
            String deliverType;
            String receiverInfo;
            String deliverStatus = "";
            if (flightOrder.contactor.deliverType != 2) {
                deliverType = flightOrder.contactor.deliverType == 0 ? context.getString(R.string.prompt_delivery) : context.getString(R.string.regular_delivery);
                // receiveMobile is preferred; receivePhone is used only when the mobile is null.
                receiverInfo = context.getString(R.string.receiver_label) + ": " + flightOrder.contactor.receiveName + '\n' +
                        context.getString(R.string.receiver_phone) + ": " +
                        (flightOrder.contactor.receiveMobile != null
                                ? flightOrder.contactor.receiveMobile : flightOrder.contactor.receivePhone);
                // A deliverStatus of 0 shows the waiting label; any other value shows the
                // delivered label.
                deliverStatus = context.getString(R.string.delivery_status) + ": " +
                        (flightOrder.contactor.deliverStatus == 0 ? context.getString(R.string.user_waiting_delivery) : context.getString(R.string.user_already_delivery));

            } else {
                deliverType = context.getString(R.string.user_itinerary_own);
                // This branch has no fallback to receivePhone, so a null mobile gives an empty
                // number.
                receiverInfo = context.getString(R.string.receiver_phone) + ": " + (flightOrder.contactor.receiveMobile != null
                        ? flightOrder.contactor.receiveMobile : "");
            }

            delveryInfo = context.getString(R.string.delivery_type) + ": " + deliverType + "\n" + context.getString(R.string.delivery_address) + ": " + deliverCity + deliverDistricts + flightOrder.contactor.deliverAddress + "\n" + receiverInfo + "\n" + deliverStatus;
            // In the self-collect branch deliverStatus is empty, so the trailing newline is
            // removed.
            if (StringUtils.isEmpty(deliverStatus)) {
                delveryInfo = delveryInfo.substring(0, delveryInfo.length() - 1);
            }
        } else {
            delveryInfo = context.getString(R.string.no_delvery);
        }
        return delveryInfo;
    }

    /**
     * Builds the advance-booking violation text and caches it in daysViolationText, or clears the
     * field when rCofDaysCode is empty. The text shows the standard days, the actual days, the
     * reason code and, when present, a remark line.
     */
    public String getDaysViolationText() {
        if (orderFlight.rCofDaysCode != null && !orderFlight.rCofDaysCode.equals("")) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Both values are turned into strings and parsed as yyyy-MM-dd. A parse failure is
                // printed and leaves any text cached by an earlier call in place.
                Date orderDate = df.parse(flightOrder.orderDate + "");
                Date takeOffDate = df.parse(flightOrder.takeOffDate + "");

                // Dividing by 86,400,000 milliseconds per day truncates, so a 36-hour gap counts
                // as 1 day.
                long diff = (takeOffDate.getTime() - orderDate.getTime()) / (1000 * 60 * 60 * 24);
                daysViolationText = context.getString(R.string.user_violation_type) + context.getString(R.string.user_advance_Reservation) + "\n"
                        + context.getString(R.string.user_violation_standard) + orderFlight.rCofDays + context.getString(R.string.user_day) + "    "
                        + context.getString(R.string.user_actual_situation) + diff + context.getString(R.string.user_day) + "\n"
                        + context.getString(R.string.select_reason1) + ":" + orderFlight.rCofDaysCode
                        + (orderFlight.rCofDaysRemark != null && !orderFlight.rCofDaysRemark.equals("") ?
                        "\n" + context.getString(R.string.user_violation_memo) + orderFlight.rCofDaysRemark : "");
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else daysViolationText = "";
        return daysViolationText;
    }

    /**
     * Sets priceViolationText only when rCofPriceCode is non-empty; otherwise the field is
     * returned as it stands, which is empty at first.
     */
    public String getPriceViolationText() {
        if (orderFlight.rCofPriceCode != null && !orderFlight.rCofPriceCode.equals("")) {
            // The lines are: the violation type; the standard price against the actual price, both
            // with the yuan label; the chosen reason code; and the remark line, only when a remark
            // exists.
            priceViolationText = context.getString(R.string.user_violation_type) + context.getString(R.string.user_price_reminder) + "\n"
                    + context.getString(R.string.user_violation_standard) + orderFlight.rCofPrice + context.getString(R.string.yuan) + "    "
                    + context.getString(R.string.user_actual_situation) + orderFlight.price + context.getString(R.string.yuan) + "\n"
                    + context.getString(R.string.select_reason1) + ":" + orderFlight.rCofPriceCode
                    + (orderFlight.rCofPriceRemark != null && !orderFlight.rCofPriceRemark.equals("") ?
                    "\n" + context.getString(R.string.user_violation_memo) + orderFlight.rCofPriceRemark : "");
        }
        return priceViolationText;
    }

    /**
     * Uses the same layout and caching as the price text, comparing rCofRate with the flight's
     * privceRate under the discount label.
     */
    public String getRateViolationText() {
        if (orderFlight.rCofRateCode != null && !orderFlight.rCofRateCode.equals("")) {
            rateViolationText = context.getString(R.string.user_violation_type) + context.getString(R.string.user_discount_limited) + "\n"
                    + context.getString(R.string.user_violation_standard) + orderFlight.rCofRate + context.getString(R.string.discount) + "    "
                    + context.getString(R.string.user_actual_situation) + orderFlight.privceRate + context.getString(R.string.discount) + "\n"
                    + context.getString(R.string.select_reason1) + ":" + orderFlight.rCofRateCode
                    + (orderFlight.rCofRateRemark != null && !orderFlight.rCofRateRemark.equals("") ?
                    "\n" + context.getString(R.string.user_violation_memo) + orderFlight.rCofRateRemark : "");
        }
        return rateViolationText;
    }

    /**
     * Reads only the cached fields, so it reflects the violation getters already called.
     */
    public boolean hasViolation() {
        return !"".equals(daysViolationText) || !"".equals(priceViolationText) || !"".equals(rateViolationText);
    }

    /**
     * Maps class "Y" and "F" to their labels and any other non-null code to business class. It
     * then appends a backslash and the sub-class. For example, "F" with sub-class "A" gives the
     * first-class label followed by "\A". A null class gives only "\A".
     */
    public String getChangeClassText(ChangeModel change) {
        String changeClass = "";
        if (change.changeClass != null) {
            switch (change.changeClass) {
                case "Y":
                    changeClass = context.getString(R.string.coach_class);
                    break;
                case "F":
                    changeClass = context.getString(R.string.first_class_cabin);
                    break;
                default:
                    changeClass = context.getString(R.string.business_class);
                    break;
            }
        }

        // The Java literal "\\" is a single backslash character.
        changeClass += "\\" + change.changeSubClass;
        return changeClass;
    }

    /**
     * The first two characters of the changed flight number are looked up as the airline code. The
     * airline name is then prefixed to the full number. A number shorter than two characters is
     * used whole as the code, and null passes an empty code.
     */
    public String getChangedFlightNo(ChangeModel change) {
        String companyCode = change.changedFltNo != null ? (change.changedFltNo.length() >= 2 ? change.changedFltNo.substring(0, 2) : change.changedFltNo) : "";
        return AirlineHelper.getAirlineName(companyCode) + change.changedFltNo;
    }

    /**
     * Codes 0 to 2 map to the waiting, passed and failed labels; any other code gives an empty
     * string.
     */
    public String getApprovalStatusText(int approvalStatus) {
        String approvalStatusText = "";
        switch (approvalStatus) {
            case 0:
                approvalStatusText = context.getString(R.string.user_wait_approve);
                break;
            case 1:
                approvalStatusText = context.getString(R.string.user_pass_approve);
                break;
            case 2:
                approvalStatusText = context.getString(R.string.user_failed_approve);
                break;
        }
        return approvalStatusText;
    }

    /**
     * The last character of privceRate is dropped and the rest is parsed as a float for
     * StringUtils.formatDiscount. An empty or non-numeric value throws.
     */
    public SpannableStringBuilder getRateText() {
        String privceRate = orderFlight.privceRate;
        float f = Float.valueOf(privceRate.substring(0, privceRate.length() - 1));
        String privceRateText = flightOrder.className + "\\" + orderFlight.subClass + " " + StringUtils.formatDiscount(f, context);
        SpannableStringBuilder style = new SpannableStringBuilder(privceRateText);

        // The span starts at the first space in the text and runs to its end, which covers the
        // formatted discount.
        int offset = privceRateText.indexOf(" ");
        // The color span is applied only when PassengerValidator.isEnglish returns false.
        if (!PassengerValidator.isEnglish(context)) {
            style.setSpan(
                    new ForegroundColorSpan(
                            context.getResources().getColor(R.color.black_9)), offset, privceRateText.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
    }

    /**
     * Each expectation getter prefixes its label and shows the value, or the hotel_star_one string
     * when the value is null or empty.
     */
    public String getExpectTimeText(ChangeModel change) {
        return change.expTime != null && !"".equals(change.expTime) ?
                context.getString(R.string.user_expectations_time) + change.expTime :
                context.getString(R.string.user_expectations_time) + context.getString(R.string.hotel_star_one);
    }

    public String getHopeAirlineText(ChangeModel change) {
        return change.expAirline != null && !"".equals(change.expAirline) ?
                context.getString(R.string.user_hope_airline) + change.expAirline :
                context.getString(R.string.user_hope_airline) + context.getString(R.string.hotel_star_one);
    }

    public String getHopeClassText(ChangeModel change) {
        return change.expClass != null && !"".equals(change.expClass) ?
                context.getString(R.string.user_hope_class) + change.expClass :
                context.getString(R.string.user_hope_class) + context.getString(R.string.hotel_star_one);
    }
}
