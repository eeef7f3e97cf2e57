/*
 * Shows a booked parking order, or a pick-up when the tag extra is 2, first from the intent extras
 * and then from the server by order number. Changing the time opens ParkOrderTimeFragment, which
 * calls back into showDatePicker and showTimePicker through PickerHost. The chosen date and time
 * go out through modifyParkingTime or modifyTakingTime. Cancelling, taking the car now and calling
 * the service each ask for confirmation first, through a listener that is given this activity.
 * Booking a pick-up opens PickCarActivity, and this screen closes when that activity returns
 * result code 100.
 */
package com.privalio.android.epark.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.epark.CancelOrderRequest;
import com.privalio.android.business.epark.FindOrderDetailRequest;
import com.privalio.android.business.epark.FindOrderDetailResponse;
import com.privalio.android.business.epark.ModifyParkingTimeRequest;
import com.privalio.android.business.epark.ModifyTakingTimeRequest;
import com.privalio.android.business.epark.TakingCaiImmediatelyRequest;
import com.privalio.android.epark.api.ParkApi;
import com.privalio.android.epark.fragment.ParkDatePickFragment;
import com.privalio.android.epark.fragment.ParkOrderTimeFragment;
import com.privalio.android.epark.fragment.ParkTimeFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;

import hirondelle.date4j.DateTime;

import rx.functions.Action1;

/**
 * The booked parking order (tag 1) or pick-up (tag 2): its number, airport and time; change the
 * time, cancel, book the pick-up or take the car now. Extras: tag, orderNumber, dateTime,
 * timeString, terminalName.
 */
public class ParkOrderResultActivity extends BaseActivity implements ParkOrderTimeFragment.PickerHost {
    /**
     * The same value serves as the request code and as the expected result code in
     * onActivityResult.
     */
    static final int REQUEST_PICK_CAR = 100;

    @Bind(R.id.order_id)
    TextView orderNumberText;
    @Bind(R.id.park_airport)
    TextView airportText;
    @Bind(R.id.parking_time)
    TextView parkingTimeText;

    /**
     * A tag of 2 means pick-up; any other value, including the default 1, is treated as parking.
     */
    int tag;
    String orderNumber;
    /**
     * These start empty and are filled by refreshOrder's answer; pickCar and submitOrder send
     * whatever they hold at the time.
     */
    String airportName = "";
    String terminalName = "";
    String flightNumber = "";
    /**
     * The order date from the dateTime extra, or today when that extra is missing; it seeds both
     * pickers and the time form.
     */
    DateTime startDate;
    /**
     * Must be set before modifyParkingTime or modifyTakingTime run, since both call format on it.
     */
    DateTime selectedDate;
    /**
     * Starts as the timeString extra and is sent after the date, separated by a space.
     */
    String selectedTime = "";
    ParkOrderTimeFragment parkOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.park_order_result_layout);
        ButterKnife.bind(this);
        initToolbar();
        tag = getIntent().getIntExtra("tag", 1);
        orderNumber = getIntent().getStringExtra("orderNumber");
        getSupportActionBar().setTitle(tag == 2 ? R.string.trainpark_pick_booked : R.string.trainpark_park_booked);
        orderNumberText.setText(orderNumber);
        String dateTime = getIntent().getStringExtra("dateTime");
        // An empty or missing dateTime falls back to today; otherwise date4j's DateTime parses the
        // string.
        startDate = StringUtils.isEmpty(dateTime) ? DateUtils.today() : new DateTime(dateTime);
        selectedTime = getIntent().getStringExtra("timeString");
        // The intent's date and time are shown joined by a space until refreshOrder replaces them
        // with the server's appointment.
        showOrderTime(dateTime, selectedTime);
        // This button asks before taking the car now, while the promptly_get_car button instead
        // opens pick-up booking.
        findViewById(R.id.now_get_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showConfirmDialog((Context) ParkOrderResultActivity.this, getString(R.string.confirm_pick_now),
                        new SubmitOrderConfirmListener(ParkOrderResultActivity.this)).show();
            }
        });
        findViewById(R.id.call_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showConfirmDialog((Context) ParkOrderResultActivity.this, getString(R.string.customer_service),
                        new ParkOrderResultDialPhoneListener(ParkOrderResultActivity.this)).show();
            }
        });
        refreshOrder();
    }

    void showOrderTime(String date, String time) {
        parkingTimeText.setText(date + " " + time);
    }

    /**
     * Closes the time form and shows the order as the server has it.
     */
    void refreshOrder() {
        // Removing the time form first means every refresh also returns the user to the order
        // view.
        Fragment fragment = getFragmentManager().findFragmentByTag("ParkOrderTimeFragment");
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        FindOrderDetailRequest request = new FindOrderDetailRequest();
        request.orderNumber = orderNumber;
        ParkApi.findOrderDetail(request).subscribe(new Action1<FindOrderDetailResponse>() {
            @Override
            public void call(FindOrderDetailResponse response) {
                // A response without resultmodel changes nothing, so the intent's values stay on
                // screen; errors are ignored in the same way.
                if (response.resultmodel != null) {
                    airportName = response.resultmodel.orderDetail.parkedAirport;
                    terminalName = response.resultmodel.orderDetail.parkedTerminal;
                    flightNumber = response.resultmodel.orderDetail.goFlightNumber;
                    // Airport and terminal are joined with no separator between them.
                    airportText.setText(airportName + terminalName);
                    // A pick-up shows the take-car appointment and a parking order the parked
                    // appointment; a null time keeps what is already shown.
                    String time = tag == 2 ? response.resultmodel.orderDetail.takeCarAppointment
                            : response.resultmodel.orderDetail.parkedAppointment;
                    if (time != null) {
                        parkingTimeText.setText(time);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @OnClick(R.id.cancel_btn)
    void cancelPark() {
        UiHelper.showConfirmDialog((Context) this, getString(R.string.trainpark_cancel_confirm),
                new CancelOrderConfirmListener(this)).show();
    }

    void cancelOrder(ProgressDialogFragment dialog) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.orderNumber = orderNumber;
        ParkApi.cancelOrder(request).subscribe(new CancelOrderCallback(this, dialog), new CancelOrderErrorCallback(this, dialog));
    }

    @OnClick(R.id.change_date)
    void toChangeTime() {
        parkOrder = new ParkOrderTimeFragment();
        // The mode is 4 for a pick-up and 1 for parking. A new form is added on each tap, tagged
        // so that refreshOrder can find and remove it.
        parkOrder.setMode(tag == 2 ? 4 : 1);
        parkOrder.setSelectedTime(startDate, selectedTime);
        parkOrder.setTimePickListener(new ParkOrderTimeSelectedListener(this));
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_right, 0)
                .add(R.id.fragment_layout, parkOrder, "ParkOrderTimeFragment").commitAllowingStateLoss();
    }

    void modifyParkingTime(ProgressDialogFragment dialog) {
        ModifyParkingTimeRequest request = new ModifyParkingTimeRequest();
        request.orderNumber = orderNumber;
        // The server gets the date as YYYY-MM-DD, then a space, then selectedTime; for example, a
        // selectedTime of "10:30" gives "<date> 10:30".
        request.parkingTime = selectedDate.format("YYYY-MM-DD") + " " + selectedTime;
        ParkApi.modifyParkingTime(request).subscribe(new ModifyParkingTimeCallback(this, dialog), new ModifyParkingTimeErrorCallback(this, dialog));
    }

    void modifyTakingTime(ProgressDialogFragment dialog) {
        ModifyTakingTimeRequest request = new ModifyTakingTimeRequest();
        request.orderNumber = orderNumber;
        // Uses the same text shape as modifyParkingTime, but is sent as the take-car time.
        request.takingCarTime = selectedDate.format("YYYY-MM-DD") + " " + selectedTime;
        ParkApi.modifyTakingTime(request).subscribe(new ModifyTakingTimeCallback(this, dialog), new ModifyTakingTimeErrorCallback(this, dialog));
    }

    @Override
    public void showDatePicker() {
        ParkDatePickFragment fragment = new ParkDatePickFragment();
        // The picker starts on startDate rather than selectedDate, so reopening it shows the
        // order's original date.
        fragment.setSelectedDate(startDate, null);
        fragment.setDateSelectedListener(new ParkingTimeChangedListener(this));
        fragment.setCloseListener(new ParkOrderConfirmListener(this));
        // The date and time pickers go into their own containers, date_picker_layout and
        // time_layout, separate from the time form in fragment_layout; they are found again by TAG
        // when closing.
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .add(R.id.date_picker_layout, fragment, ParkDatePickFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Removing by tag does nothing when the picker is already gone.
     */
    void closeDatePicker() {
        Fragment fragment = getFragmentManager().findFragmentByTag(ParkDatePickFragment.TAG);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showTimePicker() {
        ParkTimeFragment fragment = new ParkTimeFragment();
        // The time picker is also seeded with startDate.
        fragment.setSelectedDate(startDate);
        fragment.setListener(new PlateNumberListener(this));
        fragment.setDismissListener(new ParkOrderSimpleConfirmListener(this));
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .add(R.id.time_layout, fragment, ParkTimeFragment.TAG).commitAllowingStateLoss();
    }

    void closeTimePicker() {
        Fragment fragment = getFragmentManager().findFragmentByTag(ParkTimeFragment.TAG);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Books the pick-up of the car; a booked pick-up closes this screen.
     */
    @OnClick(R.id.promptly_get_car)
    void pickCar() {
        Intent intent = new Intent(this, PickCarActivity.class);
        // These come from the last refreshOrder answer and are empty strings until it arrives.
        intent.putExtra("pickAirport", airportName);
        intent.putExtra("terminalName", terminalName);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("fltNum", flightNumber);
        startActivityForResult(intent, REQUEST_PICK_CAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from PickCarActivity closes this screen; a cancelled booking comes
        // back with another code and leaves it open.
        if (requestCode == REQUEST_PICK_CAR && resultCode == REQUEST_PICK_CAR) {
            finish();
        }
    }

    boolean validateOrder() {
        return !StringUtils.isEmpty(orderNumber);
    }

    /**
     * Takes the car now, at the order's terminal.
     */
    void submitOrder(ProgressDialogFragment dialog) {
        TakingCaiImmediatelyRequest request = new TakingCaiImmediatelyRequest();
        // Only the order number and terminal are sent; the terminal is the one refreshOrder read,
        // or "" before its answer arrives.
        request.orderNumber = orderNumber;
        request.terminalName = terminalName;
        ParkApi.takeCarImmediately(request).subscribe(new TakingCarImmediatelyCallback(this, dialog), new SubmitOrderErrorCallback(this, dialog));
    }
}
