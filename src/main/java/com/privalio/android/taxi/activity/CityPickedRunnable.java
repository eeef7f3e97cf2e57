/*
 * Applies a picked city on the activity. It records the city, shows its name, clears the airport
 * search text and swaps the city list for the airport list. It then updates the shown-list flags
 * and the title, and finally requests that city's airports.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiCityModel;

class CityPickedRunnable implements Runnable {
    final CityPickedListener owner;
    final TaxiCityModel model;

    CityPickedRunnable(CityPickedListener owner, TaxiCityModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        this.owner.activity.selectedCity = this.model;
        this.owner.activity.setCurrentCity(this.model);
        this.owner.activity.mTvAirportCity.setText(this.model.name);
        this.owner.activity.mTvAirportSearch.setText("");
        this.owner.activity.cityListLayout.setVisibility(View.GONE);
        this.owner.activity.mRecViewAirportList.setVisibility(View.VISIBLE);
        // The two flags are flipped to match the swapped visibility above.
        this.owner.activity.isAirportListShown = true;
        this.owner.activity.isCityListShown = false;
        this.owner.activity.getSupportActionBar().setTitle(this.owner.activity.getString(R.string.taxi_select_airport));
        // The airport request runs last, after the airport list view is already visible.
        this.owner.activity.requestAirportList(model);
    }
}
