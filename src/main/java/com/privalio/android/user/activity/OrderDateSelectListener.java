/*
 * Takes the start of the chosen date range. It passes the start, formatted and raw, to the
 * attached ApplyChangeFragment, then hides the date picker.
 */
package com.privalio.android.user.activity;

import android.app.Fragment;

import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.user.fragment.ApplyChangeFragment;

import hirondelle.date4j.DateTime;

class OrderDateSelectListener implements DatePickerFragment.DateRangeListener {
    final FlightOrderDetailActivity activity;

    OrderDateSelectListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChosen(DateTime start, DateTime end) {
        Fragment frag = activity.getFragmentManager().findFragmentByTag("ApplyChangeFragment");
        // With no fragment tagged "ApplyChangeFragment", the date is dropped but the picker still
        // closes. The cast assumes that tag is only used for an ApplyChangeFragment; otherwise a
        // ClassCastException is thrown.
        if (frag != null) {
            ((ApplyChangeFragment) frag).setDate(start.format("YYYY\u5e74MM\u6708DD\u65e5"), start);
        }
        activity.hideDatePicker();
    }
}
