/*
 * Applies a city picked in the city fragment to the leg being edited, then clears the search box
 * and closes the list.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.taxi.fragment.TaxiCityFragment;

class CitySelectedListener implements TaxiCityFragment.CitySelectListener {
    final TaxiFillOrderActivity activity;

    CitySelectedListener(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(TaxiCityModel cityModel) {
        // isDepartMode decides whether the pick becomes departCity or arriveCity. Both branches
        // show the name in the same mTvCityView.
        if (activity.isDepartMode) {
            activity.departCity = cityModel;
            activity.mTvCityView.setText(cityModel.name);
        } else {
            activity.arriveCity = cityModel;
            activity.mTvCityView.setText(cityModel.name);
        }
        // The search text is cleared before the list is hidden.
        activity.mEditSearchView.setText("");
        activity.showInput(activity.mTvCityView);
        activity.hideCityList();
    }
}
