/*
 * Handles the result of loading contacts. On success it hides the loading view and appends the
 * helper's fetched results to the contact adapter. On failure it reports through the activity's
 * error handler.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.flight.order.ContactPassengerHelper;
import com.privalio.android.util.StringUtils;

class ContactListCallback implements ContactPassengerHelper.ResultCallback {
    final FlightContactorActivity activity;

    ContactListCallback(FlightContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String error) {
        if (success) {
            activity.hideLoading();
            activity.contactAdapter.addAll(activity.contactHelper.contactResponse.results);
        } else {
            // An empty or null message is replaced by a fixed fallback text, so the error is never
            // shown blank.
            if (StringUtils.isEmpty(error)) {
                error = "获取数据失败";
            }
            activity.getErrorHandler().showErrorByCode(activity.contactHelper.contactCount, error, false);
        }
    }
}
