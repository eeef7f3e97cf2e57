/*
 * Builds and sends a hotel order from intent extras (condition, room, roomPolice, policyPrice,
 * name, id) and the shared PassengerBook guest list, which starts with the signed-in user when it
 * is empty. A bus event carrying LOAD_EVENT starts several independent loads, and their callback
 * and handler objects write results back into fields such as corpCost, guaranteePolicy, bankNames
 * and costCentersLoaded. The approval check needs both the approval cost centres
 * (setCostCenterMaps) and a contact guest holding one (bindCostCenters), and approvalChecked
 * limits it to a single run. Room count and arrival hour feed refreshGuarantee, which sets
 * needGuarantee and shows the card section, and updateOrderSummary then prices the order from that
 * flag. Submitting shows a progress dialog and continues in a runnable posted to the submit
 * button; buildOrderRequest turns the form state into the request.
 */
package com.privalio.android.hotel.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.CustomerModel;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.CheckApprovalRequest;
import com.privalio.android.business.comm.CheckApprovalResponse;
import com.privalio.android.business.comm.GetCostCenterListRequest;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.hotel.GetGuaranteePolicyRequest;
import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.business.hotel.HotelOrderGuest;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.business.hotel.SubmitHotelOrderRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.HotelPolicyHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.api2.HotelOrderManager;
import com.privalio.android.hotel.fragment.CardValidityDateFragment;
import com.privalio.android.hotel.fragment.HotelModifyPassengerFragment;
import com.privalio.android.hotel.fragment.HourPickerDialogFragment;
import com.privalio.android.hotel.fragment.RoomCountPickerFragment;
import com.privalio.android.hotel.model.HotelBankModel;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fills and submits a hotel order for the chosen room and price policy: guests and their cost
 * centres, trip purpose, room count, latest arrival, and a credit card when the policy needs a
 * guarantee. A successful order opens the order result.
 */
public class HotelOrderActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Key matched in onTaskComplete, and also handed to the loading fragment started in onCreate.
     */
    static final String LOAD_EVENT = "GET_HOTEL_ORDER_DATA";
    /**
     * Upper bound passed to the room count picker, whose lower bound is 1.
     */
    static final int MAX_ROOMS = 5;

    @Bind(R.id.top_view) View headerView;
    @Bind(R.id.room_number) TextView roomCountText;
    @Bind(R.id.hotel_time) TextView mArrivalTime;
    @Bind(R.id.passenger_list) LinearLayout mPassengerList;
    @Bind(R.id.contact_name) TextView mContactName;
    @Bind(R.id.contact_phone) TextView mContactPhone;
    @Bind(R.id.travel_goal_view) TextView mTvTripPurpose;
    @Bind(R.id.hotel_card_view) View mCardLayout;
    @Bind(R.id.guarantee_rule) TextView guaranteeText;
    @Bind(R.id.spinner_bank) Spinner mSpinnerBank;
    @Bind(R.id.card_number_text) EditText mCardNumber;
    @Bind(R.id.validity_text) TextView mValidityDate;
    @Bind(R.id.cvv_text) EditText mCvv;
    @Bind(R.id.card_holder_name) EditText mHolderName;
    @Bind(R.id.total_price) TextView mTotalPrice;
    @Bind(R.id.amount_price) TextView mGuaranteeAmount;
    @Bind(R.id.check_approval_tips) TextView checkApprovalTips;
    @Bind(R.id.submit_btn) TextView mButton;

    HotelOrderManager orderManager;
    HotelConditionModel searchCondition;
    HotelRoomModel room;
    HotelsRoomPricePolicie orderInfo;
    /**
     * Per-night price limit from the intent; 0, which is also the default when the extra is
     * missing, makes isOverPolicy always false.
     */
    int policyPrice;

    /**
     * Stays null until the corporate cost centres arrive; hasCostCenter then requires nothing, and
     * onTagViewClick shows a hint instead of a list.
     */
    GetCorpCostResponse corpCost;
    GetGuaranteePolicyResponse guaranteePolicy;
    CheckApprovalResponse approvalResponse;
    /**
     * costCentersLoaded is set by setCostCenterMaps; approvalChecked is set before checkApproval
     * runs so that later refreshes do not send a second request.
     */
    boolean costCentersLoaded;
    boolean approvalChecked;
    /**
     * The first entry's mobile stands in for the contact phone in buildOrderRequest when the
     * chosen guest has none.
     */
    ArrayList<ContactModel> contacts = new ArrayList<>();
    /**
     * The guest acting as the order's contact; it is expected to be an element of the
     * PassengerBook list, and resetPassengerSelection restores that after edits.
     */
    PersonModel selectedPerson;

    ArrayList<HotelBankModel> bankModels;
    /**
     * Indexed by spinner position in onItemSelected, so it must hold one entry for each item the
     * bank spinner shows.
     */
    String[] bankNames;
    String selectedBankName;
    String cardValid;
    String needVerifyCode;

    int roomCount = 1;
    /**
     * Hours past 23 mean the next morning; for example 26 stands for 02:00 on the day after
     * check-in.
     */
    int selectedHour;
    /**
     * Stored so that the request sends the same total that mTotalPrice shows.
     */
    float totalAmount;
    boolean needGuarantee;
    boolean needApproval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_order_layout);
        ButterKnife.bind(this);
        initToolbar();
        orderManager = new HotelOrderManager(this);
        // condition, room and roomPolice are dereferenced below without null checks, so the
        // launching intent must carry all three.
        searchCondition = getIntent().getParcelableExtra("condition");
        room = getIntent().getParcelableExtra("room");
        orderInfo = getIntent().getParcelableExtra("roomPolice");
        policyPrice = getIntent().getIntExtra("policyPrice", 0);
        ((TextView) findViewById(R.id.hotel_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.room_name)).setText(room.roomName + " " + StringUtils.nullToEmpty(orderInfo.policyName));
        ((TextView) findViewById(R.id.date)).setText(searchCondition.checkInDate.format("MM-DD") + getString(R.string.hotel_in) + " "
                + searchCondition.checkOutDate.format("MM-DD") + getString(R.string.hotel_out) + " "
                + searchCondition.stayDays + getString(R.string.night));
        // Guarantees at least one guest before get(0) on the next line.
        if (PassengerBook.getInstance().passengers.isEmpty()) {
            addSelfAsGuest();
        }
        selectedPerson = PassengerBook.getInstance().passengers.get(0);
        // Defaults to an 18:00 arrival unless the earliest allowed hour is later; for example,
        // checking in today at 19:30 gives firstArrivalHour 20, so selectedHour becomes 20.
        selectedHour = Math.max(18, firstArrivalHour());
        roomCountText.setText(roomCount + getString(R.string.hotel_count_room));
        // The card section stays hidden until a guarantee policy has been loaded and found to
        // apply.
        mCardLayout.setVisibility(View.GONE);
        // This call also runs refreshGuarantee, which sets needGuarantee to false at this point
        // because guaranteePolicy is still null.
        updateHourViews();
        refreshViews();
        showLoadingFragment(R.id.loading_container, LOAD_EVENT, ContextCompat.getColor(this, R.color.hotel_normal_color));
    }

    /**
     * Booking for oneself: the signed-in user is the guest.
     */
    private void addSelfAsGuest() {
        // The cached user may be null; the guest then carries only isEmployee and empty fields.
        UserInfoResponse user = ResponseCache.getInstance().getUserInfo(getApplicationContext());
        PersonModel self = new PersonModel();
        self.isEmployee = true;
        if (user != null) {
            self.userName = user.userName;
            self.mobile = user.mobile;
            // The user's uid fills both corpUID and uId.
            self.corpUID = user.uid;
            self.uId = user.uid;
            self.defaultCostCenter = user.defaultCostCenter;
            self.costCenter = user.costCenter;
        }
        PassengerBook.getInstance().passengers.add(self);
    }

    @BusReceiver
    public void onTaskComplete(String key) {
        // Events with any other key are ignored.
        if (LOAD_EVENT.equals(key)) {
            loadOrderData();
        }
    }

    /**
     * The corporate cost centres, booking contacts and approval cost centres; for a policy that
     * may need a guarantee also its rule and the partner banks.
     */
    final void loadOrderData() {
        int corpId = CorpUtils.getCorpId(getApplicationContext());
        GetCorpCostRequest costRequest = new GetCorpCostRequest();
        costRequest.corpId = corpId;
        // The cost and contact requests start together without waiting on each other, and each
        // reports through its own callback object.
        orderManager.getCorpCost(costRequest, new OrderDataLoadCallback(this));
        orderManager.getContact(corpId, new OrderPassengersLoadCallback(this));
        GetCostCenterListRequest centerRequest = new GetCostCenterListRequest();
        centerRequest.corpId = String.valueOf(corpId);
        // The booker's uid comes first, and each employee guest's corpUID is added once;
        // non-employees add nothing because setCostCenterMaps gives them the booker's list.
        ArrayList<String> uids = new ArrayList<>();
        uids.add(CorpUtils.getUserId(getApplicationContext()));
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            if (person.isEmployee && person.corpUID != null && !uids.contains(person.corpUID)) {
                uids.add(person.corpUID);
            }
        }
        // For example, booker U1 with employee guests U1 and U2 sends ["U1", "U2"].
        centerRequest.uids = uids.toArray(new String[uids.size()]);
        BusinessApi.getCostCenterList(centerRequest)
                .subscribe(new CostCenterLoadHandler(this), new CostCenterErrorHandler(this));
        // Only guaranteeType 1 loads a guarantee rule and the bank list; type 2 is instead sent as
        // prepay in buildOrderRequest.
        if (orderInfo.guaranteeType == 1) {
            GetGuaranteePolicyRequest request = new GetGuaranteePolicyRequest();
            request.checkInDate = searchCondition.checkInDate.format("YYYY-MM-DD");
            request.checkOutDate = searchCondition.checkOutDate.format("YYYY-MM-DD");
            request.hotelId = getIntent().getIntExtra("id", 0);
            request.roomTypeId = orderInfo.roomTypeId;
            request.pricePolicyId = orderInfo.OTAPolicyID;
            orderManager.getGuaranteePolicy(request)
                    .subscribe(new GuaranteePolicyHandler(this), new OrderLoadErrorHandler(this));
            orderManager.getLongCooperativeBanks().subscribe(new BankListLoader(this), new BankListErrorHandler(this));
        }
    }

    /**
     * Gives each guest the approval cost centres of their account (the booker's for
     * non-employees), preselecting their default one.
     */
    static void setCostCenterMaps(HotelOrderActivity activity, HashMap<String, GetCostCenterModel[]> maps) {
        // The booker's uid is the lookup key for non-employees and for employees without a
        // corpUID.
        String uid = CorpUtils.getUserId(activity.getApplicationContext());
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            // A null map leaves every guest with null models and no preselected cost centre.
            GetCostCenterModel[] models = maps == null ? null
                    : maps.get(person.isEmployee && person.corpUID != null ? person.corpUID : uid);
            person.getCostCenterModels = models;
            if (models != null && models.length > 0) {
                // The first model is the fallback, and the loop replaces it with the model whose
                // id equals defaultCostCenter; if several match, the last one wins.
                person.costCenterModel = models[0];
                for (GetCostCenterModel model : models) {
                    if (model.CostCenterListId == person.defaultCostCenter) {
                        person.costCenterModel = model;
                    }
                }
            }
        }
        // Set even when maps is null; the check in bindCostCenters still needs the contact guest
        // to hold a model.
        activity.costCentersLoaded = true;
    }

    /**
     * Shows the cost centre each guest has; once the approval cost centres are known, asks
     * whether this booking needs approval.
     */
    final void bindCostCenters() {
        setPassengers(PassengerBook.getInstance().passengers);
        // The flag is raised before the request, so approval is asked for at most once, even when
        // the request fails.
        if (costCentersLoaded && !approvalChecked && selectedPerson != null
                && selectedPerson.costCenterModel != null) {
            approvalChecked = true;
            checkApproval();
        }
    }

    final void checkApproval() {
        // The dialog is handed to both result handlers.
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.check_approval));
        progressDialog.show(getFragmentManager(), "");
        CheckApprovalRequest request = new CheckApprovalRequest();
        request.corpId = String.valueOf(CorpUtils.getCorpId(getApplicationContext()));
        request.feetype = 1;
        // The request's own cost centre comes from the contact guest's approval model.
        request.costCenterId = selectedPerson.costCenterModel.CostCenterListId;
        request.costCenterType = selectedPerson.costCenterModel.CostCenterListType;
        request.creatUID = CorpUtils.getUserId(getApplicationContext());
        ArrayList<CustomerModel> customers = new ArrayList<>();
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            CustomerModel customer = new CustomerModel();
            customer.customerName = person.userName;
            // A guest without a corpUID is sent with an empty uid instead of null.
            customer.customerUID = person.corpUID == null ? "" : person.corpUID;
            if (person.costCenterModel != null) {
                customer.costCenterId = person.costCenterModel.CostCenterListId;
                customer.CostCenterListType = person.costCenterModel.CostCenterListType;
            }
            // Every guest gets the same flag because it depends only on the order's average price.
            customer.isOutOfLine = isOverPolicy();
            customers.add(customer);
        }
        request.approvalCustomers = customers.toArray(new CustomerModel[customers.size()]);
        BusinessApi.checkApproval(request).subscribe(new ApprovalCheckResultHandler(this, progressDialog),
                new ApprovalCheckErrorHandler(this, progressDialog));
    }

    private boolean isOverPolicy() {
        // For example, with a limit of 500 an average of 520 counts as over policy, and with a
        // limit of 0 nothing does.
        return policyPrice > 0 && averagePrice() > policyPrice;
    }

    private float averagePrice() {
        // avgPrice is a string that StringUtils.parsePrice converts on every call.
        return StringUtils.parsePrice(orderInfo.avgPrice);
    }

    final void refreshViews() {
        setPassengers(PassengerBook.getInstance().passengers);
        updateSelectedPerson();
        updateOrderSummary();
    }

    /**
     * One row a guest: the name picks the guest as the order's contact, the cost centre opens
     * its choice.
     */
    final void setPassengers(ArrayList personList) {
        // The list is rebuilt from scratch on each call, so rows always match the current guest
        // list.
        mPassengerList.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < personList.size(); i++) {
            PersonModel person = (PersonModel) personList.get(i);
            View row = inflater.inflate(R.layout.hotel_order_passenger_item, mPassengerList, false);
            TextView nameView = (TextView) row.findViewById(R.id.passenger_name);
            nameView.setText(person.userName);
            // The row of the current contact is marked selected.
            nameView.setSelected(person == selectedPerson);
            nameView.setTag(person);
            // The name row's tag carries the PersonModel, and the listener also receives the whole
            // list.
            nameView.setOnClickListener(new PassengerSelectClickListener(this, personList));
            TextView costView = (TextView) row.findViewById(R.id.cost_center_name);
            // Shows the chosen cost-centre item (costCenter), which is separate from the approval
            // model (costCenterModel) used in checkApproval.
            costView.setText(person.costCenter == null ? getString(R.string.select_costCenter_hint) : person.costCenter.itemText);
            // The row index is stored as the tag of the cost-centre view for its click listener.
            costView.setTag(i);
            costView.setOnClickListener(new TagClickListener(this));
            mPassengerList.addView(row);
        }
    }

    final void updateSelectedPerson() {
        if (selectedPerson != null) {
            mContactName.setText(selectedPerson.userName);
            mContactPhone.setText(selectedPerson.mobile);
        }
    }

    final void resetPassengerSelection() {
        Fragment editor = getFragmentManager().findFragmentByTag(HotelModifyPassengerFragment.TAG);
        if (editor != null) {
            getFragmentManager().beginTransaction().remove(editor).commitAllowingStateLoss();
        }
        ArrayList<PersonModel> passengers = PassengerBook.getInstance().passengers;
        // If the editor removed the contact from the book, the first guest becomes the contact, or
        // null when no guest is left.
        if (!passengers.contains(selectedPerson)) {
            selectedPerson = passengers.isEmpty() ? null : passengers.get(0);
        }
    }

    /**
     * Every guest needs a cost centre when the company keeps any.
     */
    final boolean hasCostCenter() {
        // With no cost data, no group, or an empty first group, nothing is required, so the check
        // passes.
        if (corpCost == null || corpCost.costCenters == null || corpCost.costCenters.isEmpty()
                || corpCost.costCenters.get(0).selecteItems == null || corpCost.costCenters.get(0).selecteItems.isEmpty()) {
            return true;
        }
        // Fails as soon as one guest lacks a chosen item.
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            if (person.costCenter == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cost centre of the guest at the tapped row.
     */
    final void onTagViewClick(int index) {
        // Without cost data the user gets a hint instead of a list.
        if (corpCost == null || corpCost.costCenters == null || corpCost.costCenters.isEmpty()) {
            UiHelper.showSnackbar(headerView, getString(R.string.select_costCenter));
            return;
        }
        // Only the first cost-centre group's items are offered.
        ArrayList<CostCenterSelectItem> items = corpCost.costCenters.get(0).selecteItems;
        String[] texts = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            texts[i] = items.get(i).itemText;
        }
        // The row index goes to the callback so that the choice lands on the right guest.
        UiHelper.showListDialog(this, R.string.select_costCenter_hint, texts, new CostCenterSelectCallback(this, index)).show();
    }

    final void updateRoomViews() {
        roomCountText.setText(roomCount + getString(R.string.hotel_count_room));
        refreshGuarantee();
    }

    final void updateHourViews() {
        // For example, hour 25 shows the next-day prefix followed by "01:00" and the arrive-before
        // text.
        mArrivalTime.setText((selectedHour > 23 ? getString(R.string.hotel_next_day) : "")
                + arrivalTimeText() + getString(R.string.hotel_arrive_before));
        refreshGuarantee();
    }

    /**
     * The earliest arrival on offer: 14:00, or the next full hour when checking in today (at
     * most 30, i.e. 06:00 the next day).
     */
    private int firstArrivalHour() {
        DateTime now = DateTime.now(java.util.TimeZone.getDefault());
        // Checking in today at 13:10 gives max(14, 14) = 14, at 22:40 gives 23, and any other day
        // gives 14.
        int startHour = DateUtils.today().isSameDayAs(searchCondition.checkInDate) ? Math.max(14, now.getHour() + 1) : 14;
        return Math.min(startHour, 30);
    }

    /**
     * "HH:00" of the chosen arrival; hours from 24 on fall on the next day.
     */
    private String arrivalTimeText() {
        // For example, 26 becomes "02:00" and 9 becomes "09:00".
        int hour = selectedHour > 23 ? selectedHour - 24 : selectedHour;
        return (hour < 10 ? "0" : "") + hour + ":00";
    }

    /**
     * A guarantee policy needs a card when its rule applies to the rooms and arrival chosen.
     */
    final void refreshGuarantee() {
        // The guarantee type, a loaded policy, and the helper's verdict for the current rooms and
        // hour must all hold.
        needGuarantee = orderInfo.guaranteeType == 1 && guaranteePolicy != null
                && HotelPolicyHelper.isGuaranteeValid(guaranteePolicy, roomCount, selectedHour);
        mCardLayout.setVisibility(needGuarantee ? View.VISIBLE : View.GONE);
    }

    final void updateOrderSummary() {
        // For example, an average of 300 for 2 nights and 2 rooms gives 1200.
        totalAmount = averagePrice() * searchCondition.stayDays * roomCount;
        mTotalPrice.setText(getString(R.string.rmb) + StringUtils.formatPrice(totalAmount));
        // Reads needGuarantee from the last refreshGuarantee, so that method must run first to
        // reflect the current rooms and hour.
        if (needGuarantee) {
            float amount = HotelPolicyHelper.calcGuaranteeAmount(guaranteePolicy, averagePrice(), searchCondition.stayDays, roomCount);
            mGuaranteeAmount.setText(String.format(getString(R.string.hotel_guarantee_amount), StringUtils.formatPrice(amount)));
            mGuaranteeAmount.setVisibility(View.VISIBLE);
        } else {
            mGuaranteeAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order, and the first failure shows its error dialog and returns false.
     */
    final boolean isInputValid() {
        if (PassengerBook.getInstance().passengers.isEmpty()) {
            showErrorMessage(this, getString(R.string.select_hotel_passenger));
            return false;
        }
        if (!hasCostCenter()) {
            showErrorMessage(this, getString(R.string.select_costCenter));
            return false;
        }
        // A trip purpose is required only when the search was limited by isAvailableOnly, which is
        // also sent as isBusinessTrip.
        if (searchCondition.isAvailableOnly && StringUtils.isEmpty(mTvTripPurpose.getText())) {
            showErrorMessage(this, getString(R.string.flight_trip_purpose));
            return false;
        }
        // A missing contact, or a contact whose mobile is null, fails the mobile check.
        if (selectedPerson == null || !StringUtils.isMobileNumber(StringUtils.nullToEmpty(selectedPerson.mobile))) {
            showErrorMessage(this, getString(R.string.mobile_error2));
            return false;
        }
        if (orderInfo.guaranteeType == 1 && needGuarantee) {
            return orderManager.isCardInputValid(mCardNumber, mValidityDate, mCvv, mHolderName);
        }
        return true;
    }

    final void verifyGuarantee(ProgressDialogFragment dialog) {
        // The card number is trimmed before validation, and both handlers receive the progress
        // dialog.
        orderManager.validateCreditCard(mCardNumber.getText().toString().trim())
                .subscribe(new CreditCardValidateHandler(this, dialog), new CreditCardValidateErrorHandler(this, dialog));
    }

    /**
     * The order as the form shows it; card fields are sent encrypted.
     */
    final SubmitHotelOrderRequest buildOrderRequest() {
        SubmitHotelOrderRequest request = new SubmitHotelOrderRequest();
        request.hotelId = getIntent().getIntExtra("id", 0);
        request.hotelName = getIntent().getStringExtra("name");
        request.cityId = searchCondition.city == null ? 0 : searchCondition.city.id;
        request.roomTypeId = orderInfo.roomTypeId;
        request.roomTypeName = room.roomName;
        request.pricePolicyId = orderInfo.OTAPolicyID;
        request.otaType = orderInfo.OTAType;
        request.comeDate = searchCondition.checkInDate.format("YYYY-MM-DD");
        request.leaveDate = searchCondition.checkOutDate.format("YYYY-MM-DD");
        request.roomNumber = roomCount;
        // An hour past 23 moves the arrival date to the day after check-in; for example, 25
        // becomes that day at "01:00".
        DateTime arrivalDay = selectedHour > 23 ? searchCondition.checkInDate.plusDays(1) : searchCondition.checkInDate;
        request.arrivedAt = arrivalDay.format("YYYY-MM-DD") + " " + arrivalTimeText();
        request.amount = totalAmount;
        // Prepay is true only for guaranteeType 2.
        request.isPrePay = orderInfo.guaranteeType == 2;
        request.isBusinessTrip = searchCondition.isAvailableOnly;
        request.isApproval = needApproval;
        request.contactName = selectedPerson.userName;
        request.contactMobile = selectedPerson.mobile;
        // Falls back to the first booking contact's phone when the guest's phone is empty.
        if (StringUtils.isEmpty(request.contactMobile) && !contacts.isEmpty()) {
            request.contactMobile = contacts.get(0).mobilephone;
        }
        request.travelReason = mTvTripPurpose.getText().toString();
        if (searchCondition.reasonModel != null) {
            request.reasonCode = searchCondition.reasonModel.reasonCode;
        }
        request.guests = new ArrayList<>();
        for (PersonModel person : PassengerBook.getInstance().passengers) {
            HotelOrderGuest guest = new HotelOrderGuest();
            guest.userName = person.userName;
            guest.userMobile = person.mobile;
            // Sends the chosen item's text, or null when the guest has none.
            guest.costCenter = person.costCenter == null ? null : person.costCenter.itemText;
            guest.isSend = person.isSend;
            request.guests.add(guest);
        }
        if (needGuarantee) {
            // Card data is attached only when a guarantee applies, using the bank last picked in
            // the spinner.
            request.creditCard = orderManager.buildCreditCard(selectedBankName, mCardNumber, mValidityDate, mCvv, mHolderName);
        }
        return request;
    }

    static void submitOrder(HotelOrderActivity activity, ProgressDialogFragment dialog) {
        // The request is built at send time, so it reflects the form as it is now.
        activity.orderManager.submitHotelOrder(activity.buildOrderRequest())
                .subscribe(new SubmitOrderHandler(activity, dialog), new SubmitOrderErrorHandler(activity, dialog));
    }

    static void showErrorMessage(HotelOrderActivity activity, String message) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        dialog.setMessage(message);
        dialog.show(activity.getFragmentManager(), "");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Depends on bankNames matching the spinner's items position for position.
        selectedBankName = bankNames[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes the passenger editor if it is open, without asking anything.
        Fragment editor = getFragmentManager().findFragmentByTag(HotelModifyPassengerFragment.TAG);
        if (editor != null) {
            getFragmentManager().beginTransaction().remove(editor).commitAllowingStateLoss();
            return;
        }
        // Otherwise the user confirms before leaving the order.
        new MaterialDialog.Builder(this).content(R.string.hotel_order_exit_tip)
                .positiveText(R.string.ok).negativeText(R.string.cancel)
                .callback(new ExitDialogCallback(this)).show();
    }

    @OnClick(R.id.room_num)
    public void submit1() {
        RoomCountPickerFragment fragment = new RoomCountPickerFragment();
        // Offers 1 to MAX_ROOMS, with the current count preselected.
        fragment.setRange(1, MAX_ROOMS, roomCount);
        fragment.setCallback(new RoomCountListener(this));
        fragment.show(getFragmentManager(), "");
    }

    @OnClick(R.id.time_layout)
    public void submit2() {
        // The picker starts at the earliest allowed hour, and a current choice earlier than that
        // is raised to it.
        int firstHour = firstArrivalHour();
        HourPickerDialogFragment fragment = new HourPickerDialogFragment();
        fragment.setTitle(getString(R.string.hotel_arrive_title));
        fragment.setHourRange(firstHour, Math.max(selectedHour, firstHour));
        fragment.setListener(new OrderSelectionListener(this));
        fragment.show(getFragmentManager(), "");
    }

    @OnClick(R.id.validity_layout)
    public void submit3() {
        CardValidityDateFragment fragment = new CardValidityDateFragment();
        fragment.setListener(new ValidityDateSelectCallback(this));
        fragment.show(getFragmentManager(), CardValidityDateFragment.TAG);
    }

    /**
     * Edits the guest chosen as contact.
     */
    @OnClick(R.id.passenger_hint)
    public void submit4(View view) {
        UiHelper.hideKeyboard(view);
        HotelModifyPassengerFragment fragment = new HotelModifyPassengerFragment();
        // The editor gets the current contact and corpCost, which may still be null.
        fragment.setPassenger(selectedPerson, corpCost);
        fragment.setListener(new ModifyPassengerCallback(this));
        // The tag lets onBackPressed and resetPassengerSelection find and remove the editor.
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .replace(R.id.modify_passenger_container, fragment, HotelModifyPassengerFragment.TAG).commitAllowingStateLoss();
    }

    @OnClick(R.id.call_service)
    public void submit5() {
        UiHelper.showConfirmDialog(this, getString(R.string.customer_service), new CallServiceDialogListener(this)).show();
    }

    @OnClick(R.id.submit_btn)
    public void submit6() {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setMessage(getString(R.string.hotel_order_sending));
        dialog.show(getFragmentManager(), "");
        // Posting defers the work to a later pass of the main thread's queue, after the dialog's
        // show has been queued.
        mButton.post(new OrderDismissRunnable(this, dialog));
    }

    @OnClick(R.id.travel_goal_layout)
    public void selectPurpose() {
        // The array is passed to the callback so that a chosen position can be turned back into
        // its text.
        String[] purposes = getResources().getStringArray(R.array.travel_goal);
        UiHelper.showListDialog(this, R.string.trip_purpose, purposes, new PurposeSelectCallback(this, purposes)).show();
    }
}
