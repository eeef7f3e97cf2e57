/*
 * Toggles a tapped contact in or out of the contact adapter's selection list, then redraws the
 * list.
 */
package com.privalio.android.flight.activity;

import android.view.View;
import android.widget.AdapterView;

import com.privalio.android.business.account.ContactModel;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final FlightContactorActivity activity;

	ContactItemClickListener(FlightContactorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		ContactModel model = activity.contactAdapter.getItem(position);
		// Checking membership first keeps a contact from being added twice; a second tap on a
		// selected row removes it instead.
		if (activity.contactAdapter.containsContact(model)) {
			activity.contactAdapter.removeContact(model);
		} else {
			activity.contactAdapter.contacts.add(model);
		}

		activity.contactAdapter.notifyDataSetChanged();
	}
}
