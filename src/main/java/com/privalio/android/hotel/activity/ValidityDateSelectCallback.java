/*
 * Writes a picked card validity date as year-month with the month zero-padded to two digits:
 * monthOfYear 7 gives "-07", 11 gives "-11".
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.fragment.CardValidityDateFragment;

class ValidityDateSelectCallback implements CardValidityDateFragment.OnValidityDateSelectedListener {

    final HotelOrderActivity activity;

    ValidityDateSelectCallback(HotelOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onValidityDateSelected(int year, int monthOfYear) {
        activity.mValidityDate.setText("" + year + "-" + (monthOfYear >= 10 ? "" + monthOfYear : "0" + monthOfYear));
    }
}
