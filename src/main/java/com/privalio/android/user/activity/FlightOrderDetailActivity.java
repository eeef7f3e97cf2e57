/*
 * Shows one flight order and runs the pay, cancel, refund and change actions on it. Loading runs
 * in a loop through the bus: showLoadingFragment is given EVENT, the EVENT case of onBusEvent
 * calls loadOrder, and each success case calls reloadOrder to start the loop again. Order logic
 * lives in FlightOrderPresenter, which showOrder must initialize before any other presenter call.
 * The action buttons and row listeners read orderModel, so they need a loaded order first. Every
 * change to the order also sets result 100 for the opener.
 */
package com.privalio.android.user.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.flight.ChangeModel;
import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.business.flight.FlightOrderPassengerModel;
import com.privalio.android.business.flight.GetFlightOrderListRequest;
import com.privalio.android.business.flight.OrderFlightModel;
import com.privalio.android.business.flight.SaveApplyRefundRequest;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.di.flight.DaggerFlightComponent;
import com.privalio.android.di.flight.FlightActivityModule;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.MessageDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;
import com.privalio.android.user.api.FlightOrderPresenter;
import com.privalio.android.user.fragment.ApplyChangeFragment;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A flight order, loaded by the "orderId" extra: pay or cancel it while unpaid; once ticketed,
 * apply for a refund of chosen passengers (with a remark) or a change (ApplyChangeFragment), and
 * open each change record. "isApproval" (opened from an approval) hides the actions.
 */
public class FlightOrderDetailActivity extends BaseActivity {

    /**
     * Bus event name the loading panel is given; receiving it starts loadOrder.
     */
    static final String EVENT = "FlightOrderDetailActivity";

    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.order_id) TextView orderIdText;
    @Bind(R.id.status) TextView statusText;
    @Bind(R.id.order_amount) TextView amountText;
    @Bind(R.id.flight_info_layout) TextView flightText;
    @Bind(R.id.consumer_list) LinearLayout passengerLayout;
    @Bind(R.id.change_layout) LinearLayout changeLayout;
    @Bind(R.id.delivery_address) TextView deliveryText;
    @Bind(R.id.reason_price) TextView violationText;
    @Bind(R.id.pay_btn) PaperButton payBtn;
    @Bind(R.id.cancel_btn) PaperButton cancelBtn;
    @Bind(R.id.return_btn) PaperButton returnBtn;
    @Bind(R.id.change_btn) PaperButton changeBtn;

    @Inject FlightOrderPresenter presenter;

    /**
     * Set from "orderId", then replaced by the "data" order's id when that extra is present.
     */
    String orderId;
    boolean isApproval;
    FlightOrderModel orderModel;
    ArrayList<FlightOrderPassengerModel> selectedPassengers = new ArrayList<>();
    ProgressDialogFragment progressDialog;

    @Override
    public void injectDependencies() {
        // Builds the injection component and fills presenter; presenter stays null until this has
        // run.
        DaggerFlightComponent.builder()
                .setFlightActivityModule(new FlightActivityModule())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_order_detail_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_flight_order_title);
        orderId = getIntent().getStringExtra("orderId");
        // Home and schedule rows put the order itself
        FlightOrderModel data = (FlightOrderModel) getIntent().getSerializableExtra("data");
        if (data != null) {
            orderId = data.id;
        }
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        swipeRefreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        findViewById(R.id.loading_container).setOnTouchListener(new FlightOrderTouchListener(this));
        // Nothing is requested until the bus delivers EVENT, so orderModel is still unset right
        // after onCreate.
        showLoadingFragment(R.id.loading_container, EVENT, ContextCompat.getColor(this, R.color.blue));
    }

    @BusReceiver
    public void onBusEvent(String event) {
        // Every success case sets 100 and reloads, so both the opener and this screen see the new
        // state; failures only show a message, preferring the presenter's server text and falling
        // back to a fixed string when that text is empty.
        switch (event) {
            case EVENT:
                loadOrder();
                break;
            case "flightCancelOrderSuccess":
                UiHelper.showOkDialog(this, getString(R.string.cancel_order_success)).show();
                setResult(100);
                reloadOrder();
                break;
            case "flightCancelOrderFailed":
                UiHelper.showOkDialog(this, StringUtils.isEmpty(presenter.cancelErrorMessage)
                        ? getString(R.string.cancel_order_failed) : presenter.cancelErrorMessage).show();
                break;
            case "flightRefundTicketSuccess":
                UiHelper.showOkDialog(this, getString(R.string.user_refund_access)).show();
                setResult(100);
                reloadOrder();
                break;
            case "flightRefundTicketFailed":
                UiHelper.showOkDialog(this, StringUtils.isEmpty(presenter.refundErrorMessage)
                        ? getString(R.string.user_refund_failed) : presenter.refundErrorMessage).show();
                break;
            case "flightOrderChangeSuccess":
                // The change form is removed before the reload, since the application it held has
                // gone through.
                hideApplyChange();
                setResult(100);
                reloadOrder();
                break;
            case "flightDetailCost":
                showCostCenters();
                break;
            case "paySuccess":
                // paySuccess only reloads; it sets no result itself.
                reloadOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Called only from the EVENT bus case here.
     */
    final void loadOrder() {
        GetFlightOrderListRequest request = new GetFlightOrderListRequest();
        request.orderId = orderId;
        request.uId = CorpUtils.getUserId(getApplicationContext());
        request.corpId = CorpUtils.getCorpId(getApplicationContext());
        // Page 1 of size 1 with the order id asks the order list for exactly this one order; the
        // user and corp ids come from CorpUtils.
        request.pageIndex = 1;
        request.pageCount = 1;
        FlightApi.getFlightOrderList(request)
                .subscribe(new FlightOrderListSubscriber(this), new FlightOrderErrorHandler(this));
    }

    /**
     * Shows the loading panel, which asks for the order again.
     */
    final void reloadOrder() {
        showLoadingFragment(R.id.loading_container, EVENT, ContextCompat.getColor(this, R.color.blue));
    }

    final void showOrder(FlightOrderModel model) {
        // Only the first flight is shown and given to the presenter; flights must hold at least
        // one entry.
        OrderFlightModel flight = model.flights.get(0);
        // init must come first, because the delivery and violation texts below are read from the
        // presenter.
        presenter.init(model, flight, this);
        orderIdText.setText(String.format(getString(R.string.order_number), model.id));
        amountText.setText(StringUtils.formatPrice(model.amount));
        flightText.setText(flight.dCityName + " - " + flight.aCityName + "  " + model.airLineName + flight.flight
                + "\n" + flight.takeOffTime + " - " + flight.arriveTime);
        deliveryText.setText(model.contactor != null ? presenter.getDeliveryInfo() : "");
        // The three violation texts are joined with no separator, and the line shows only when
        // hasViolation says so, whatever the joined text holds.
        String violation = presenter.getDaysViolationText() + presenter.getPriceViolationText() + presenter.getRateViolationText();
        violationText.setText(violation);
        violationText.setVisibility(presenter.hasViolation() ? View.VISIBLE : View.GONE);
        // loadCorpCost runs last; the "flightDetailCost" bus case is where cost centers are drawn
        // onto the passenger rows.
        presenter.loadCorpCost(CorpUtils.getCorpId(getApplicationContext()));
    }

    /**
     * Status 1 is unpaid (pay, cancel); status 2 is ticketed (refund, change). The state shows as
     * the server words it, as in the order list.
     */
    final void updateViews() {
        statusText.setText(orderModel.statusStr);
        // Example: status 1 with an empty payString shows only cancel; status 2 shows refund and
        // change; any other status, or isApproval, hides all four.
        boolean unpaid = orderModel.status == 1;
        boolean ticketed = orderModel.status == 2;
        payBtn.setVisibility(!isApproval && unpaid && !StringUtils.isEmpty(orderModel.payString) ? View.VISIBLE : View.GONE);
        cancelBtn.setVisibility(!isApproval && unpaid ? View.VISIBLE : View.GONE);
        returnBtn.setVisibility(!isApproval && ticketed ? View.VISIBLE : View.GONE);
        changeBtn.setVisibility(!isApproval && ticketed ? View.VISIBLE : View.GONE);
        // Hiding the loading panel last keeps it up until the buttons match the loaded status.
        hideLoadingFragment();
    }

    /**
     * Passengers and change records.
     */
    final void refreshViews() {
        passengerLayout.removeAllViews();
        // Rows are rebuilt from scratch, so this may run after every load; showCostCenters later
        // rewrites these same rows by index.
        for (FlightOrderPassengerModel passenger : orderModel.passengers) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.user_info_card_item, passengerLayout, false);
            row.setText(passenger.passengerName);
            passengerLayout.addView(row);
        }
        changeLayout.removeAllViews();
        if (orderModel.changes != null) {
            for (ChangeModel change : orderModel.changes) {
                TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.user_info_card_item, changeLayout, false);
                // A null expDate or changeClassStr prints as empty, so a record always shows at
                // least the passenger name.
                row.setText(change.passengerName + "  " + (change.expDate == null ? "" : change.expDate) + "  "
                        + (change.changeClassStr == null ? "" : change.changeClassStr));
                row.setOnClickListener(new FlightChangeInfoClickListener(this, change));
                changeLayout.addView(row);
            }
        }
    }

    final void showCostCenters() {
        ArrayList<PersonModel> people = presenter.getPassengerModels();
        if (people == null) {
            return;
        }
        // People and rows are matched by position, and the loop stops at the shorter list: 3
        // people and 2 rows rewrite rows 0 and 1 only.
        for (int i = 0; i < people.size() && i < passengerLayout.getChildCount(); i++) {
            PersonModel person = people.get(i);
            // A row keeps its plain name when the person has no cost heads.
            if (!StringUtils.isEmpty(person.costCenter.costHeads)) {
                ((TextView) passengerLayout.getChildAt(i)).setText(person.userName + "  " + person.costCenter.costHeads);
            }
        }
    }

    @OnClick(R.id.pay_btn)
    public void payFlight(View view) {
        PayManager payManager = new PayManager(this, PayManager.TYPE_FLIGHT);
        payManager.setResultListener(new OrderPayResultCallback(this));
        // Payment needs the order's payString, which updateViews requires to be non-empty before
        // the pay button shows.
        payManager.checkCanPay(orderModel.payString, new OrderPayConfirmCallback(this, payManager, orderModel));
    }

    final void updateStatusAfterPay() {
        // Marks the order paid locally, without a reload, and flags the opener with 100.
        statusText.setText(R.string.already_pay);
        setResult(100);
    }

    @OnClick(R.id.cancel_btn)
    public void cancelFlight() {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessage(getString(R.string.user_cancel_order_confirm));
        dialog.setCallback(new OrderDismissCallback(this));
        dialog.show(getFragmentManager(), "");
    }

    final void dismissOrder() {
        // progressDialog is overwritten on each action, so it holds the latest loading dialog.
        progressDialog = UiHelper.showLoadingFragment(this, getString(R.string.cancel_order_progress));
        // The cancel request carries an empty reason.
        presenter.cancelOrder(orderModel.id, "", progressDialog);
    }

    /**
     * The refund dialog: passengers to tick and a remark.
     */
    @SuppressLint("InflateParams")
    @OnClick(R.id.return_btn)
    public void returnTicket() {
        // Clearing first makes each opening of the dialog start with nothing ticked, since the
        // boxes take their state from this list.
        selectedPassengers.clear();
        // Inflated with no parent because MaterialDialog adds it; lint warns about a null root,
        // hence the suppression.
        View view = LayoutInflater.from(this).inflate(R.layout.user_refund_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.passenger_list);
        refreshPassengerViews(layout, orderModel.passengers);
        EditText remarkText = (EditText) view.findViewById(R.id.remark);
        // autoDismiss(false) keeps the dialog open after a button press; the callback, given the
        // remark field, decides when it closes.
        new MaterialDialog.Builder(this)
                .title(R.string.apply_refund)
                .customView(view, true)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new FlightOrderRemarkDialogCallback(this, remarkText))
                .show();
    }

    /**
     * The list is raw and each item is cast, so it must hold only FlightOrderPassengerModel; each
     * box starts checked if its passenger is already in selectedPassengers.
     */
    final void refreshPassengerViews(LinearLayout layout, ArrayList list) {
        layout.removeAllViews();
        for (Object item : list) {
            FlightOrderPassengerModel passenger = (FlightOrderPassengerModel) item;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) LayoutInflater.from(this).inflate(R.layout.user_passenger_check_item, layout, false);
            checkBox.setText(passenger.passengerName);
            checkBox.setChecked(selectedPassengers.contains(passenger));
            checkBox.setOnClickListener(new FlightOrderPassengerToggleListener(this, passenger, layout, list));
            layout.addView(checkBox);
        }
    }

    /**
     * Applies for the refund of the ticked passengers; the dialog closes when the server answers.
     */
    final void cancelOrderWithRemark(String remark, MaterialDialog dialog) {
        SaveApplyRefundRequest request = new SaveApplyRefundRequest();
        request.orderId = orderModel.id;
        request.passengers = new ArrayList<>();
        for (FlightOrderPassengerModel passenger : selectedPassengers) {
            request.passengers.add(passenger.passengerName);
        }
        request.remark = remark;
        progressDialog = UiHelper.showLoadingFragment(this, getString(R.string.refund_ing));
        // Both the progress dialog and the refund dialog go to the presenter, which is how the
        // refund dialog can stay open until the server answers.
        presenter.applyRefund(request, progressDialog, dialog);
    }

    @OnClick(R.id.change_btn)
    public void changeTicket() {
        ApplyChangeFragment fragment = new ApplyChangeFragment();
        // The fragment is given the loaded order and added under the tag that hideApplyChange and
        // onBackPressed look up.
        fragment.setOrder(orderModel);
        getFragmentManager().beginTransaction()
                .add(R.id.layout_container, fragment, "ApplyChangeFragment")
                .commitAllowingStateLoss();
    }

    final void hideApplyChange() {
        // Does nothing when no form is shown, so the change-success event can call it
        // unconditionally.
        Fragment fragment = getFragmentManager().findFragmentByTag("ApplyChangeFragment");
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The hoped-for date of a change is picked here, for ApplyChangeFragment.
     */
    public void showDatePicker() {
        DatePickerFragment picker = new DatePickerFragment();
        picker.setType(DatePickerFragment.TYPE_ONE_WAY);
        picker.setSingleChoice(true);
        // The picker is added under DatePickerFragment.TAG, the tag hideDatePicker and
        // onBackPressed search for.
        picker.setRangeListener(new OrderDateSelectListener(this));
        picker.setDismissListener(new OrderDialogCallback(this));
        getFragmentManager().beginTransaction()
                .add(R.id.date_picker_layout, picker, DatePickerFragment.TAG)
                .commitAllowingStateLoss();
    }

    final void hideDatePicker() {
        Fragment picker = getFragmentManager().findFragmentByTag(DatePickerFragment.TAG);
        if (picker != null) {
            getFragmentManager().beginTransaction().remove(picker).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.service_phone)
    public void callService() {
        UiHelper.showConfirmDialog(this, getString(R.string.customer_service), new DialPhoneCallback(this)).show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the top overlay first: the date picker, which can open over the change form,
        // then the change form, and only then the screen.
        if (getFragmentManager().findFragmentByTag(DatePickerFragment.TAG) != null) {
            hideDatePicker();
        } else if (getFragmentManager().findFragmentByTag("ApplyChangeFragment") != null) {
            hideApplyChange();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen finishing with 100 counts as an order change: the code is passed on to
        // this screen's opener and the order is reloaded.
        if (resultCode == 100) {
            setResult(100);
            reloadOrder();
        }
    }
}
