/*
 * Runs a place search on every text change, except when the text already equals the selected place
 * for the active mode.
 */
package com.privalio.android.taxi.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PoiSearchTextWatcher implements TextWatcher {
    final TaxiBookingActivity activity;

    PoiSearchTextWatcher(TaxiBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: in pickup mode with fromPoi set, text equal to fromPoi.toString() makes the
        // test true, so no search runs. If fromMode is true but fromPoi is null, the else branch
        // compares against toPoi instead.
        if (activity.fromMode && activity.fromPoi != null
                ? s.toString().equals(activity.fromPoi.toString())
                : activity.toPoi != null && s.toString().equals(activity.toPoi.toString())) {
            return;
        }
        activity.searchPoi(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
