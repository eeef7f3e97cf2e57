/*
 * Takes the date chosen in the flight date picker, keeps its server-format value on the activity,
 * shows the display text, and closes the picker.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.taxi.fragment.FlightDatePickerFragment;

class BookingTimeSelectListener implements FlightDatePickerFragment.FlightDateSelectListener{
    final TaxiFlightInformationActivity activity;

    BookingTimeSelectListener(TaxiFlightInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String serverTime, String bookingTime) {
        // selectedDate keeps the server string, while the label gets the separate readable
        // bookingTime.
        activity.selectedDate = serverTime;
        activity.mBookingTime.setText(bookingTime);
        activity.hideBookingTimePicker();
    }
}
