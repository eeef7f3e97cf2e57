/*
 * Receives the city picked in TaxiCityFragment and stores it in the field for the current mode,
 * airportCity or selectedCity. Both branches show the name in the same mTvCityView, then the
 * activity shows input again and refreshes the city display and the place-order button, in that
 * order.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.taxi.fragment.TaxiCityFragment;

class CitySelectCallback implements TaxiCityFragment.CitySelectListener {
        final TaxiPickAirportActivity activity;

        CitySelectCallback(TaxiPickAirportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCitySelected(TaxiCityModel city) {
            if (activity.isAirportMode) {
                activity.airportCity = city;
                activity.mTvCityView.setText(city.name);
            } else {
                activity.selectedCity = city;
                activity.mTvCityView.setText(city.name);
            }
            activity.showInput(activity.mTvCityView);
            activity.updateCityDisplay();
            activity.refreshPlaceOrderButton();
        }
    }
