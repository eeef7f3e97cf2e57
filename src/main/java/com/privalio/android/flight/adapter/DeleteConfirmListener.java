/*
 * Once the user confirms, starts the adapter's delete for the stored position. It also closes the
 * row's swipe layout so the delete button is hidden again.
 */
package com.privalio.android.flight.adapter;

import com.privalio.android.fragment.MessageDialogFragment;

class DeleteConfirmListener implements MessageDialogFragment.ConfirmCallback {

    final int position;
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        clickListener.adapter.deleteAddress(position);
        clickListener.holder.swipeLayout.close();
    }
}
