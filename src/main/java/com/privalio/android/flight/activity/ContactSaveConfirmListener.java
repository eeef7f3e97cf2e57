/*
 * Runs when the contact edit dialog is confirmed and acts only if the activity's form passes
 * validation. It copies the name and phone fields into a contact, dismisses the dialog and saves
 * that contact. A null originalContact means a new contact, so the fields go into editedContact.
 * Otherwise the existing contact is updated and first mirrored into the matching adapter rows.
 */
package com.privalio.android.flight.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.StringUtils;

class ContactSaveConfirmListener implements UiHelper.ConfirmCallback {
    final FlightContactorActivity activity;
    final ContactModel originalContact;
    final ContactModel editedContact;

    ContactSaveConfirmListener(FlightContactorActivity activity, ContactModel originalContact, ContactModel editedContact) {
        this.activity = activity;
        this.originalContact = originalContact;
        this.editedContact = editedContact;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // If validation fails, nothing is copied or saved and the dialog stays open.
        if (activity.isFormValid()) {
            if (originalContact == null) {
                editedContact.userName = activity.nameEdit.getText().toString();
                editedContact.mobilephone = activity.phoneEdit.getText().toString();


                activity.editDialog.dismiss();
                activity.saveContact(editedContact);

            } else {
                originalContact.userName = activity.nameEdit.getText().toString();
                originalContact.mobilephone = activity.phoneEdit.getText().toString();


                // Rows match on a non-empty equal uId. Every row sharing the edited contact's uId
                // gets the new name and phone before the list is redrawn.
                for (ContactModel contact : activity.contactAdapter.getContacts()) {
                    if (!StringUtils.isEmpty(contact.uId)
                            && contact.uId.equals(originalContact.uId)) {
                        contact.userName = originalContact.userName;
                        contact.mobilephone = originalContact.mobilephone;
                    }
                }
                activity.contactAdapter.notifyDataSetChanged();
                activity.editDialog.dismiss();
                activity.saveContact(originalContact);


            }
        }
    }
}
