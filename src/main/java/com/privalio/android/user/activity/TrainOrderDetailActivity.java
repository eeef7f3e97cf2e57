/*
 * Shows one train order and the actions its status allows. The order id comes from the "orderId"
 * extra or from a "data" row model. A loading panel tagged with EVENT leads onBusEvent to fetch
 * the order, and refreshHeader and refreshActions then read order. Refunds share state:
 * selectedPassengers collects the rows ticked in the refund dialog, and submitReturn copies them
 * into passengers before sending. remaining() decides both which rows are offered and whether a
 * refund takes everyone left.
 */
package com.privalio.android.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.privalio.android.business.train.CancelOrderRequest;
import com.privalio.android.business.train.GetTrainOrdersRequest;
import com.privalio.android.business.train.TrainOrderItemModel;
import com.privalio.android.business.train.TrainOrderPassengerModel;
import com.privalio.android.business.train.TrainOrderTicketModel;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;
import com.privalio.android.train.api.TrainApi;
import com.privalio.android.user.adapter.TrainOrderAdapter;
import com.privalio.android.user.api.TrainRefundService;
import com.privalio.android.user.fragment.TrainCancelReasonDialogFragment;
import com.privalio.android.user.model.TrainOrderItemViewModel;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;
import com.privalio.android.widget.RadioButton;

import java.util.ArrayList;

/**
 * A train order, loaded by the "orderId" extra: pay or cancel (with a reason) while unpaid, refund
 * chosen passengers once ticketed (those left, once some are refunded).
 */
public class TrainOrderDetailActivity extends BaseActivity {

    static final String EVENT = "TrainOrderDetailActivity";

    @Bind(R.id.order_id) TextView mTvOrderId;
    @Bind(R.id.status) TextView mTvStatus;
    @Bind(R.id.order_amount) TextView mTvAmount;
    @Bind(R.id.train_content_layout) TextView mTvTrain;
    @Bind(R.id.train_passenger) LinearLayout mPassengerLayout;
    @Bind(R.id.pay_btn) PaperButton mVPayBtn;
    @Bind(R.id.cancel_btn) PaperButton mVCancelBtn;
    @Bind(R.id.return_btn) PaperButton mVRefundBtn;

    String orderId;
    /**
     * When true, refreshActions hides all three action buttons.
     */
    boolean isApproval;
    TrainOrderItemModel order;
    PayManager payManager;
    /**
     * Shared by reference with every row listener and the dialog callback of the open refund
     * dialog. refund clears it before building a new dialog.
     */
    ArrayList<TrainOrderPassengerModel> selectedPassengers = new ArrayList<>();
    /**
     * The passengers of the last refund sent.
     */
    ArrayList<TrainOrderPassengerModel> passengers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_order_detail_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_train_order_title);
        orderId = getIntent().getStringExtra("orderId");
        // Schedule rows put the order itself
        TrainOrderItemViewModel data = (TrainOrderItemViewModel) getIntent().getSerializableExtra("data");
        if (data != null) {
            orderId = data.id;
        }
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        // Shows the loading panel tagged with EVENT; the fetch itself happens in onBusEvent.
        refreshButtons();
    }

    @BusReceiver
    public void onBusEvent(String event) {
        if (EVENT.equals(event)) {
            GetTrainOrdersRequest request = new GetTrainOrdersRequest();
            request.orderId = orderId;
            request.page = 1;
            request.pageSize = 1;
            // An empty status with page 1 and size 1 asks for the single order matching orderId.
            request.status = "";
            TrainApi.getTrainOrders(request).subscribe(new TrainOrderLoadHandler(this), new TrainErrorHandler(this));
        }
    }

    /**
     * Reloads the order behind the loading panel.
     */
    final void refreshButtons() {
        showLoadingFragment(R.id.loading_container, EVENT, ContextCompat.getColor(this, R.color.train_normal_color));
    }

    final void refreshHeader() {
        mTvOrderId.setText(String.format(getString(R.string.order_number), order.Id));
        TrainOrderAdapter.setStatusText(mTvStatus, order.status);
        mTvAmount.setText(order.amount);
        StringBuilder train = new StringBuilder();
        if (order.tickets != null) {
            for (TrainOrderTicketModel ticket : order.tickets) {
                // Each ticket adds two lines, for example "G1  A - B", then the formatted depart
                // date, the time and the seat name.
                train.append(ticket.trainNumber).append("  ").append(ticket.fromStation).append(" - ").append(ticket.toStation)
                        .append("\n").append(DateUtils.formatDate(UserRecentOrderActivity.millisOf(ticket.departDate)))
                        .append(" ").append(ticket.departTime).append("  ").append(ticket.orgSeatName).append("\n");
            }
        }
        // trim removes the newline after the last ticket; an order with no tickets shows empty
        // text.
        mTvTrain.setText(train.toString().trim());
        // Old rows are removed first, so a reload does not repeat passengers.
        mPassengerLayout.removeAllViews();
        for (TrainOrderPassengerModel passenger : order.passengers) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.user_info_card_item, mPassengerLayout, false);
            row.setText(passenger.passengerName + "  " + StringUtils.nullToEmpty(passenger.seatNo));
            mPassengerLayout.addView(row);
        }
    }

    /**
     * Status 1 is unpaid (pay, cancel); 4 ticketed and 10 partly refunded (refund), as the order
     * list words them.
     */
    final void refreshActions() {
        // Example: status 1 with a payString shows pay and cancel, while status 4 or 10 shows only
        // refund. With isApproval set, every status shows none.
        boolean unpaid = order.status == 1;
        mVPayBtn.setVisibility(!isApproval && unpaid && !StringUtils.isEmpty(order.payString) ? View.VISIBLE : View.GONE);
        mVCancelBtn.setVisibility(!isApproval && unpaid ? View.VISIBLE : View.GONE);
        mVRefundBtn.setVisibility(!isApproval && (order.status == 4 || order.status == 10) ? View.VISIBLE : View.GONE);
        // The panel is hidden only after every button has its final visibility.
        hideLoadingFragment();
    }

    @OnClick(R.id.pay_btn)
    public void payTrain(View view) {
        payManager = new PayManager(this, PayManager.TYPE_TRAIN);
        payManager.setResultListener(new TrainPayResultListener(this));
        // checkCanPay gets the order's payString and a callback holding the order.
        payManager.checkCanPay(order.payString, new TrainPayCallback(this, order));
    }

    @OnClick(R.id.cancel_btn)
    public void cancel(View view) {
        TrainCancelReasonDialogFragment dialog = new TrainCancelReasonDialogFragment();
        // The chosen reason comes back through TrainStringCallback; cancelOrder then sends it.
        dialog.setReasonListener(new TrainStringCallback(this));
        dialog.show(getFragmentManager(), "");
    }

    final void cancelOrder(String reason) {
        // The progress dialog is passed to both the success and the error handler.
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.cancel_order_progress));
        CancelOrderRequest request = new CancelOrderRequest();
        request.orderId = order.Id;
        request.reason = reason;
        TrainApi.cancelOrder(request).subscribe(new TrainCancelOrderHandler(this, dialog), new TrainOrderDetailErrorHandler(this, dialog));
    }

    @SuppressLint("InflateParams")
    @OnClick(R.id.return_btn)
    public void refund(View view) {
        selectedPassengers.clear();
        // Inflated without a parent for the dialog's custom view; the remark field is hidden.
        View content = LayoutInflater.from(this).inflate(R.layout.user_refund_dialog, null);
        content.findViewById(R.id.remark).setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) content.findViewById(R.id.passenger_list);
        // Only passengers not yet refunded are offered. Each row carries its passenger as its tag,
        // which updateSelection compares against.
        for (TrainOrderPassengerModel passenger : remaining()) {
            RadioButton radio = (RadioButton) LayoutInflater.from(this).inflate(R.layout.user_passenger_radio_item, layout, false);
            radio.setText(passenger.passengerName);
            radio.setTag(passenger);
            // Each row listener is given its radio, its passenger, the whole layout and the shared
            // selectedPassengers list.
            radio.setOnClickListener(new TrainOrderPassengerClickListener(this, radio, passenger, layout, selectedPassengers));
            layout.addView(radio);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.apply_refund)
                .customView(content, true)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new TrainOrderDetailDialogCallback(this, selectedPassengers))
                .show();
    }

    /**
     * The passengers not refunded yet.
     */
    final ArrayList<TrainOrderPassengerModel> remaining() {
        ArrayList<TrainOrderPassengerModel> remaining = new ArrayList<>();
        for (TrainOrderPassengerModel passenger : order.passengers) {
            // A passenger marked refunded is left out, so after a partial refund only the others
            // remain.
            if (!passenger.refunded) {
                remaining.add(passenger);
            }
        }
        return remaining;
    }

    /**
     * Ticks the rows of the chosen passengers.
     */
    final void updateSelection(LinearLayout layout, ArrayList selected) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            ((RadioButton) layout.getChildAt(i)).setChecked(selected.contains(layout.getChildAt(i).getTag()));
        }
    }

    /**
     * Refunds the chosen passengers; when that leaves none, the refund button goes.
     */
    final void submitReturn(MaterialDialog dialog, int count) {
        // A copy is kept, so a later clear of selectedPassengers does not change the passengers
        // being refunded.
        passengers = new ArrayList<>(selectedPassengers);
        ProgressDialogFragment progressDialog = UiHelper.showLoadingFragment(this, getString(R.string.refund_ing));
        new TrainRefundService().refundPortion(passengers)
                .subscribe(new TrainPortionRefundHandler(this, dialog, progressDialog, count == remaining().size() ? 1 : 0),
                        new TrainRefundErrorHandler(this, dialog, progressDialog));
    }

    final void showRequestError(String message) {
        if (!StringUtils.isEmpty(message)) {
            // The snackbar is shown on the activity's content view; an empty message shows
            // nothing.
            UiHelper.showSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), message);
        }
    }

    @OnClick(R.id.service_phone)
    public void callService() {
        // The confirm dialog shows the customer_service text, and TrainDialPhoneListener receives
        // its answer.
        UiHelper.showConfirmDialog(this, getString(R.string.customer_service), new TrainDialPhoneListener(this)).show();
    }
}
