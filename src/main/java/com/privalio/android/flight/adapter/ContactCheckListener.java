/*
 * Toggles one contact in the adapter's selected list when its row checkbox changes, then sets the
 * box to match.
 */
package com.privalio.android.flight.adapter;

import android.widget.CompoundButton;

import com.privalio.android.business.account.ContactModel;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ContactAdapter.ContactViewHolder holder;
    final ContactModel contact;
    final ContactAdapter adapter;

    ContactCheckListener(ContactAdapter adapter, ContactModel contact, ContactAdapter.ContactViewHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The branch is chosen from current membership, not from isChecked. Either branch leaves
        // the list and the box in agreement.
        if (adapter.containsContact(contact)) {
            adapter.removeContact(contact);
            holder.checkBox.setChecked(false);
        }
        else {
            adapter.contacts.add(contact);
            holder.checkBox.setChecked(true);
        }
    }
}
