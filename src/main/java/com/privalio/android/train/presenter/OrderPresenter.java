/*
 * Drives the train booking page: it caches the corp-cost response, builds and sends the new-order
 * request, prices the order, validates passengers and contact before submit, and shows dialogs.
 * Passenger data is not passed in but read from the PassengerBook singleton, which
 * addSelfPassenger fills and assignCostCenters updates; buildAddOrderRequest and checkBookingValid
 * then read the same list. Fee state is shared between methods: calcTotalPrice and the two format
 * methods write corpServiceFee and serviceFee, and buildAddOrderRequest copies corpServiceFee into
 * every passenger, so a price method should run before an order is built, otherwise each
 * passenger's insuranceUnitPrice is null.
 */
package com.privalio.android.train.presenter;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.api.CachedResponse;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.train.AddNewOrderRequest;
import com.privalio.android.business.train.AddNewOrderResponse;
import com.privalio.android.business.train.SeatModel;
import com.privalio.android.business.train.TrainCostCenterItem;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.business.train.TrainOrderContactor;
import com.privalio.android.business.train.TrainOrderRoute;
import com.privalio.android.business.train.TrainPassengerModel;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.train.api.TrainApi;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;

public class OrderPresenter {
    /**
     * Source of intent extras, strings and the fragment manager for dialogs; BackDialogCallback
     * finishes it directly.
     */
    Activity activity;

    /**
     * Null until loadCorpCost succeeds, either from the memory cache or through
     * CorpCostSubscriber.
     */
    public GetCorpCostResponse corpCost;
    /**
     * Read once in the constructor; addSelfPassenger and buildContact dereference it, so the cache
     * must hold user info when the presenter is created.
     */
    UserInfoResponse userInfo;

    /**
     * Last writer wins between calcTotalPrice, which reads the intent extra, and formatServiceFee.
     */
    float serviceFee;
    /**
     * Kept as text; written by calcTotalPrice and formatCorpServiceFee, and sent as every
     * passenger's insuranceUnitPrice.
     */
    String corpServiceFee;

    public GetCorpNoteToolTipResponse corpNoteToolTip;

    public OrderPresenter(Activity activity) {
        this.activity = activity;
        this.userInfo = ResponseCache.getInstance().getUserInfo(activity.getApplicationContext());
    }

    /**
     * On the paths in this package, success is reported with an empty message and failure with the
     * request error's message.
     */
    public interface ResultCallback {
        void onResult(boolean success, String message);
    }

    /**
     * The memory cache is keyed by the response class name; a hit reports to the callback
     * synchronously, a miss reports later from the Rx subscribers. The callback may be null on
     * both paths.
     */
    public void loadCorpCost(final ResultCallback callback) {
        CachedResponse cached = ResponseCache.getInstance().getFromMemory(GetCorpCostResponse.class
                .getName());
        if (cached != null) {
            corpCost = (GetCorpCostResponse) cached;
            if (callback != null) {
                callback.onResult(true, "");
            }
        } else {
            GetCorpCostRequest request = new GetCorpCostRequest();
            request.corpId = CorpUtils.getCorpId(activity.getApplicationContext());
            UserApi.getCorpCost(request).subscribe(new CorpCostSubscriber(this, callback), new
                    CorpCostErrorSubscriber(this, callback));
        }
    }

    /**
     * Returns the request Observable without subscribing; the order is sent only when the caller
     * subscribes.
     */
    public Observable<AddNewOrderResponse> createOrder(TrainListModel trainListModel, SeatModel
            seatModel, TrainConditionModel trainConditionModel, ContactModel contactModel) {
        AddNewOrderRequest request = buildAddOrderRequest(trainListModel, seatModel,
                trainConditionModel, contactModel);
        return TrainApi.addNewOrder(request);
    }

    /**
     * Reads passengers from PassengerBook rather than from its parameters; none of the four
     * arguments may be null, since each is dereferenced.
     */
    public AddNewOrderRequest buildAddOrderRequest(TrainListModel trainListModel, SeatModel
            seatModel, TrainConditionModel trainConditionModel, ContactModel contactModel) {
        AddNewOrderRequest request = new AddNewOrderRequest();

        // City fields are two-element arrays: station name first, then the station's Pin value.
        request.departCity = new String[]{trainListModel.fromStationName,
                trainListModel.fromStationPin};
        request.arriveCity = new String[]{trainListModel.toStationName,
                trainListModel.toStationPin};
        // Uses a month-and-day pattern, unlike the year-first pattern TrainListPresenter passes to
        // the same format method for searches.
        request.departDate = trainConditionModel.departDate.format("MM月DD日");
        request.travelCode = trainConditionModel.travelCode;
        request.travelRemark = trainConditionModel.travelRemark;

        // Business trips are billed as PUB and take the policy of PassengerBook.selectedPerson,
        // which addSelfPassenger sets, so it must be non-null here; private trips use OWN with
        // policy "0" and an empty UID.
        if (trainConditionModel.isBusinessTrip) {
            request.feeType = "PUB";
            PersonModel curPerson = PassengerBook.getInstance().selectedPerson;
            request.policyID = (curPerson.policyId + "");
            request.policyUID = (curPerson.corpUID);
        } else {
            request.feeType = "OWN";
            request.policyID = "0";
            request.policyUID = ("");
        }

        if (trainConditionModel.isSelfTravel) {
            request.bookingType = ("self");
        } else {
            request.bookingType = ("other");
        }

        request.contactor = new TrainOrderContactor();
        request.contactor.contactID = contactModel.passengerID;
        request.contactor.userName = contactModel.userName;
        request.contactor.mobilephone = contactModel.mobilephone;

        request.route = new TrainOrderRoute();
        request.route.trainNumber = trainListModel.trainNumber;
        request.route.trainTypeName = (trainListModel.trainType);
        request.route.fromStationName = (trainListModel.fromStationName);
        request.route.fromStationPin = (trainListModel.fromStationPin);
        request.route.depTime = (trainListModel.departTime);
        request.route.arriveTime = (trainListModel.arriveTime);
        request.route.toStationName = (trainListModel.toStationName);
        request.route.toStationPin = (trainListModel.toStationPin);
        request.route.runTime = (trainListModel.runTime + "");
        request.route.depDate = (trainListModel.departDate);
        request.route.arrDate = (trainListModel.arriveDate);
        request.route.seatId = (seatModel.seatId);
        request.route.seatName = (seatModel.seatName);
        request.route.seatPrice = (seatModel.seatPrice);


        // checkBookingValid requires this reason code to be non-empty whenever a policy response
        // exists.
        request.rCCode1 = trainConditionModel.reasonCode;
        request.passengers = new ArrayList<TrainPassengerModel>();

        //一到三备注
        request.moreRemarkOne = trainListModel.moreRemarkOne;
        request.moreRemarkTwo = trainListModel.moreRemarkTwo;
        request.moreRemarkThree = trainListModel.moreRemarkThree;
        request.noteTooLTipOne = trainListModel.noteTooLTipOne;
        request.noteTooLTipTwo = trainListModel.noteTooLTipTwo;
        request.noteTooLTipThree = trainListModel.noteTooLTipThree;

        // Name rule: applyUserName wins; otherwise card type 0 uses userName and other cards use
        // "last/first " plus the middle name.
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            TrainPassengerModel passengerModel = new TrainPassengerModel();
            passengerModel.passengerId = person.passengerId;

            if (person.applyUserName != null) {
                passengerModel.name = person.applyUserName;
            } else if (person.mSelectedCard.cardType == 0) {
                passengerModel.name = person.userName;
            } else {
                // Example: lastName "A", firstName "B" and an empty middle name give "A/B ",
                // keeping the trailing space.
                passengerModel.name = person.lastName + "/" + person.firstName + " " +
                        (StringUtils.isEmpty(person.middleName) ? "" : person.middleName);
            }

            passengerModel.isSend = person.isSend;
            passengerModel.passengerMobile = person.mobile;
            passengerModel.birthDate = person.birthday;

            // mSelectedCard is read here for every passenger, so each must have a selected card
            // even when applyUserName supplied the name.
            passengerModel.cardType = StringUtils.cardTypeName(person.mSelectedCard.cardType);
            passengerModel.cardNumber = person.mSelectedCard.cardNumber;
            passengerModel.corpUID = person.corpUID;

            //是否需要保险
            passengerModel.insuranceNum = 1;
            passengerModel.insuranceType = 0;
            passengerModel.insuranceUnitPrice = (corpServiceFee);

            // Only a chosen cost center is sent, always as the single item with index 1.
            if (person.costCenterModel != null) {
                TrainCostCenterItem costCenterItem = new TrainCostCenterItem();
                costCenterItem.ccId = person.costCenterModel.CostCenterListId;
                costCenterItem.ccIndex = 1;
                costCenterItem.ccValue = person.costCenterModel.CostCenterListName;
                passengerModel.costCenterItems.add(costCenterItem);

            }

            request.passengers.add(passengerModel);
        }

        return request;
    }

    /**
     * Fees are re-read from the intent on every call, overwriting values stored by the two format
     * methods. Example: 2 passengers, seat price parsed as 100, corpServiceFee "5" and serviceFee
     * 10 give 2 * (100 + 5 + 10) = 230 before formatting.
     */
    public String calcTotalPrice(SeatModel seatModel) {
        float price;
        int passengerSize = PassengerBook.getInstance().passengers.size();

        corpServiceFee = activity.getIntent().getStringExtra("corpServiceFee");
        serviceFee = activity.getIntent().getFloatExtra("serviceFee", 0.0f);

        // The corpServiceFee extra must be present and numeric, since Float.valueOf throws on null
        // or non-numeric text; a missing serviceFee extra counts as 0.
        price = passengerSize * (StringUtils.parsePrice(seatModel.seatPrice) +
                Float.valueOf(corpServiceFee) + serviceFee);
        return StringUtils.formatPrice(Double.valueOf(price));
    }

    //check booking
    public boolean checkBookingValid(TrainConditionModel model,
                                     ContactModel contactModel, CorpPolicyResponse corpPolicyResponse) {
        //check passengers
        boolean isPassengerValid = PassengerValidator.validatePassengers(activity,
                PassengerBook.getInstance().passengers, 2);

        // Each rule after this one shows its own error dialog and returns false, so only the first
        // failing rule is reported.
        if(!isPassengerValid){
            return false;
        }
        // A corporate booking with a policy response is refused unless isTrainBooking is "T".
        if(!"T".equals(model.isTrainBooking) && model.isBusinessTrip && corpPolicyResponse != null){
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            errorDialog.setMessage(activity.getString(R.string.can_not_booking));
            errorDialog.show(activity.getFragmentManager(), "");
            return false;
        }
        //check reason code
        if (corpPolicyResponse != null && StringUtils.isEmpty(model.reasonCode)) {
            // With a policy response present the order must carry a reason code, which
            // buildAddOrderRequest sends as rCCode1.
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            errorDialog.setMessage(activity.getString(R.string.select_reason2));
            errorDialog.show(activity.getFragmentManager(), "");
            return false;
        }

        //check passengers' cost center and mobile
        for (int i = 0; i < PassengerBook.getInstance().passengers.size(); i++) {
            PersonModel person = PassengerBook.getInstance().passengers.get(i);

            // Business trips need a cost center per passenger; assignCostCenters can fill it from
            // a default.
            if (person.costCenterModel == null && model.isBusinessTrip) {
                ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                errorDialog.setMessage(person.userName + activity.getString(R.string.select_costCenter));
                errorDialog.show(activity.getFragmentManager(), "");
                return false;
            }

            // isSend is read only when the mobile is empty, so it must then be non-null; a value
            // of "0" there rejects the passenger.
            if (StringUtils.isEmpty(person.mobile) && person.isSend.equals("0")) {
                ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                errorDialog.setMessage(person.userName + "请填写手机号码");
                errorDialog.show(activity.getFragmentManager(), "");
                return false;
            }

        }

        //check contact
        boolean isContactValid = PassengerValidator.validateContact(activity, contactModel);
        // The contact is checked last, only after every passenger passed.
        if (!isContactValid) {
            return false;
        }

        return true;
    }

    /**
     * Stores the fee text for buildAddOrderRequest and returns it prefixed with the currency sign,
     * which alone is shrunk to 12dp. Example: "5" gives "￥5" with the span on index 0 only.
     */
    public SpannableString formatCorpServiceFee(String serviceFee) {
        corpServiceFee = serviceFee;
        String text = "￥" + serviceFee;
        SpannableString charSequence = new SpannableString(text);
        charSequence.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return charSequence;
    }

    /**
     * Same styling for a float; the text uses Java's float-to-string conversion, so 10f shows as
     * "￥10.0".
     */
    public SpannableString formatServiceFee(float rcFee) {
        serviceFee = rcFee;
        String text = "￥" + rcFee;
        SpannableString charSequence = new SpannableString(text);
        charSequence.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return charSequence;
    }

    /**
     * 添加本人为乘客
     */
    public void addSelfPassenger() {
        // The current user becomes the only passenger: the list is cleared, or created when null.
        PassengerBook book = PassengerBook.getInstance();

        if (book.passengers != null) {
            book.passengers.clear();
        }

        PersonModel curPerson = new PersonModel();
        curPerson.userName = userInfo.userName;
        curPerson.email = userInfo.userEmail;
        curPerson.firstName = userInfo.firstName;
        curPerson.birthday = userInfo.birthday;
        curPerson.middleName = userInfo.middleName;
        curPerson.lastName = userInfo.lastName;
        curPerson.mobile = userInfo.mobile;
        curPerson.policyId = userInfo.policyID;
        // uid is turned into text for corpUID, the key getCorpUIDs and assignCostCenters use for
        // employees.
        curPerson.corpUID = (userInfo.uid + "");
        curPerson.cardList = userInfo.cardList;
        curPerson.defaultCostCenter = userInfo.defaultCostCenter;

        // Marks the user as an employee so cost centers are looked up by corpUID instead of the
        // user id.
        curPerson.isEmployee = true;

        if (book.passengers == null) {
            book.passengers = new ArrayList<PersonModel>();
        }

        book.passengers.add(curPerson);
        // buildAddOrderRequest takes the business-trip policy from this selected person.
        book.selectedPerson = (curPerson);
    }

    /**
     * 以本人信息生成联系人
     */
    public ContactModel buildContact(ContactModel contactModel) {
        // Fills only name, mobile and uId from the cached user info; passengerID, which
        // buildAddOrderRequest sends as contactID, is left at its default.
        ContactModel contact = new ContactModel();
        contact.userName = userInfo.userName;
        contact.mobilephone = userInfo.mobile;
        contact.uId = userInfo.uid;
        return contact;
    }

    /**
     * Shows a confirmation dialog before leaving the page.
     *
     * @return always false
     */
    public boolean showBackDialog(Toolbar toolbar) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.back_layout, null, false);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        builder.title(R.string.hint);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        builder.customView(contentView, false);
        builder.callback(new BackDialogCallback(this, toolbar));
        // show does not wait for the user, so the method returns before either button is pressed;
        // BackDialogCallback acts on the answer.
        builder.show();
        return false;
    }


    public void showSubmitError(String message) {
        // A null or empty message falls back to the generic submit-failed string.
        message = StringUtils.isEmpty(message) ? activity.getString(R.string.submit_order_failed) :
                message;
        showMessage(message);
    }

    public void showMessage(String message) {
        ErrorDialogFragment errorDialog = new ErrorDialogFragment();
        errorDialog.setMessage(message);
        errorDialog.show(activity.getFragmentManager(), "");
    }

    public boolean hasNoSpecialChars(String input) {
        // Tests one character at a time because isSpecialChar matches a single character; returns
        // false at the first special one and true for an empty string. A null input throws on
        // length().
        for (int i = 0; i < input.length(); i++) {
            String character = String.valueOf(input.charAt(i));
            if (isSpecialChar(character)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSpecialChar(String name) {
        // A character class without a quantifier: String.matches must match the whole string, so
        // only a one-character string can return true.
        String regex =
                "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        return name.matches(regex);
    }

    /**
     * Collects distinct ids: an employee's corpUID, otherwise the given userId. Example: the user
     * as employee with corpUID "7" plus two other passengers with userId "3" give two ids, "7" and
     * "3"; HashSet order is not fixed.
     */
    public String[] getCorpUIDs(String userId) {
        Set<String> corps = new HashSet();

        for (PersonModel person : PassengerBook.getInstance().passengers) {
            if (person.isEmployee) {
                corps.add(person.corpUID);
            } else {
                corps.add(userId);
            }
        }

        return corps.toArray(new String[corps.size()]);
    }

    /**
     * Uses the same key rule as getCorpUIDs, so the map is expected to be keyed by the ids that
     * method returned.
     */
    public void assignCostCenters(HashMap<String, GetCostCenterModel[]> costCenters, String
            userId) {
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            if (person.isEmployee) {
                // A key missing from the map leaves getCostCenterModels null.
                person.getCostCenterModels = costCenters.get(person.corpUID);
            } else {
                person.getCostCenterModels = costCenters.get(userId);
            }

            // 设置默认的
            if (person.defaultCostCenter != 0) {
                for (GetCostCenterModel m : person.getCostCenterModels) {
                    if (person.defaultCostCenter == m.CostCenterListId) {
                        person.costCenterModel = m;
                        break;
                    }
                }
            }
        }
    }
}
