/*
 * Applies a successful save of a passenger contact. It shows a success message on the loading
 * dialog and closes the activity's progress dialog. Then it either updates the edited row in place
 * or reloads the contacts; the model given at construction decides which path runs.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class SavePassengerResponseHandler implements rx.functions.Action1<SavePassengerListResponse> {
    final SelectContactActivity activity;
    final ProgressDialogFragment loadingFragment;
    final ContactModel model;

    SavePassengerResponseHandler(SelectContactActivity activity, ProgressDialogFragment loadingFragment, ContactModel model) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
        this.model = model;
    }

    @Override
    public void call(SavePassengerListResponse response) {
        handleResponse(response);
    }

    public void handleResponse(SavePassengerListResponse response) {
        loadingFragment.showSuccess(activity.getString(R.string.save_success));
        activity.progressDialog.dismiss();
        // A nonzero passengerID means an existing contact. model.index selects its row in the
        // adapter, and the current name and phone inputs are copied into it; for example, index 2
        // updates the third contact.
        if (model.passengerID != 0) {
            ContactModel contactModel = activity.contactAdapter.getContacts().get(model.index);
            contactModel.userName = activity.nameInput.getText().toString();
            contactModel.mobilephone = activity.phoneInput.getText().toString();
            // Redraws the list after the row's fields have been changed.
            activity.contactAdapter.notifyDataSetChanged();
        } else {
            // A new contact (passengerID 0) has no row yet, so the contacts are reloaded and the
            // passengers are fetched again for the user's corpID.
            activity.reloadContacts();
            activity.loadPassengers(activity.userInfo.corpID);
        }
    }
}
