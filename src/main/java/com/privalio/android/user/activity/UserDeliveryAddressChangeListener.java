/*
 * After an address is saved, updates the edit mode and title and reloads the delivery address
 * list, clearing the form first only when editMode is true.
 */
package com.privalio.android.user.activity;

import com.privalio.android.user.fragment.AddAddressFragment;

class UserDeliveryAddressChangeListener implements AddAddressFragment.AddressSaveListener {

    final UserDeliveryAddressActivity activity;

    UserDeliveryAddressChangeListener(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSaved(boolean editMode) {
        activity.editMode = editMode;
        activity.refreshTitle();
        if (!editMode) {
            activity.refreshList();
        } else {
            activity.resetForm();
            activity.refreshList();
        }
        // The list and progress view are shown whichever branch ran.
        activity.recyclerView.setVisibility(android.view.View.VISIBLE);
        activity.progressView.setVisibility(android.view.View.VISIBLE);
    }
}
