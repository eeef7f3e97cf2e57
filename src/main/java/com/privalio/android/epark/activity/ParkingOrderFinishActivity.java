/*
 * Screen for a finished parking order. It reads the order from the "data" extra, shows the order's
 * status description, and opens ParkOrderDetailActivity for the same order on tap.
 */
package com.privalio.android.epark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.epark.ResultModel;
import com.privalio.android.user.activity.ParkOrderDetailActivity;

/**
 * The parking order is finished (extra "data", the order's ResultModel); its details are one tap
 * away.
 */
public class ParkingOrderFinishActivity extends BaseActivity {
    @Bind(R.id.park_status)
    TextView statusText;

    ResultModel order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.park_finish_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.trainpark_order_finished);
        // Requires a "data" extra holding a ResultModel whose orderDetail is set; both are
        // dereferenced at once.
        order = (ResultModel) getIntent().getSerializableExtra("data");
        statusText.setText(order.orderDetail.statusDescription);
    }

    @OnClick(R.id.order_detail)
    void toParkingDetail() {
        Intent intent = new Intent(this, ParkOrderDetailActivity.class);
        // The detail screen receives only the order number, under the "park" key, not the whole
        // model.
        intent.putExtra("park", order.orderDetail.orderNumber);
        startActivity(intent);
    }
}
