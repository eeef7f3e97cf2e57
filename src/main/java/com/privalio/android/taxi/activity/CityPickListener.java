/*
 * Applies a city chosen in the picker to the booking activity. fromMode decides whether it becomes
 * the pickup or the drop-off city, and in both cases its name goes into the same city view.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.taxi.fragment.CityPickerFragment;

class CityPickListener implements CityPickerFragment.CitySelectListener {
    final TaxiBookingActivity activity;

    CityPickListener(TaxiBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(TaxiCityModel model) {
        //选中了城市
        if (activity.fromMode) {
            activity.fromCity = model;
            activity.mTvCityView.setText(model.name);
        } else {
            activity.toCity = model;
            activity.mTvCityView.setText(model.name);
        }
        // The old query is cleared and the search field focused before the keyboard is toggled and
        // the booking state is refreshed.
        activity.mEditSearchView.setText("");
        activity.mEditSearchView.requestFocus();
        UiHelper.toggleKeyboard(activity.mTvCityView);
        activity.refreshBooking();
    }
}
