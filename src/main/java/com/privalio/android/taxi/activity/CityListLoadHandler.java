/*
 * Receives the loaded city list for the booking screen. It caches the list on the activity and
 * gives it to the city adapter for display.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

class CityListLoadHandler implements rx.functions.Action1<ArrayList<TaxiCityModel>> {
    final TaxiBookingActivity activity;

    CityListLoadHandler(TaxiBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ArrayList<TaxiCityModel> taxiCityModels) {
        handleCityList(taxiCityModels);
    }

    public void handleCityList(ArrayList<TaxiCityModel> taxiCityModels) {
        //缓存城市列表
        activity.cityList = taxiCityModels;
        activity.cityAdapter.setCities(taxiCityModels);
        // the start's address may have come before the list
        if (activity.fromCity == null) {
            activity.fromCity = activity.cityOf(activity.fromPoi);
        }
    }
}
