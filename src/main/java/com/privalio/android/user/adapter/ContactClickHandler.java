/*
 * Forwards a tap on a contact row's data area to the adapter's ContactClickListener with the model
 * captured at bind time. The listener is read at tap time, and nothing happens while none is set.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.business.account.ContactModel;

class ContactClickHandler implements View.OnClickListener {
    private ContactAdapter adapter;
    private ContactModel contact;

    public ContactClickHandler(ContactAdapter adapter, ContactModel contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if (adapter.contactClickListener != null) {
            adapter.contactClickListener.onContactClick(contact);
        }
    }
}
