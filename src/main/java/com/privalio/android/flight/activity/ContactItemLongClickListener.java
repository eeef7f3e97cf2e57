/*
 * Opens a dialog for the long-pressed contact and keeps a reference to it in the activity's
 * contactDialog field.
 */
package com.privalio.android.flight.activity;

import android.view.View;
import android.widget.AdapterView;

import com.privalio.android.business.account.ContactModel;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FlightContactorActivity activity;

    ContactItemLongClickListener(FlightContactorActivity activity) {
		this.activity = activity;
	}

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {

        activity.contactDialog = activity.createContactDialog(activity.contactAdapter.getItem(position));
        activity.contactDialog.show();
        // Returning true consumes the long press, so the row's click listener does not also toggle
        // the contact.
        return true;
    }
}
