/*
 * Receives the loaded city list from an Rx stream, stores it on the parking screen and then has
 * the screen apply it.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.business.epark.CityModel;

import java.util.ArrayList;

import rx.functions.Action1;

class CityListCallback implements Action1<Object>
{


    final ParkingActivity activity;

    CityListCallback(ParkingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object o)
    {

        onCitiesLoaded((ArrayList<CityModel>) o);
    }

    public void onCitiesLoaded(ArrayList<CityModel> cities)
    {
        activity.cities = cities;


        // This runs after the field is set, so applyCities sees the new list.
        activity.applyCities();


    }
}
