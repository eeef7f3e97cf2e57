/*
 * On dialog dismissal, removes the contact at owner.position from the adapter's list, notifies the
 * adapter and updates the activity's views.
 */
package com.privalio.android.taxi.activity;

import android.content.DialogInterface;

class ListDismissListener implements DialogInterface.OnDismissListener {
    final DeleteMemberCallback owner;

    ListDismissListener(DeleteMemberCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removal looks up the object at the position and then calls remove(Object), which deletes
        // the first equal entry.
        owner.activity.contactAdapter.getContacts().remove(owner.activity.contactAdapter.getContacts().get(owner.position));
        owner.activity.contactAdapter.notifyDataSetChanged();
        owner.activity.updateViews();
    }
}
