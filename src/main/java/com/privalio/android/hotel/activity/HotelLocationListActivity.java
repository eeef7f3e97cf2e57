/*
 * Lets the user switch between a business-area list and a district list inside one container, with
 * the active tab coloured blue and the other black. One listener object serves both tabs; each tap
 * builds a fresh list fragment with a callback and swaps it into the container. The city id and
 * earlier selection come from the launching intent through the two getters, which return defaults
 * when an extra is absent.
 */
package com.privalio.android.hotel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.hotel.fragment.HotelBusinessListFragment;
import com.privalio.android.hotel.fragment.HotelCantonListFragment;

/**
 * Picks a business area or a district of a city for the hotel list. Extras: "cityId" and
 * "selected" (the id chosen before); the choice returns as "model" with result code 1.
 */
public class HotelLocationListActivity extends BaseActivity {

    TextView businessTab;
    TextView cantonTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_location_list_layout);
        initToolbar();
        businessTab = (TextView) findViewById(R.id.business_view);
        cantonTab = (TextView) findViewById(R.id.canton_view);
        // The listener keeps a reference to this activity and reads both tab fields on every tap,
        // so those fields must be assigned before any tap reaches it.
        LocationSelectListener listener = new LocationSelectListener(this);
        businessTab.setOnClickListener(listener);
        cantonTab.setOnClickListener(listener);
        // Runs the tap handler once by hand so that the business list and its tab colours are the
        // opening state; without this call the container stays empty until a tab is tapped.
        listener.onClick(businessTab);
    }

    public int getCityId() {
        // Gives 0 when the launching intent carries no "cityId" extra.
        return getIntent().getIntExtra("cityId", 0);
    }

    public String getSelectedBusiness() {
        // Gives null when no earlier choice was passed in.
        return getIntent().getStringExtra("selected");
    }

    /**
     * Switches between the business area and district lists; both hand the chosen item back
     * through this activity.
     */
    public static class LocationSelectListener implements View.OnClickListener {
        final HotelLocationListActivity activity;

        LocationSelectListener(HotelLocationListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Any view other than the business tab, which here can only be the district tab,
            // selects the district list.
            boolean business = v.getId() == R.id.business_view;
            activity.businessTab.setTextColor(activity.getResources().getColor(business ? R.color.blue : R.color.black));
            activity.cantonTab.setTextColor(activity.getResources().getColor(business ? R.color.black : R.color.blue));
            if (business) {
                HotelBusinessListFragment fragment = new HotelBusinessListFragment();
                fragment.setListener(new BusinessListCallback(this));
                // Each tap builds a new fragment, even on the tab already showing, and replace
                // drops whichever list was there before; commitAllowingStateLoss lets the switch
                // happen after the activity's state has been saved.
                activity.getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, fragment, HotelBusinessListFragment.TAG).commitAllowingStateLoss();
            } else {
                HotelCantonListFragment fragment = new HotelCantonListFragment();
                fragment.setListener(new CantonListCallback(this));
                activity.getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, fragment, HotelCantonListFragment.TAG).commitAllowingStateLoss();
            }
        }
    }
}
