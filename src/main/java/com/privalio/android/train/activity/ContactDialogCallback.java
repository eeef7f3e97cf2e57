package com.privalio.android.train.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.ContactModel;

/**
 * Dialog buttons: c dismisses; b validates input and then saves a new or edited contact.
 */
class ContactDialogCallback extends MaterialDialog.b {

    final ContactModel contact;
    final TrainContactorActivity activity;

    ContactDialogCallback(TrainContactorActivity activity, ContactModel contact) {
        this.contact = contact;
        this.activity = activity;
    }

    @Override
    public void c(MaterialDialog materialDialog) {
        super.c(materialDialog);
        materialDialog.dismiss();
    }

    @Override
    public void b(MaterialDialog materialDialog) {
        super.b(materialDialog);
        // Invalid input leaves the dialog open.
        if (activity.checkInput()) {
            // A null contact means create a new one; otherwise the existing item is edited in
            // place.
            if (contact == null) {
                final ContactModel contactModel = new ContactModel();
                contactModel.userName = activity.nameEdit.getText().toString();
                contactModel.mobilephone = activity.mobileEdit.getText().toString();
                materialDialog.dismiss();

                activity.saveContact(contactModel);

            } else {
                contact.userName = activity.nameEdit.getText().toString();
                contact.mobilephone = activity.mobileEdit.getText().toString();
                // Refreshes the list first so the edit shows before the save finishes.
                activity.contactAdapter.notifyDataSetChanged();
                materialDialog.dismiss();
                activity.saveContact(contact);
            }
        }
    }
}
