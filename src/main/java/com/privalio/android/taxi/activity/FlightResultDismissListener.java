/*
 * Dismiss listener for a lookup with exactly one match: it returns flightList's first entry with
 * result code 522, finishes the activity and saves that flight.
 */
package com.privalio.android.taxi.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privalio.android.helper.AddressHelper;

class FlightResultDismissListener implements DialogInterface.OnDismissListener{

    final FlightCheckCallback parent;

    FlightResultDismissListener(FlightCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 只有一项时返回结果
        Intent data = new Intent();
        // Index 0 is valid because FlightCheckCallback installs this listener only when flightList
        // has one entry.
        data.putExtra("flightDynamic", parent.activity.flightList.get(0));
        parent.activity.setResult(522, data);
        parent.activity.finish();
        new AddressHelper(parent.activity).saveFlight(parent.activity.flightList.get(0));
    }
}
