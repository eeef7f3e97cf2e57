/*
 * Screen showing where the user meets the driver, with the address and driver phone read once from
 * the launching intent. The address is shown as text; one tap asks for confirmation before
 * ParkRouteDialListener takes over, and another hands the address to a map app as a geo search.
 */
package com.privalio.android.epark.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;

/**
 * The meeting place with the driver (extras "address" and "driverPhone"): call the driver, or
 * open the route to the place in a map.
 */
public class ParkRouteActivity extends BaseActivity {
    @Bind(R.id.park_address)
    TextView addressText;

    String address;
    String driverPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.park_route_layout);
        ButterKnife.bind(this);
        initToolbar();
        // Both extras are read only here, in onCreate; later taps use these copies.
        address = getIntent().getStringExtra("address");
        driverPhoneNumber = getIntent().getStringExtra("driverPhone");
        addressText.setText(address);
    }

    @OnClick(R.id.park_driver_phone)
    void driverPhone() {
        // Nothing is dialled here; the dial step happens only if the user confirms the prompt.
        UiHelper.showConfirmDialog((Context) this, getString(R.string.trainpark_call_driver),
                new ParkRouteDialListener(this)).show();
    }

    @OnClick(R.id.search_btn)
    void searchRouteBtn() {
        // A geo URI with coordinates 0,0 and a q parameter asks the map app to search for the
        // text. Uri.encode escapes spaces and reserved characters, so "Gate 2" becomes "Gate%202".
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }
}
