/*
 * Receives the loaded city list for PickCarActivity.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.business.epark.CityModel;

import java.util.ArrayList;

import rx.functions.Action1;

class CityListHandler implements Action1<ArrayList<CityModel>> {
    final PickCarActivity activity;

    CityListHandler(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ArrayList<CityModel> cityModels) {
        onCityListLoaded(cityModels);
    }

    /**
     * The list is filtered by the selected airport before the loading indicator closes, so the
     * indicator stays up until the filtered cities are in place.
     */
    public void onCityListLoaded(ArrayList<CityModel> cityModels) {
        activity.filterCitiesByAirport(cityModels);
        activity.dismissLoading();
    }
}
