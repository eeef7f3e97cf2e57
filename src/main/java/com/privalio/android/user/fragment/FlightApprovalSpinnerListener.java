/*
 * Records which spinner entry the user picked on the flight approval fragment, mapping spinner
 * positions to the fragment's spinnerItems list.
 */
package com.privalio.android.user.fragment;

import android.view.View;
import android.widget.AdapterView;

class FlightApprovalSpinnerListener implements AdapterView.OnItemSelectedListener {
    final FlightApprovalOrderListFragment fragment;

    FlightApprovalSpinnerListener(FlightApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the prompt entry
        if (position != 0) {
            // The spinner has one extra leading entry, so position 3 maps to spinnerItems index 2;
            // choosing position 0 leaves the previous selectedItem unchanged.
            fragment.selectedItem = fragment.spinnerItems.get(position - 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
