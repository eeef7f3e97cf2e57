/*
 * On confirmation, starts the adapter's delete request for the captured position, then closes the
 * swiped row through the holder kept by the delete click handler, so the row slides shut while the
 * request is sent.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.fragment.MessageDialogFragment;

class AddressDeleteConfirmListener implements MessageDialogFragment.ConfirmCallback {
    private int position;
    private AddressDeleteClickHandler handler;

    public AddressDeleteConfirmListener(AddressDeleteClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        handler.adapter.deleteAddress(position);
        handler.holder.swipeLayout.close();
    }
}
