/*
 * Opens a tapped contact in the edit form, clearing editMode first and changing the action bar to
 * the edit-contact title.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.user.adapter.ContactAdapter;

class UserContactEditListener implements ContactAdapter.ContactClickListener {

    final UserContactActivity activity;

    UserContactEditListener(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactClick(ContactModel contact) {
        activity.editMode = false;
        activity.showEditContact(contact);
        activity.getSupportActionBar().setTitle(R.string.user_editConact);
    }
}
