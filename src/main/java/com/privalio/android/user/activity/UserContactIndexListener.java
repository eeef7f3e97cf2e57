/*
 * Receives delete requests from the contact adapter and passes the contact id on to the activity's
 * deleteContact.
 */
package com.privalio.android.user.activity;

import com.privalio.android.user.adapter.ContactAdapter;

class UserContactIndexListener implements ContactAdapter.ContactDeleteListener {

    final UserContactActivity activity;

    UserContactIndexListener(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int contactID) {
        activity.deleteContact(contactID);
    }
}
