/*
 * Forwards search-button taps to searchBtnClick on the flight information activity, with repeated
 * taps filtered by the ButterKnife base class.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final TaxiFlightInformationActivity$$ViewBinder binder;
    final TaxiFlightInformationActivity activity;

    SearchClickListener(TaxiFlightInformationActivity$$ViewBinder binder, TaxiFlightInformationActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The base class calls doClick only for taps it does not filter out as rapid repeats.
     */
    @Override
    public void doClick(View view)
    {
        this.activity.searchBtnClick(view);
    }
}
