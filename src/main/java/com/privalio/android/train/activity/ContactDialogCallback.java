/*
 * Button callback for the contact dialog. Cancel just closes it. Confirm validates the name and
 * mobile fields, then either builds a new contact or updates the one being edited, and hands it to
 * the activity to save.
 */
package com.privalio.android.train.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.ContactModel;

class ContactDialogCallback extends MaterialDialog.ButtonCallback {

    final ContactModel contact;
    final TrainContactorActivity activity;

    ContactDialogCallback(TrainContactorActivity activity, ContactModel contact) {
        this.contact = contact;
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        // When checkInput fails, the dialog stays open so the user can correct the fields.
        if (activity.checkInput()) {
            // A null contact means the dialog was opened to add an entry rather than to edit one.
            if (contact == null) {
                final ContactModel contactModel = new ContactModel();
                contactModel.userName = activity.nameEdit.getText().toString();
                contactModel.mobilephone = activity.mobileEdit.getText().toString();
                materialDialog.dismiss();

                activity.saveContact(contactModel);

            } else {
                contact.userName = activity.nameEdit.getText().toString();
                contact.mobilephone = activity.mobileEdit.getText().toString();
                // The contact is changed in place, so the list is refreshed to show the new values
                // before the save goes out.
                activity.contactAdapter.notifyDataSetChanged();
                materialDialog.dismiss();
                activity.saveContact(contact);
            }
        }
    }
}
