/*
 * Rx success handler for a loaded city list: it keeps the list on the fill-order activity and
 * passes it to taxiApi.saveCities.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

class CityListCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;

    CityListCallback(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives an Object, so the cast assumes the stream emits an ArrayList of
        // TaxiCityModel.
        handleCityList((ArrayList<TaxiCityModel>) o);
    }


    public void handleCityList(final ArrayList<TaxiCityModel> cityList) {
        activity.cityList = cityList;
        activity.taxiApi.saveCities(cityList);
    }
}
