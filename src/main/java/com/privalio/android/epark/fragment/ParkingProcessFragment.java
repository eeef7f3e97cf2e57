/*
 * Two background sources live as long as the view: a java.util.Timer that runs CountdownTask every
 * second, and a local broadcast receiver for the "ACTION" intent action. Both start in
 * onCreateView and are torn down in onDestroyView. Network results come back through small action
 * classes such as ParkStatusAction, OrderDetailAction and ParkDatePickHolder. These call
 * package-private methods like setOrderModel, setStatusCode and stopTimer. The order is known
 * either by number alone or by a full ResultModel, and setOrderModel derives the number and status
 * code from the model.
 */
package com.privalio.android.epark.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.R;
import com.privalio.android.business.epark.CancelOrderRequest;
import com.privalio.android.business.epark.FindOrderDetailRequest;
import com.privalio.android.business.epark.ResultModel;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.epark.activity.ParkRouteActivity;
import com.privalio.android.epark.api.ParkApi;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.widget.RingView;

import java.util.Timer;

/**
 * Follows a parking order: a 15-minute countdown with a progress ring while no driver has taken
 * the order, the status polled every 5 s (every 30 s once the order detail is known), the driver
 * and the place; it moves on to the parked or finished screen when the server says so.
 */
public class ParkingProcessFragment extends Fragment {
    public static final String TAG = "ParkingProcessFragment";
    /**
     * Measured in seconds, so 900 / 60 = 15 minutes; remainingSeconds starts at this value.
     */
    static final int COUNTDOWN_SECONDS = 900;

    @Bind(R.id.time)
    TextView mTextViewTime;
    @Bind(R.id.park_status)
    TextView mTextViewTop;
    @Bind(R.id.progress_wheel)
    RingView roundProgress;
    @Bind(R.id.park_driver_name)
    TextView driverNameText;
    @Bind(R.id.park_address)
    TextView addressText;

    String orderNumber;
    ResultModel orderModel;
    int statusCode;
    int remainingSeconds = COUNTDOWN_SECONDS;
    /**
     * Non-null only while the countdown runs. stopTimer cancels it and nulls it, so later calls do
     * nothing.
     */
    Timer timer;
    CountdownHandler countdownHandler;
    OrderMessageReceiver messageReceiver;

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * model and model.orderDetail must be non-null. Before the view exists only the fields change,
     * and onCreateView calls this again to show the status.
     */
    public void setOrderModel(ResultModel model) {
        orderModel = model;
        orderNumber = model.orderDetail.orderNumber;
        statusCode = model.orderDetail.statusCode;
        if (mTextViewTop != null) {
            mTextViewTop.setText(model.orderDetail.statusDescription);
            updateStatusView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.park_process_layout, container, false);
        ButterKnife.bind(this, view);
        // Re-applies a model that was set before the view existed, now that the text views are
        // bound.
        if (orderModel != null) {
            setOrderModel(orderModel);
        }
        // Created before the timer, whose first run has no delay.
        countdownHandler = new CountdownHandler(this);
        timer = new Timer();
        // With delay 0 and period 1000 ms, the first tick runs at once and then once per second on
        // the Timer's own thread.
        timer.schedule(new CountdownTask(this), 0, 1000);
        messageReceiver = new OrderMessageReceiver(this);
        // Registered for each view and unregistered in onDestroyView, so broadcasts reach only a
        // live view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, new IntentFilter("ACTION"));
        return view;
    }

    void refreshParkStatus() {
        FindOrderDetailRequest request = new FindOrderDetailRequest();
        request.orderNumber = orderNumber;
        // No scheduler is applied, so ParkStatusAction runs on whatever thread the Observable
        // emits on; errors go to IgnoreErrorAction.
        ParkApi.getParkStatus(request).subscribe(new ParkStatusAction(this), new IgnoreErrorAction(this));
    }

    void loadOrderDetail() {
        FindOrderDetailRequest request = new FindOrderDetailRequest();
        request.orderNumber = orderNumber;
        ParkApi.findOrderDetail(request).subscribe(new OrderDetailAction(this), new IgnoreOrderErrorAction(this));
    }

    /**
     * Called from onDestroyView and after a successful cancel. A cancelled java.util.Timer cannot
     * be restarted, so only onCreateView creates a new one.
     */
    void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * No driver took the order in time.
     */
    void onCountdownFinished() {
        mTextViewTop.setText(R.string.trainpark_no_driver);
    }

    void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The ring is full once a driver has the order; the driver and the place show when known.
     */
    void updateStatusView() {
        if (orderModel != null) {
            roundProgress.setProgress(100);
            if (orderModel.orderService != null) {
                driverNameText.setText(orderModel.orderService.pickMemberName);
                addressText.setText(orderModel.orderService.parkedAppointmentPlace);
            }
        }
    }

    @OnClick(R.id.cancel_btn)
    void cancelOrderBtn() {
        UiHelper.showConfirmDialog((Context) getActivity(), getString(R.string.trainpark_cancel_confirm),
                new DialogConfirmListener(this)).show();
    }

    void onDialogConfirmed() {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setCancelable(false);
        // Non-cancelable, so back presses and outside taps cannot close the dialog while the
        // cancel request runs.
        dialog.setMessage(getString(R.string.cancel_park_order));
        dialog.show(getFragmentManager(), "");
        CancelOrderRequest request = new CancelOrderRequest();
        request.orderNumber = orderNumber;
        // On success, ParkDatePickHolder stops the timer and shows success on this same dialog. On
        // failure, ShowCancelErrorAction receives the same dialog.
        ParkApi.cancelOrder(request).subscribe(new ParkDatePickHolder(this, dialog), new ShowCancelErrorAction(this, dialog));
    }

    @OnClick(R.id.call_driver)
    void callPhoneBtn() {
        // With no driver assigned there is no number, so the button does nothing.
        if (orderModel != null && orderModel.orderService != null) {
            dial(orderModel.orderService.pickMemberMobile);
        }
    }

    @OnClick(R.id.call_service)
    void servicePhoneBtn() {
        dial(CorpUtils.getServicePhone(getActivity().getApplicationContext()));
    }

    @OnClick(R.id.map_layout)
    void addressMapBtn() {
        Intent intent = new Intent(getActivity(), ParkRouteActivity.class);
        // The route screen still opens without a driver, just with no address or phone extras.
        if (orderModel != null && orderModel.orderService != null) {
            intent.putExtra("address", orderModel.orderService.parkedAppointmentPlace);
            intent.putExtra("driverPhone", orderModel.orderService.pickMemberMobile);
        }
        startActivity(intent);
    }

    private void dial(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // The timer and receiver are stopped first, while getActivity() is still available, and
        // the views are unbound last.
        stopTimer();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
