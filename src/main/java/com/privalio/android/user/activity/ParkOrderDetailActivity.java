/*
 * Shows one parking order and sends changes to it. refreshPage shows the loading fragment under
 * the tag EVENT, and onBusEvent fetches the order by number when that tag arrives on the bus.
 * bindOrderDetail and initViews then fill the screen from detail, which must be set before them.
 * Time changes go through showTimeForm and its date and time pickers. takeBooking or doDelayAndPay
 * then sends selectedDate and selectedTime, which must be set by then. The caller gets result 100
 * after a cancel or a pick-up booking, and 9 with the new time after a time change.
 */
package com.privalio.android.user.activity;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.epark.CancelOrderRequest;
import com.privalio.android.business.epark.FindOrderDetailRequest;
import com.privalio.android.business.epark.ModifyParkingTimeRequest;
import com.privalio.android.business.epark.ModifyTakingTimeRequest;
import com.privalio.android.business.epark.ResultModel;
import com.privalio.android.business.epark.TakingCaiImmediatelyRequest;
import com.privalio.android.epark.activity.PickCarActivity;
import com.privalio.android.epark.api.ParkApi;
import com.privalio.android.epark.fragment.ParkDatePickFragment;
import com.privalio.android.epark.fragment.ParkOrderTimeFragment;
import com.privalio.android.epark.fragment.ParkTimeFragment;
import com.privalio.android.epark.model.ParkDetailItem;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.adapter.ParkDetailAdapter;
import com.privalio.android.user.fragment.ParkPicFragment;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

/**
 * A parking order ("park" extra: its number): its details and drivers; cancel it, change the
 * parking or pick-up time, book the pick-up or take the car now, and see the car's photos.
 */
public class ParkOrderDetailActivity extends BaseActivity implements ParkOrderTimeFragment.PickerHost {

    /**
     * Tag given to the loading fragment and matched in onBusEvent.
     */
    static final String EVENT = "ParkOrderDetailActivity";
    /**
     * Request code for PickCarActivity, checked in onActivityResult.
     */
    static final int REQUEST_PICK_CAR = 1;

    @Bind(R.id.top_layout) View mTbToolbarLayout;
    @Bind(R.id.list_view) ListView mListView;
    @Bind(R.id.park_status) TextView mTvOrderStatus;
    @Bind(R.id.pick_time_text) TextView mTvGetCarTime;
    @Bind(R.id.park_driver_name) TextView mTvParkDriver;
    @Bind(R.id.driver_name) TextView mTvGetDriver;
    @Bind(R.id.get_car_password) TextView mTvPassword;
    @Bind(R.id.cancel_btn) PaperButton mPbCancelBtn;
    @Bind(R.id.now_get_car) PaperButton mPbTakeCar;
    @Bind(R.id.promptly_get_car) PaperButton mPbPickCarNow;

    /**
     * Taken from the "park" extra and sent as is; it is null if the extra is absent.
     */
    String orderNumber;
    /**
     * Null until the order loads; most click handlers read it and its orderService without a null
     * check.
     */
    ResultModel detail;
    ParkDetailAdapter adapter;
    ArrayList<ParkDetailItem> detailItems = new ArrayList<>();
    /**
     * The time form now on screen, rebuilt on every showTimeForm call.
     */
    ParkOrderTimeFragment timeSelector;
    /**
     * True while the time form changes the pick-up time, false for the parking time.
     */
    boolean isSecondaryFlow;
    /**
     * Given to both the date picker and the time picker as their start date.
     */
    DateTime rangeStartDate;
    DateTime selectedDate;
    String selectedTime;
    /**
     * The time last sent, as "yyyy-MM-dd" and "HH:mm".
     */
    String getCarDate;
    String getCarTime;
    /**
     * Read only by updateViews, which reports a new time to the caller only when this is true.
     */
    boolean timeModified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.park_order_detail_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_park_order_title);
        orderNumber = getIntent().getStringExtra("park");
        adapter = new ParkDetailAdapter(this);
        mListView.setAdapter(adapter);
        // The listener gets the content layout's params and runs on every layout pass of the
        // toolbar.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.content_layout).getLayoutParams();
        mTbToolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarLayoutListener(this, params));
        findViewById(R.id.loading_container).setOnTouchListener(new ParkOrderTouchListener(this));
        // Starts the first load through the loading fragment.
        refreshPage();
    }

    final void refreshPage() {
        showLoadingFragment(R.id.loading_container, EVENT, ContextCompat.getColor(this, R.color.parking_normal));
    }

    @BusReceiver
    public void onBusEvent(String event) {
        if (EVENT.equals(event)) {
            FindOrderDetailRequest request = new FindOrderDetailRequest();
            request.orderNumber = orderNumber;
            // Both callbacks are given the loading fragment that is current when the request is
            // sent.
            ParkApi.findOrderDetail(request).subscribe(new FindOrderDetailCallback(this, getLoadingFragment()),
                    new FindOrderErrorCallback(this, getLoadingFragment()));
        }
    }

    final void initViews() {
        ResultModel.OrderService service = detail.orderService;
        // A missing orderService, or a null name or code, shows as an empty text.
        mTvParkDriver.setText(service == null ? "" : StringUtils.nullToEmpty(service.pickMemberName));
        mTvGetDriver.setText(service == null ? "" : StringUtils.nullToEmpty(service.returnMemberName));
        mTvPassword.setText(service == null ? "" : StringUtils.nullToEmpty(service.fetchCarCode));
    }

    /**
     * Status codes: below 15 the car is not parked yet (11 booked, 13 taken by a driver), 15 is
     * parked, 21 has a booked pick-up; later ones are done or cancelled.
     */
    final void bindOrderDetail() {
        ResultModel.OrderDetail order = detail.orderDetail;
        mTvOrderStatus.setText(order.statusDescription);
        mTvGetCarTime.setText(StringUtils.nullToEmpty(order.takeCarAppointment));
        // The list and the adapter are both cleared, so a reload does not append the rows a second
        // time.
        detailItems.clear();
        detailItems.add(new ParkDetailItem(getString(R.string.user_park_order_number), order.orderNumber));
        detailItems.add(new ParkDetailItem(getString(R.string.user_park_airport), order.parkedAirport + StringUtils.nullToEmpty(order.parkedTerminal)));
        detailItems.add(new ParkDetailItem("预约泊车时间", order.parkedAppointment));
        adapter.clear();
        adapter.addAll(detailItems);
        // Editing options in the list are enabled only while statusCode is below 15.
        adapter.setOptions(order.statusCode < 15, this);
        // For example: status 13 shows only cancel, 15 shows take car and pick now, 21 shows only
        // take car, and 30 shows none.
        mPbCancelBtn.setVisibility(order.statusCode < 15 ? View.VISIBLE : View.GONE);
        mPbTakeCar.setVisibility(order.statusCode == 15 || order.statusCode == 21 ? View.VISIBLE : View.GONE);
        mPbPickCarNow.setVisibility(order.statusCode == 15 ? View.VISIBLE : View.GONE);
        hideLoadingFragment();
    }

    /**
     * Returns its input unchanged.
     */
    final String formatTime(String time) {
        return time;
    }

    /**
     * After a time change the order list is told the new time (result 9).
     */
    final void updateViews() {
        adapter.notifyDataSetChanged();
        // The "time" extra has the form "yyyy-MM-dd HH:mm", made from the last date and time sent.
        if (timeModified) {
            Intent data = new Intent();
            data.putExtra("time", getCarDate + " " + getCarTime);
            setResult(9, data);
        }
    }

    final void refreshAfterCancel() {
        // Only sets the result; the page itself is not reloaded here.
        setResult(100);
    }

    @OnClick(R.id.cancel_btn)
    public void cancelBtn() {
        UiHelper.showConfirmDialog(this, getString(R.string.user_park_cancel_confirm), new UiHelper.ConfirmCallback() {
            @Override
            public void onConfirm(MaterialDialog dialog) {
                // The cancel request is sent only after the user confirms, with a progress dialog
                // that is handed to both callbacks.
                ProgressDialogFragment progress = UiHelper.showLoadingFragment(ParkOrderDetailActivity.this, getString(R.string.cancel_park_order));
                CancelOrderRequest request = new CancelOrderRequest();
                request.orderNumber = orderNumber;
                ParkApi.cancelOrder(request).subscribe(new CancelParkOrderCallback(ParkOrderDetailActivity.this, progress),
                        new CancelParkOrderErrorCallback(ParkOrderDetailActivity.this, progress));
            }
        }).show();
    }

    /**
     * Changes the parking time (from the time row of the details).
     */
    public void pickTime() {
        isSecondaryFlow = false;
        // Mode 1 marks the parking time form, and isSecondaryFlow is false.
        showTimeForm(1, detail.orderDetail.parkedAppointment);
    }

    /**
     * Changes a booked pick-up time; with none booked yet, books the pick-up.
     */
    @OnClick(R.id.now_get_car)
    public void takeCar() {
        ResultModel.OrderDetail order = detail.orderDetail;
        // With no pick-up booked, PickCarActivity books one; onActivityResult handles its answer.
        if (StringUtils.isEmpty(order.takeCarAppointment)) {
            Intent intent = new Intent(this, PickCarActivity.class);
            intent.putExtra("pickAirport", order.parkedAirport);
            intent.putExtra("terminalName", order.parkedTerminal);
            intent.putExtra("orderNumber", order.orderNumber);
            intent.putExtra("fltNum", order.goFlightNumber);
            startActivityForResult(intent, REQUEST_PICK_CAR);
        } else {
            isSecondaryFlow = true;
            // Mode 4 marks the pick-up time form, and isSecondaryFlow is true.
            showTimeForm(4, order.takeCarAppointment);
        }
    }

    final void showTimeForm(int mode, String current) {
        timeSelector = new ParkOrderTimeFragment();
        timeSelector.setMode(mode);
        // current must look like "yyyy-MM-dd HH:mm": characters 0 to 9 are the date and 11 to 15
        // the time. Shorter or empty values leave the form's own defaults.
        if (!StringUtils.isEmpty(current) && current.length() >= 16) {
            timeSelector.setSelectedTime(new DateTime(current.substring(0, 10)), current.substring(11, 16));
        }
        timeSelector.setTimePickListener(new ParkOrderTimeSubmitListener(this));
        // Commits without a state check, so the commit does not throw after onSaveInstanceState.
        // The tag must match the one takeBooking and doDelayAndPay remove.
        getFragmentManager().beginTransaction()
                .add(R.id.layout_container, timeSelector, "ParkOrderTimeFragment").commitAllowingStateLoss();
    }

    @Override
    public void showDatePicker() {
        ParkDatePickFragment fragment = new ParkDatePickFragment();
        // Starts from rangeStartDate and passes no end date.
        fragment.setSelectedDate(rangeStartDate, null);
        fragment.setDateSelectedListener(new ParkOrderDateRangeListener(this));
        fragment.setCloseListener(new ParkOrderRefreshListener(this));
        getFragmentManager().beginTransaction()
                .add(R.id.date_picker_layout, fragment, ParkDatePickFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Closes the date picker.
     */
    final void reloadData() {
        removeFragment(ParkDatePickFragment.TAG);
    }

    @Override
    public void showTimePicker() {
        ParkTimeFragment fragment = new ParkTimeFragment();
        fragment.setSelectedDate(rangeStartDate);
        fragment.setListener(new ParkOrderInputCallback(this));
        fragment.setDismissListener(new ParkOrderDialogDismissCallback(this));
        getFragmentManager().beginTransaction()
                .add(R.id.time_layout, fragment, ParkTimeFragment.TAG).commitAllowingStateLoss();
    }

    final void handleParkTimeClosed() {
        removeFragment(ParkTimeFragment.TAG);
    }

    final void removeFragment(String tag) {
        // Does nothing when no fragment has the tag, so removing twice does no harm.
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Sends the new pick-up time.
     */
    final void takeBooking(ProgressDialogFragment dialog) {
        // The time form is removed before sending; selectedDate must be set, or the format call
        // throws.
        removeFragment("ParkOrderTimeFragment");
        // date4j's "YYYY-MM-DD" gives the same "yyyy-MM-dd" shape that showTimeForm parses back.
        getCarDate = selectedDate.format("YYYY-MM-DD");
        getCarTime = selectedTime;
        ModifyTakingTimeRequest request = new ModifyTakingTimeRequest();
        request.orderNumber = orderNumber;
        request.takingCarTime = getCarDate + " " + getCarTime;
        ParkApi.modifyTakingTime(request).subscribe(new ModifyTakingTimeCallback(this, dialog), new ParkOrderErrorCallback(this, dialog));
    }

    /**
     * Sends the new parking time.
     */
    final void doDelayAndPay(ProgressDialogFragment dialog) {
        removeFragment("ParkOrderTimeFragment");
        // Same steps as takeBooking, but for the parking time. Both overwrite getCarDate and
        // getCarTime, so updateViews reports whichever was sent last.
        getCarDate = selectedDate.format("YYYY-MM-DD");
        getCarTime = selectedTime;
        ModifyParkingTimeRequest request = new ModifyParkingTimeRequest();
        request.orderNumber = orderNumber;
        request.parkingTime = getCarDate + " " + getCarTime;
        ParkApi.modifyParkingTime(request).subscribe(new ModifyParkingTimeCallback(this, dialog), new ModifyParkingTimeErrorCallback(this, dialog));
    }

    @OnClick(R.id.promptly_get_car)
    public void pickCarNow() {
        UiHelper.showConfirmDialog(this, getString(R.string.confirm_pick_now), new ParkOrderSubmitConfirmCallback(this)).show();
    }

    /**
     * Takes the car now, at the order's terminal.
     */
    final void submitOrder(ProgressDialogFragment dialog) {
        TakingCaiImmediatelyRequest request = new TakingCaiImmediatelyRequest();
        request.orderNumber = orderNumber;
        // The terminal comes from the loaded order, so detail must be set.
        request.terminalName = detail.orderDetail.parkedTerminal;
        ParkApi.takeCarImmediately(request).subscribe(new TakeCarNowCallback(this, dialog), new SubmitOrderErrorCallback(this, dialog));
    }

    @OnClick(R.id.contact_park_driver)
    public void callParkDriver() {
        // The park driver is the pick member, the same one initViews names.
        dial(detail.orderService.pickMemberMobile);
    }

    @OnClick(R.id.park_driver_phone)
    public void callGetDriver() {
        dial(detail.orderService.returnMemberMobile);
    }

    final void dial(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets the dialer start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.service_phone)
    public void callService() {
        UiHelper.showConfirmDialog(this, getString(R.string.customer_service), new DialCallConfirmCallback(this)).show();
    }

    @OnClick(R.id.call_service)
    public void getCallService() {
        callService();
    }

    @OnClick(R.id.image)
    public void carFrontPhoto() {
        showPhoto(detail.orderService.carFrontPhoto);
    }

    @OnClick(R.id.image_view)
    public void carDashboardPhoto() {
        showPhoto(detail.orderService.carDashboardPhoto);
    }

    final void showPhoto(String url) {
        ParkPicFragment fragment = new ParkPicFragment();
        fragment.setPicture(url);
        // The photo goes into the same container as the time form, under its own tag.
        getFragmentManager().beginTransaction().add(R.id.layout_container, fragment, "ParkPicFragment").commitAllowingStateLoss();
        // The toolbar gets a touch listener while the photo is shown; nothing here removes it.
        mTbToolbarLayout.setOnTouchListener(new TouchBlockListener(this));
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result except RESULT_CANCELED counts as a booked pick-up: the caller gets 100 and
        // the order is loaded again.
        if (requestCode == REQUEST_PICK_CAR && resultCode != RESULT_CANCELED) {
            setResult(100);
            refreshPage();
        }
    }
}
