/*
 * Reads the serialized order from the launching intent once in onCreate and fills the status,
 * place and driver rows from it. It keeps the order in a field so the booking button can forward
 * that order's airport, terminal, order number and outbound flight to PickCarActivity. Both photo
 * taps open the same dialog with one fixed drawable; only the dialog title differs.
 */
package com.privalio.android.epark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.epark.ResultModel;

/**
 * The car is parked (extra "data", the order's ResultModel): where and by whom, the car's photos,
 * and booking the pick-up.
 */
public class ParkingSucessActivity extends BaseActivity {
    @Bind(R.id.park_status)
    TextView statusText;
    @Bind(R.id.park_address)
    TextView addressText;
    @Bind(R.id.park_driver_name)
    TextView driverText;

    /**
     * The launching intent must carry a ResultModel under "data" with a non-null orderDetail,
     * because onCreate and bookingBtn read both without checks.
     */
    ResultModel order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.park_success_layout);
        // Binding must come before the setText calls below, or the @Bind fields are still null.
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.trainpark_car_parked);
        order = (ResultModel) getIntent().getSerializableExtra("data");
        statusText.setText(order.orderDetail.statusDescription);
        // Airport and terminal are joined with no separator, so an airport "X" with terminal "T2"
        // shows as "XT2".
        addressText.setText(order.orderDetail.parkedAirport + order.orderDetail.parkedTerminal);
        // orderService can be null while no driver is set, and the driver row then keeps its
        // layout text.
        if (order.orderService != null) {
            driverText.setText(order.orderService.pickMemberName);
        }
    }

    @OnClick(R.id.booking_btn)
    void bookingBtn() {
        Intent intent = new Intent(this, PickCarActivity.class);
        intent.putExtra("pickAirport", order.orderDetail.parkedAirport);
        intent.putExtra("terminalName", order.orderDetail.parkedTerminal);
        intent.putExtra("orderNumber", order.orderDetail.orderNumber);
        intent.putExtra("fltNum", order.orderDetail.goFlightNumber);
        startActivity(intent);
    }

    @OnClick(R.id.image)
    void carFrontPhoto() {
        showPhoto(R.string.trainpark_car_front);
    }

    @OnClick(R.id.image_view)
    void carDashboardPhoto() {
        showPhoto(R.string.trainpark_car_dashboard);
    }

    /**
     * title is a string resource id. A new ImageView is built on each tap, and customView's false
     * means MaterialDialog does not wrap it in a scroll view.
     */
    private void showPhoto(int title) {
        ImageView image = new ImageView(this);
        image.setImageResource(R.drawable.trainpark_car_photo);
        new MaterialDialog.Builder(this).title(title).customView(image, false).positiveText(R.string.ok).show();
    }
}
