/*
 * Passes the adapter position of a contact the user deletes straight to
 * SelectContactActivity.deleteContact, without checking it here.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.user.adapter.ContactAdapter;

class ContactPositionListener implements ContactAdapter.ContactDeleteListener {
    final SelectContactActivity activity;

    ContactPositionListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        activity.deleteContact(position);
    }
}
