/*
 * When a city row is clicked, returns that city to the caller under the extra key "model" with
 * result code 10, then closes the list.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;

import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.taxi.adapter.CityListAdapter;

import java.io.Serializable;

class CityResultListener implements CityListAdapter.OnCityClickListener {
    final TaxiCityListActivity activity;

    CityResultListener(TaxiCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityClick(TaxiCityModel model) {
        Intent data = new Intent();
        // The cast picks the Serializable putExtra overload; it throws ClassCastException at
        // runtime if the model is not Serializable.
        data.putExtra("model", (Serializable) model);
        activity.setResult(10, data);
        activity.finish();
    }
}
