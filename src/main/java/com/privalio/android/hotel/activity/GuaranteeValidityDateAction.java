/*
 * Writes the chosen card validity date into the activity's date field as the year, a dash and a
 * two-digit month: month 3 ends the text in "-03", month 11 in "-11".
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.fragment.CardValidityDateFragment.OnValidityDateSelectedListener;

class GuaranteeValidityDateAction implements OnValidityDateSelectedListener {

    final HotelGuaranteeActivity activity;


    GuaranteeValidityDateAction(HotelGuaranteeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onValidityDateSelected(int year, int month) {
        activity.mValidityDate.setText(year + "-" + (month >= 10 ? month + "" : ("0" + month)));
    }

}
