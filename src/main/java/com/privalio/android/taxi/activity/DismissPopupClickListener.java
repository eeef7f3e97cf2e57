/*
 * Closes the booking activity's popup window on click. A click while popupWindow is null does
 * nothing.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final TaxiBookingActivity activity;

    DismissPopupClickListener(TaxiBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
