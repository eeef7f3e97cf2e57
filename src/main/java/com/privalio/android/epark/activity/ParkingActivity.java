/*
 * Booking screen for airport valet parking. The screen opens behind a loading fragment keyed by
 * this class's name. When that same name arrives on the bus, the city list is fetched. applyCities
 * then starts locating the user and asks for an order in progress. loadOrderInfo clears the form,
 * loads the user's defaults and offers any open order. The choices are held in fields: the
 * terminal (picked directly or derived from a flight number), the plate region and number, the
 * parking date and time, and the cost centre. Each picker is an overlay fragment found again by a
 * fixed tag. Submitting validates those fields and sends one create-order request.
 */
package com.privalio.android.epark.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.GetCostCenterListRequest;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.epark.AirportModel;
import com.privalio.android.business.epark.CityModel;
import com.privalio.android.business.epark.FindOrderDetailRequest;
import com.privalio.android.business.epark.FindOrderDetailResponse;
import com.privalio.android.business.epark.ParkCityRequest;
import com.privalio.android.business.epark.ParkCreateOrderRequest;
import com.privalio.android.business.epark.TerminalsModel;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.flight.FlightDynamicRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.epark.api.ParkApi;
import com.privalio.android.epark.fragment.ParkCarNumRegionFragment;
import com.privalio.android.epark.fragment.ParkDatePickFragment;
import com.privalio.android.epark.fragment.ParkOrderTimeFragment;
import com.privalio.android.epark.fragment.ParkSelectAirportFragment;
import com.privalio.android.epark.fragment.ParkTimeFragment;
import com.privalio.android.epark.fragment.ParkingProcessFragment;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.LocationHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Books airport valet parking: airport and terminal (or from a flight number), plate region and
 * number, parking date and time, cost centre. An order in progress is offered first and shown in
 * the progress screen.
 */
public class ParkingActivity extends BaseActivity implements ParkOrderTimeFragment.PickerHost {
    @Bind(R.id.flight_number)
    EditText fltNumEdit;
    @Bind(R.id.reserve_address)
    TextView terminalBuildingText;
    @Bind(R.id.canton)
    TextView regionShortText;
    @Bind(R.id.driver_car_plate)
    EditText carNumEdit;
    @Bind(R.id.reserve_park_time)
    TextView parkTimeText;
    @Bind(R.id.cost_center_info)
    TextView costText;

    /**
     * Full city list with airports and terminals; scanned by updateAirportByFlight and submit, and
     * passed to the airport selector.
     */
    ArrayList<CityModel> cities;
    /**
     * Assigned here only by updateAirportByFlight; submit derives the city name from
     * selectedAirport, not from this field.
     */
    CityModel selectedCity;
    AirportModel selectedAirport;
    TerminalsModel selectedTerminal;
    FlightDynamicModel flightDynamic;
    LocationHelper locationHelper;
    /**
     * Index into the trainpark_car_regions array; starts at 0, so the first region is shown until
     * it is changed.
     */
    int regionIndex;

    UserInfoResponse userInfo;
    PersonModel costCenterInfo;
    List costCenterItems;
    /**
     * Stays null until the cost centre list arrives, and setDefaultCost does nothing before then.
     */
    List<GetCostCenterModel> costCenterModels;

    ParkOrderTimeFragment timeFragment;
    /**
     * The date the date and time pickers open on; initDefaultValues sets it to today.
     */
    DateTime pickDateTime;
    /**
     * Chosen parking date; submit requires it, and the flight search uses it as the flight date
     * when set.
     */
    DateTime orderDate;
    /**
     * Chosen time-of-day text. Starts as "" rather than null, so the isEmpty checks in submit
     * cover both the initial and the reset state.
     */
    String selectedTime = "";
    /**
     * Snapshot of orderDate and selectedTime taken at submit, before the request is built.
     */
    DateTime parkDateTime;
    String parkTimeString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.park_activity_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.trainpark_parking_title);
        findViewById(R.id.contact_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showConfirmDialog((Context) ParkingActivity.this, getString(R.string.customer_service),
                        new DialPhoneListener(ParkingActivity.this)).show();
            }
        });
        // The class name passed here is the same string onBusEvent waits for before it fetches the
        // cities.
        showLoadingFragment(R.id.loading_layout, ParkingActivity.class.getName(),
                ContextCompat.getColor(this, R.color.parking_normal));
    }

    @BusReceiver
    public void onBusEvent(String event) {
        // Any other string on the bus is ignored.
        if (ParkingActivity.class.getName().equals(event)) {
            ParkApi.getParkCities(new ParkCityRequest()).subscribe(new CityListCallback(this), (Action1) new RequestErrorCallback(this));
        }
    }

    /**
     * With the cities known: locate the user's city, then look for an order in progress.
     */
    void applyCities() {
        // The order-detail request is sent right after the location lookup starts; onDestroy stops
        // the helper stored here.
        locationHelper = new LocationHelper();
        locationHelper.setCallback(new LocationResultListener(this));
        locationHelper.start(getApplicationContext());
        ParkApi.findOrderDetail(new FindOrderDetailRequest()).subscribe(new OrderDetailCallback(this), new FetchErrorAction(this));
    }

    void loadOrderInfo(FindOrderDetailResponse response) {
        // The form is cleared and the defaults reloaded on every response. With a null
        // resultmodel, no prompt is shown and the user goes straight to the empty form.
        dismissLoading();
        resetOrderInfo();
        initDefaultValues();
        if (response.resultmodel != null) {
            UiHelper.showConfirmDialog((Context) this, getString(R.string.trainpark_order_in_progress),
                    new ShowOrderDetailListener(this, response)).show();
        }
    }

    /**
     * Clears the flight, plate and time inputs and the chosen terminal. The chosen city, airport
     * and plate region index are kept.
     */
    void resetOrderInfo() {
        fltNumEdit.setText("");
        carNumEdit.setText("");
        parkTimeText.setText("");
        terminalBuildingText.setText("");
        selectedTerminal = null;
        flightDynamic = null;
        orderDate = null;
        selectedTime = "";
    }

    /**
     * The user, the first plate region, today, and the user's default cost centre.
     */
    void initDefaultValues() {
        // Requires the cached user info; it is dereferenced on the next lines without a check.
        userInfo = ResponseCache.getInstance().getUserInfo(getApplicationContext());
        // A new PersonModel on every call, so any cost centre picked earlier is dropped and only
        // the user's default is carried over.
        costCenterInfo = new PersonModel();
        costCenterInfo.defaultCostCenter = userInfo.defaultCostCenter;
        regionShortText.setText(getResources().getStringArray(R.array.trainpark_car_regions)[regionIndex]);
        pickDateTime = DateUtils.today();

        GetCostCenterListRequest request = new GetCostCenterListRequest();
        // The list request takes the corp id as a String, hence the concatenation with ""; the
        // corp-cost request below takes it unchanged.
        request.corpId = userInfo.corpID + "";
        request.uids = new String[]{userInfo.uid};
        // The two requests are sent back to back and do not wait for each other; their results
        // arrive through the handler objects passed in.
        BusinessApi.getCostCenterList(request).subscribe(new CostCenterListHandler(this), new RequestErrorAction(this));
        GetCorpCostRequest corpCostRequest = new GetCorpCostRequest();
        corpCostRequest.corpId = userInfo.corpID;
        UserApi.getCorpCost(corpCostRequest).subscribe(new CorpCostResponseHandler(this), new CostErrorAction(this));
    }

    void showOrderDetail(FindOrderDetailResponse response) {
        ParkingProcessFragment fragment = new ParkingProcessFragment();
        // Before a driver takes the order (status 11) only the order number is known.
        if (response.resultmodel.orderDetail.statusCode == 11) {
            fragment.setOrderNumber(response.resultmodel.orderDetail.orderNumber);
        } else {
            fragment.setOrderModel(response.resultmodel);
        }
        // commitAllowingStateLoss lets this run from an async callback even after the activity
        // state has been saved; the cost is that the transaction can be lost if the activity is
        // later restored.
        getFragmentManager().beginTransaction()
                .add(R.id.contain_layout, fragment, ParkingProcessFragment.TAG).commitAllowingStateLoss();
    }

    void showRequestError(int code, String message) {
        updateLoadingState(code, message);
    }

    void updateLoadingState(int code, String message) {
        // The loading fragment may already be gone, for example after dismissLoading, so the error
        // is shown only while it still exists.
        if (getLoadingFragment() != null) {
            getLoadingFragment().showErrorByCode(code, message, false);
        }
    }

    void dismissLoading() {
        hideLoadingFragment();
    }

    /**
     * False once the activity is finishing.
     */
    boolean isActive() {
        return !isFinishing();
    }

    void showErrorMessage(ProgressDialogFragment dialog) {
        dialog.showError(getString(R.string.trainpark_flight_number_empty));
    }

    void showWarning(String message) {
        UiHelper.showOkDialog(this, message);
    }

    @OnClick(R.id.dynamic_search_btn)
    void getAirportWithFliNum() {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setMessage(getString(R.string.trainpark_flight_searching));
        // The dialog is shown before the input is checked. In the empty case the runnable is
        // therefore posted to the main looper instead of being run at once, so it runs after the
        // dialog's show transaction.
        dialog.show(getFragmentManager(), "");
        String number = fltNumEdit.getText().toString().trim();
        if (number.isEmpty()) {
            new Handler().post(new DismissOrShowRunnable(this, dialog));
            return;
        }
        FlightDynamicRequest request = new FlightDynamicRequest();
        request.fnum = number;
        // The flight date is the chosen parking date, or today when none has been chosen yet. It
        // is formatted as a four-digit year, month and day joined by hyphens.
        request.date = (orderDate == null ? DateUtils.today() : orderDate).format("YYYY-MM-DD");
        FlightApi.getFlightDynamic(request).subscribe(new FlightDynamicCallback(this, dialog), (Action1) new ErrorToastCallback(this, dialog));
    }

    /**
     * Takes the airport and terminal the flight leaves from.
     */
    void updateAirportByFlight() {
        // The first airport, across all cities, whose code equals the flight's departure code
        // wins.
        for (CityModel city : cities) {
            for (AirportModel airport : city.airports) {
                if (airport.code.equals(flightDynamic.flightDepcode)) {
                    selectedCity = city;
                    selectedAirport = airport;
                    // The first terminal is the fallback when no name equals flightHTerminal. The
                    // loop does not break, so if several terminals match, the last one is kept.
                    selectedTerminal = airport.terminals.get(0);
                    for (TerminalsModel terminal : airport.terminals) {
                        if (terminal.terminalName.equals(flightDynamic.flightHTerminal)) {
                            selectedTerminal = terminal;
                        }
                    }
                    // The airport name and terminal name are joined with no separator.
                    terminalBuildingText.setText(airport.airportName + selectedTerminal.terminalName);
                    return;
                }
            }
        }
        // Reached only when no airport matched; the earlier city, airport and terminal are left
        // unchanged.
        showWarning(getString(R.string.airport_no_match));
    }

    @OnClick(R.id.park_item_linear_layout)
    void selectTerminalBuilding() {
        ParkSelectAirportFragment fragment = new ParkSelectAirportFragment();
        // The selector gets every city and the current airport; its choice comes back through
        // AirportSelectListener.
        fragment.setData(cities, selectedAirport, 1);
        fragment.setAirportSelectListener(new AirportSelectListener(this));
        showOverlay(fragment, "ParkSelectAirportFragment");
    }

    void hideAirportSelector() {
        removeFragment("ParkSelectAirportFragment");
    }

    @OnClick(R.id.canton)
    void addCarRegion() {
        ParkCarNumRegionFragment fragment = new ParkCarNumRegionFragment();
        fragment.setCallback(new CarNumRegionListener(this));
        showOverlay(fragment, "ParkCarNumRegionFragment");
    }

    void hideRegionSelector() {
        removeFragment("ParkCarNumRegionFragment");
    }

    @OnClick(R.id.reserve_park_time)
    void setDateAndTime() {
        // A new time sheet every time, seeded with the current date and time so that reopening it
        // shows the earlier choice; picks come back through OrderTimeListener.
        timeFragment = new ParkOrderTimeFragment();
        timeFragment.setMode(1);
        timeFragment.setSelectedTime(orderDate, selectedTime);
        timeFragment.setTimePickListener(new OrderTimeListener(this));
        showOverlay(timeFragment, "ParkOrderTimeFragment");
    }

    void hideOrderTimeFragment() {
        removeFragment("ParkOrderTimeFragment");
    }

    /**
     * Part of ParkOrderTimeFragment.PickerHost. It adds the date picker to date_picker_layout
     * instead of the shared overlay container, under ParkDatePickFragment.TAG, which is where
     * hideDatePicker and onBackPressed find it.
     */
    @Override
    public void showDatePicker() {
        ParkDatePickFragment fragment = new ParkDatePickFragment();
        fragment.setSelectedDate(pickDateTime, null);
        fragment.setDateSelectedListener(new DateRangeListener(this));
        fragment.setCloseListener(new DatePickerDismissListener(this));
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .add(R.id.date_picker_layout, fragment, ParkDatePickFragment.TAG).commitAllowingStateLoss();
    }

    void hideDatePicker() {
        removeFragment(ParkDatePickFragment.TAG);
    }

    /**
     * The time picker counterpart of showDatePicker, added to time_layout under
     * ParkTimeFragment.TAG and opened on pickDateTime.
     */
    @Override
    public void showTimePicker() {
        ParkTimeFragment fragment = new ParkTimeFragment();
        fragment.setSelectedDate(pickDateTime);
        fragment.setDismissListener(new InputDoneListener(this));
        fragment.setListener(new InputTextListener(this));
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .add(R.id.time_layout, fragment, ParkTimeFragment.TAG).commitAllowingStateLoss();
    }

    void hideTimePicker() {
        removeFragment(ParkTimeFragment.TAG);
    }

    /**
     * Picks the cost centre from the user's list.
     */
    @OnClick(R.id.cost_center_info)
    void setDefaultCost() {
        if (costCenterModels == null) {
            return;
        }
        // The names are built in list order, so the index the dialog returns maps straight back
        // into costCenterModels.
        final String[] names = new String[costCenterModels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = costCenterModels.get(i).CostCenterListName;
        }
        UiHelper.showListDialog(this, R.string.trainpark_cost_center, names, new UiHelper.ItemSelectCallback() {
            @Override
            public void onItemSelected(int index, String label) {
                // Sets costCenterModel, which submit prefers over the default costCenter.
                costCenterInfo.costCenterModel = costCenterModels.get(index);
                costText.setText(String.format(getString(R.string.flight_cost_center), names[index]));
            }
        }).show();
    }

    /**
     * Refuses a missing terminal, plate number or time; otherwise creates the order.
     */
    @OnClick(R.id.submit_btn)
    void submit(View view) {
        String message = null;
        // The checks run in a fixed order and only the first failing one is reported.
        if (selectedTerminal == null) {
            message = getString(R.string.please_select_terminal);
        } else if (StringUtils.isEmpty(carNumEdit.getText().toString().trim())) {
            message = getString(R.string.trainpark_car_number_empty);
        } else if (orderDate == null || StringUtils.isEmpty(selectedTime)) {
            message = getString(R.string.please_select_order_time);
        }
        if (message != null) {
            ErrorDialogFragment error = new ErrorDialogFragment();
            error.setMessage(message);
            error.show(getFragmentManager(), "");
            return;
        }
        parkDateTime = orderDate;
        parkTimeString = selectedTime;
        ParkCreateOrderRequest request = new ParkCreateOrderRequest();
        // the city of the chosen airport (selectedCity is where the user was located)
        request.cityName = "";
        // Every city is checked, and the last one whose airports contain selectedAirport wins. If
        // none does, cityName stays "".
        for (CityModel city : cities) {
            if (city.airports.contains(selectedAirport)) {
                request.cityName = city.cityName;
            }
        }
        request.airportCode = selectedAirport.code;
        request.airportName = selectedAirport.airportName;
        request.terminalName = selectedTerminal.terminalName;
        request.flightNumber = fltNumEdit.getText().toString().trim();
        // The plate is the region label directly followed by the typed number, so region "A" and
        // "12345" give "A12345".
        request.carNumber = regionShortText.getText().toString() + carNumEdit.getText().toString().trim();
        // The date and time text are joined by a single space.
        request.parkingTime = orderDate.format("YYYY-MM-DD") + " " + selectedTime;
        // A cost centre picked in setDefaultCost wins over the default one; with neither set, both
        // cost centre fields are left unset.
        if (costCenterInfo.costCenterModel != null) {
            request.costCenterId = costCenterInfo.costCenterModel.CostCenterListId;
            request.costCenterName = costCenterInfo.costCenterModel.CostCenterListName;
        } else if (costCenterInfo.costCenter != null) {
            CostCenterSelectItem item = costCenterInfo.costCenter;
            request.costCenterId = item.id;
            request.costCenterName = item.itemText;
        }
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        // Not cancelable, so the dialog stays up while the order request runs; both submit
        // callbacks receive it.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.submit));
        dialog.show(getFragmentManager(), "");
        ParkApi.createParkOrder(request).subscribe(new OrderSubmitCallback(this, dialog), (Action1) new OrderSubmitFailCallback(this, dialog));
    }

    /**
     * Overlays are added rather than replaced into fragment_layout under a fixed tag, and the tag
     * is how removeFragment finds them again.
     */
    private void showOverlay(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_right, 0, 0, R.animator.slide_out_left)
                .add(R.id.fragment_layout, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Returns whether a fragment with that tag was found, so onBackPressed can stop after the
     * first one it removes.
     */
    private boolean removeFragment(String tag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        return fragment != null;
    }

    @Override
    public void onBackPressed() {
        // The || chain short-circuits. Each back press removes only the first overlay found, in
        // this order: time picker, date picker, time sheet, airport selector, region selector.
        if (removeFragment(ParkTimeFragment.TAG) || removeFragment(ParkDatePickFragment.TAG)
                || removeFragment("ParkOrderTimeFragment") || removeFragment("ParkSelectAirportFragment")
                || removeFragment("ParkCarNumRegionFragment")) {
            return;
        }
        // With a plate number typed, leaving asks for confirmation; with an empty field the
        // activity closes normally.
        if (!StringUtils.isEmpty(carNumEdit.getText().toString())) {
            UiHelper.showConfirmDialog((Context) this, getString(R.string.trainpark_leave_confirm),
                    new DismissAndFinishListener(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // locationHelper exists only after applyCities has run, hence the null check.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }
}
