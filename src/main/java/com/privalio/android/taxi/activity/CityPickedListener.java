/*
 * Reacts to a city tap by running CityPickedRunnable 300 ms later on a Handler bound to the
 * calling thread's looper, instead of switching views at once.
 */
package com.privalio.android.taxi.activity;

import android.os.Handler;

import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.taxi.adapter.CityAdapter;

class CityPickedListener implements CityAdapter.CitySelectListener {
    final TaxiPickAirportActivity activity;

    CityPickedListener(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(TaxiCityModel city) {
        Handler handler = new Handler();
        handler.postDelayed(new CityPickedRunnable(this, city), 300);
    }
}
