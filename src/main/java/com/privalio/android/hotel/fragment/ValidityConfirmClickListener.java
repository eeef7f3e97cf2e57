package com.privalio.android.hotel.fragment;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * Reports the picked year and month on OK.
 */
class ValidityConfirmClickListener implements DialogInterface.OnClickListener {

    final CardValidityDateFragment fragment;
    final NumberPicker yearPicker;
    final NumberPicker monthPicker;

    /**
     * Instantiates a new Validity confirm click listener.
     *
     * @param fragment    the fragment
     * @param yearPicker  the year picker
     * @param monthPicker the month picker
     */
    ValidityConfirmClickListener(CardValidityDateFragment fragment, NumberPicker yearPicker, NumberPicker monthPicker) {
        this.fragment = fragment;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.listener != null) {
            // Values are raw picker values. The month is 1 to 12 and is not zero-padded here.
            fragment.listener.onValidityDateSelected(yearPicker.getValue(), monthPicker.getValue());
        }
    }
}
