/*
 * On confirmation, passes the bind-time position to the adapter's ContactDeleteListener. The
 * adapter itself removes nothing, and without a listener the confirmation has no effect.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.fragment.MessageDialogFragment;

class ContactDeleteConfirmListener implements MessageDialogFragment.ConfirmCallback {
    private int position;
    private ContactAdapter adapter;

    public ContactDeleteConfirmListener(ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onDelete(position);
        }
    }
}
