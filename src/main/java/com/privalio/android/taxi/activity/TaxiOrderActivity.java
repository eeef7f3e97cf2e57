package com.privalio.android.taxi.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.taxi.CancelOrderTimelyRequest;
import com.privalio.android.business.taxi.GetStatusByOrderIdRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.taxi.presenter.OrderActionRepository;

import java.util.Timer;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 等待响应: an order waits for a driver. Its status is polled (every fifth tick of a one-second
 * timer); when a driver answers, an order for now goes on to the route screen, a booked one shows
 * the answer here. The order can be cancelled while it waits.
 */
public class TaxiOrderActivity extends BaseActivity {

    @Bind(R.id.order_status) TextView mTvStatus;
    @Bind(R.id.start_loc) TextView mTvStart;
    @Bind(R.id.dest_loc) TextView mTvDest;
    @Bind(R.id.taxi_name) TextView mTvCarDetail;
    @Bind(R.id.dot_view) View mDotView;
    @Bind(R.id.cancel_btn) View mCancelButton;

    String tpOrderId;
    String orderId;
    double startLat;
    double startLng;
    double destLat;
    double destLng;
    int orderType;
    /** 1: go on to the route screen when a driver answers. */
    int routeFlag;
    boolean cancelRequested;
    Timer pollTimer;
    int pollCount;
    TaxiOrderMessageHandler messageHandler;
    OrderActionRepository repository;
    OrderSuccessReceiver successReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_order_layout);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.taxi_order_wait));
        tpOrderId = getIntent().getStringExtra("tpOrderId");
        orderId = getIntent().getStringExtra("orderId");
        startLat = getIntent().getDoubleExtra("start_lat", 0);
        startLng = getIntent().getDoubleExtra("start_lang", 0);
        destLat = getIntent().getDoubleExtra("dest_lat", 0);
        destLng = getIntent().getDoubleExtra("dest_lang", 0);
        orderType = getIntent().getIntExtra("orderType", 1);
        routeFlag = orderType == 1 || getIntent().getBooleanExtra("switch", false) ? 1 : 0;
        mTvStart.setText(getIntent().getStringExtra("startLoc"));
        mTvDest.setText(getIntent().getStringExtra("destLoc"));
        mTvCarDetail.setText(getIntent().getStringExtra("carDetail"));
        setOrderStep(1);
        AlphaAnimation animation = new AlphaAnimation(0.2f, 1f);
        animation.setDuration(1000);
        animation.setAnimationListener(new OrderAnimationListener(this));
        mDotView.startAnimation(animation);

        repository = new OrderActionRepository();
        successReceiver = new OrderSuccessReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(successReceiver, new IntentFilter("SUCCESS"));
        messageHandler = new TaxiOrderMessageHandler(this);
        pollTimer = new Timer();
        pollTimer.schedule(new OrderPollTask(this), 0, 1000);
    }

    /** The order is shown as placed until the mark has faded in, then as waiting. */
    void onOrderAnimationEnd() {
        if (mCancelButton.getVisibility() == View.VISIBLE) {
            setOrderStep(2);
        }
    }

    /** 1 placed, 2 waiting for a driver, 3 a driver answered. */
    void setOrderStep(int step) {
        if (step == 3) {
            mTvStatus.setText(getString(orderType == 1 ? R.string.taxi_driver_sucess : R.string.taxi_status));
            mCancelButton.setVisibility(View.GONE);
        } else {
            mTvStatus.setText(getString(step == 1 ? R.string.taxi_order_placed : R.string.taxi_order_wait));
        }
    }

    void refreshStatus() {
        GetStatusByOrderIdRequest request = new GetStatusByOrderIdRequest();
        request.orderId = orderId;
        repository.getStatusByOrderId(request).subscribe(new OrderStatusHandler(this), new NoopErrorHandler(this));
    }

    /** The order was cancelled elsewhere: says so and closes. */
    void onOrderCancelled() {
        MaterialDialog dialog = UiHelper.showOkDialog(this, getString(R.string.taxi_order_cancelled));
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        dialog.show();
    }

    void cancelOrderBtn() {
        UiHelper.showConfirmDialog(this, getString(R.string.taxi_cancel_confirm), new CancelConfirmCallback(this)).show();
    }

    void cancelOrder() {
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.taxi_cancelling));
        CancelOrderTimelyRequest request = new CancelOrderTimelyRequest();
        request.orderId = orderId;
        repository.cancelOrderTimely(request)
                .subscribe(new CancelOrderSuccessHandler(this, dialog), new CancelOrderErrorHandler(this, dialog));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.taxi_service_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.taxi_menu_service) {
            UiHelper.showConfirmDialog(this, getString(R.string.taxi_call_service), new DialPhoneCallback(this)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        pollTimer.cancel();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(successReceiver);
        super.onDestroy();
    }
}
