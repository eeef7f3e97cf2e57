/*
 * After a contact save succeeds, shows a success snackbar, hides and clears the contact list, and
 * reloads the contacts.
 */
package com.privalio.android.train.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.helper.UiHelper;

import rx.functions.Action1;

class SavePassengerSuccessAction implements Action1 {

    final TrainContactorActivity activity;

    SavePassengerSuccessAction(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onSaveSuccess((SavePassengerListResponse) o);
    }

    public void onSaveSuccess(SavePassengerListResponse response) {
        UiHelper.showSnackbarRes(activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.save_success);
        activity.mTrainContactList.setVisibility(View.GONE);
        // Clearing first matters because the loaded handler adds to the adapter rather than
        // replacing its contents, so the old entries would otherwise appear twice.
        activity.contactAdapter.clear();
        activity.reloadContacts();
    }
}
