/*
 * Stores the hour chosen in the hour picker on the order activity, then refreshes the hour views
 * and then the order summary.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.fragment.HourPickerDialogFragment;

class OrderSelectionListener implements HourPickerDialogFragment.OnHourSelectedListener {

    final HotelOrderActivity activity;

    OrderSelectionListener(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHourSelected(int hour) {
        activity.selectedHour = hour;
        activity.updateHourViews();
        activity.updateOrderSummary();
    }
}
