/*
 * A Butter Knife click listener for the city view of TaxiPickAirportActivity; the debouncing base
 * class drops taps that arrive before its re-enable runs on the main thread, and doClick only
 * calls the activity's cityView().
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that opens the city picker for the city trip.
 */
class CityViewClickListener extends DebouncingOnClickListener {
    final TaxiPickAirportActivity$$ViewBinder viewBinder;
    final TaxiPickAirportActivity activity;

    CityViewClickListener(TaxiPickAirportActivity$$ViewBinder viewBinder, TaxiPickAirportActivity activity) {
      this.viewBinder = viewBinder;
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.cityView();
    }
  }
