/*
 * After the result dialog of a lookup that did not return exactly one flight closes, this shows
 * the flight list on the parent callback's activity.
 */
package com.privalio.android.taxi.activity;

import android.content.DialogInterface;

class RefreshDismissListener implements DialogInterface.OnDismissListener{
    final FlightCheckCallback parent;

    RefreshDismissListener(FlightCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.showFlightList();
    }
}
