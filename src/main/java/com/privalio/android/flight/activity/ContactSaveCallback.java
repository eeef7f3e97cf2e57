/*
 * Reports the outcome of saving a contact in a snackbar on the window's content view. After a
 * successful save it also hides and empties the contact list and asks the activity to reload it.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.flight.order.ContactPassengerHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.StringUtils;

class ContactSaveCallback implements ContactPassengerHelper.ResultCallback {
    final FlightContactorActivity activity;

    ContactSaveCallback(FlightContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String error) {
        if (success) {
            UiHelper.showSnackbarRes(activity.getWindow().getDecorView().findViewById(android.R.id.content)
                    , R.string.save_success);
            // Hiding and clearing first keeps the stale rows out of view and starts the reload
            // from an empty adapter.
            activity.mListViewFlightContactor.setVisibility(View.GONE);
            activity.contactAdapter.clear();
            activity.refreshList();
        } else {
            // Falls back to the localized save-failed string when no message came back.
            if (StringUtils.isEmpty(error)) {
                error = activity.getString(R.string.save_failed);
            }
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content)
                    , error);
        }
    }
}
