/*
 * Handles a tap on an airport row. It copies the chosen airport's name and coordinates into the
 * see-off or pick-up fields of the activity, which it reaches through the init callback, and puts
 * the name on the matching tab's form. It then closes the airport list and refreshes the order
 * form and the price.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.taxi.AirportListModel;
import com.privalio.android.taxi.adapter.AirportAdapter;

class AirportItemClickListener implements AirportAdapter.AirportSelectListener {
    final PickAirportInitCallback presenter;

    AirportItemClickListener(PickAirportInitCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void select(AirportListModel model) {
        // isSeeOff decides which tab owns the choice, so each tab keeps its own airport name,
        // latitude and longitude.
        if ( this.presenter.activity.isSeeOff) {
            this.presenter.activity.pagerAdapter.getSeeOffFragment().setAirport(model.name);
            this.presenter.activity.seeOffAirportName = model.name;
            this.presenter.activity.seeOffAirportLat = model.lat;
            this.presenter.activity.seeOffAirportLng = model.lng;
        }
        else {
            this.presenter.activity.pagerAdapter.getPickUpFragment().setAirport(model.name);
            this.presenter.activity.pickUpAirportName =model.name;
            this.presenter.activity.pickUpAirportLat = model.lat;
            this.presenter.activity.pickUpAirportLng = model.lng;
        }

        // Clearing the flag and restoring the order title put the screen back into form mode
        // before the list and keyboard are hidden.
        this.presenter.activity.isAirportListShown = false;
        this.presenter.activity.getSupportActionBar().setTitle(this.presenter.activity.getString(R.string.taxi_order_type2));

        this.presenter.activity.mLayoutAirportList.setVisibility(View.GONE);
        this.presenter.activity.hideInput(this.presenter.activity.mEditSearchView);
        this.presenter.activity.refreshOrderForm();
        this.presenter.activity.refreshPrice(true);

    }
}
