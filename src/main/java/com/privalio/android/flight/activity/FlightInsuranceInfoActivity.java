/*
 * Only shows the insurance layout under a toolbar; the title is set only when an action bar
 * exists.
 */
package com.privalio.android.flight.activity;

import android.os.Bundle;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;

/**
 * 保险说明: what the flight accident insurance on the order form covers.
 */
public class FlightInsuranceInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_insurance_info_activity);
        initToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.flight_insurance_info_title);
        }
    }
}
