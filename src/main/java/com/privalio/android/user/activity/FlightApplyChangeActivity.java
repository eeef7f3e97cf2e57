/*
 * Collects a flight change application and sends it through ChangeFlightManager. The form has two
 * modes toggled by pickFlight. Hope mode takes a date from the date picker plus a time, airline
 * and class picked in dialogs. Pick mode takes one flight chosen in ChangeFlightFragment and
 * reported back through onItemSelected. submitApply checks the active mode's required value and
 * the passenger selection, builds a ChangeTicketRequest from whichever mode is on, and hands it to
 * submitChange with a loading dialog; the success event then sets the result and closes the
 * screen.
 */
package com.privalio.android.user.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.ChangeTicketRequest;
import com.privalio.android.business.flight.FlightMModel;
import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.business.flight.FlightOrderPassengerModel;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.ChangeFlightManager;
import com.privalio.android.user.fragment.ChangeFlightFragment;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

/**
 * Applies for a change of the flight order passed as "order": the hoped-for date, time, airline
 * and class, or a flight picked from the change search (ChangeFlightFragment), and the passengers.
 * Finishes with result 100 once the application is sent.
 */
public class FlightApplyChangeActivity extends BaseActivity implements ChangeFlightFragment.ClassSelectCallback {

    @Bind(R.id.hope_date) TextView hopeDateTV;
    @Bind(R.id.hope_time) TextView hopeTimeTV;
    @Bind(R.id.hope_airline) TextView hopeAirlineTV;
    @Bind(R.id.hope_class) TextView hopeClassTV;
    @Bind(R.id.flight_change_passenger) LinearLayout passengerLayout;
    @Bind(R.id.change_flight) TextView changeFlightTV;
    @Bind(R.id.hope_layout) View hopeLayout;

    /**
     * order is read from the "order" extra in onCreate and must be present, since its passengers
     * are iterated at once.
     */
    FlightOrderModel order;
    /**
     * options loads the airline, change-class and seat-class lists the dialogs show, and holds the
     * flightModels list that onItemSelected indexes.
     */
    ChangeFlightManager options;
    DateTime hopeDate;
    /**
     * Passengers to include; submitApply rejects an empty list and sends one name per entry.
     */
    ArrayList<FlightOrderPassengerModel> selectedPassengers = new ArrayList<>();
    /**
     * True while a flight is picked from the search instead of hopes.
     */
    boolean pickFlight;
    FlightMModel pickedFlight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_apply_change_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_apply_change_title);
        order = (FlightOrderModel) getIntent().getSerializableExtra("order");
        options = new ChangeFlightManager(this);
        // The three lists are requested before any dialog can open, since the hope dialogs read
        // them from options.
        options.loadAirlines();
        options.loadChangeClasses();
        options.loadSeatClasses();
        for (FlightOrderPassengerModel passenger : order.passengers) {
            View row = LayoutInflater.from(this).inflate(R.layout.user_passenger_check_row, passengerLayout, false);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) row.findViewById(R.id.check_box);
            ((TextView) row.findViewById(R.id.passenger_name)).setText(passenger.passengerName);
            // Both the row and its check box get a listener bound to this passenger, and the row
            // also carries the passenger as its tag.
            row.setTag(passenger);
            row.setOnClickListener(new PassengerTagToggleListener(this, row, checkBox, passenger));
            checkBox.setOnClickListener(new PassengerToggleListener(this, passenger, checkBox));
            passengerLayout.addView(row);
        }
        // Run once here so the visible section matches the initial pickFlight value, false, which
        // is hope mode.
        refreshView();
    }

    @OnClick(R.id.hope_date)
    public void showHopeDatePicker() {
        DatePickerFragment picker = new DatePickerFragment();
        picker.setType(DatePickerFragment.TYPE_ONE_WAY);
        picker.setSingleChoice(true);
        picker.setRangeListener(new FlightDateSelectListener(this));
        picker.setDismissListener(new FlightApplyCallback(this));
        getFragmentManager().beginTransaction()
                .add(R.id.date_picker_layout, picker, DatePickerFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Closes the date picker and shows what was chosen.
     */
    final void refreshView() {
        // Removing the picker by tag does nothing when none is shown, so this can run at any time.
        android.app.Fragment picker = getFragmentManager().findFragmentByTag(DatePickerFragment.TAG);
        if (picker != null) {
            getFragmentManager().beginTransaction().remove(picker).commitAllowingStateLoss();
        }
        // Exactly one of the two sections is visible: the hopes when pickFlight is false, the
        // picked-flight line when it is true.
        hopeLayout.setVisibility(pickFlight ? View.GONE : View.VISIBLE);
        changeFlightTV.setVisibility(pickFlight ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.hope_time)
    public void showHopeTimeChoiceView() {
        new MaterialDialog.Builder(this).title(R.string.user_hope_time_title)
                .items(ChangeFlightManager.classNames(options.changeModels)).itemsCallback(new FlightTimeSelectListener(this)).show();
    }

    @OnClick(R.id.hope_airline)
    public void showAirlineLayout() {
        new MaterialDialog.Builder(this).title(R.string.user_hope_airline)
                .items(options.airlineNames()).itemsCallback(new FlightAirlineSelectListener(this)).show();
    }

    @OnClick(R.id.hope_class)
    public void showClassDialog() {
        new MaterialDialog.Builder(this).title(R.string.user_hope_class)
                .items(ChangeFlightManager.classNames(options.seatClasses)).itemsCallback(new FlightClassSelectListener(this)).show();
    }

    /**
     * Switches between hoping for a flight and picking one from the search.
     */
    @OnClick(R.id.switch_flight)
    public void mCurrentFlightSwitch() {
        pickFlight = !pickFlight;
        refreshView();
    }

    @OnClick(R.id.change_flight)
    public void showChangeFlightFragment() {
        ChangeFlightFragment fragment = new ChangeFlightFragment();
        Bundle arguments = new Bundle();
        // hopeDate may still be null here if no date has been chosen.
        arguments.putSerializable("DATETIME", hopeDate);
        arguments.putString("ORDERID", order.id);
        fragment.setArguments(arguments);
        fragment.setFlightInfo(options);
        getFragmentManager().beginTransaction()
                .add(R.id.layout_container, fragment, ChangeFlightFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onItemSelected(boolean isChange, int position) {
        // position indexes options.flightModels, so that list must be the one the fragment showed.
        pickedFlight = options.flightModels.get(position);
        changeFlightTV.setText(pickedFlight.Flight + "  " + pickedFlight.TakeOffDate + " " + pickedFlight.TakeOffTime
                + "  " + pickedFlight.SubClass);
    }

    @OnClick(R.id.submit_btn)
    public void submitApply() {
        String error = null;
        // The required value depends on the mode: in pick mode a missing pickedFlight fails, in
        // hope mode a missing hopeDate does; passengers are checked only after that, so one error
        // shows at a time.
        if (pickFlight ? pickedFlight == null : hopeDate == null) {
            error = getString(R.string.user_select_change_date);
        } else if (selectedPassengers.isEmpty()) {
            error = getString(R.string.user_select_change_passenger);
        }
        if (error != null) {
            ErrorDialogFragment dialog = new ErrorDialogFragment();
            dialog.setMessage(error);
            dialog.show(getFragmentManager(), "");
            return;
        }
        ChangeTicketRequest request = new ChangeTicketRequest();
        request.orderId = order.id;
        // Only passenger names are sent, in the order of selectedPassengers.
        request.passengers = new ArrayList<>();
        for (FlightOrderPassengerModel passenger : selectedPassengers) {
            request.passengers.add(passenger.passengerName);
        }
        if (pickFlight) {
            request.expDate = pickedFlight.TakeOffDate;
            request.expTime = pickedFlight.TakeOffTime;
            request.expAirline = pickedFlight.Flight;
            request.expClass = pickedFlight.SubClass;
        } else {
            // Hope mode formats hopeDate as year-month-day joined by hyphens and takes the other
            // three fields from whatever the text views show, even if nothing was ever picked.
            request.expDate = hopeDate.format("YYYY-MM-DD");
            request.expTime = hopeTimeTV.getText().toString();
            request.expAirline = hopeAirlineTV.getText().toString();
            request.expClass = hopeClassTV.getText().toString();
        }
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.submit_apply));
        options.submitChange(request, this, dialog);
    }

    @BusReceiver
    public void onBusEvent(String event) {
        if ("flightOrderChangeSuccess".equals(event)) {
            // Result 100 is the code the order screens treat as an order change;
            // FlightOrderDetailActivity, for one, reloads on it.
            setResult(100);
            finish();
        }
    }
}
