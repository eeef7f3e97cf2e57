/*
 * Once the user confirms, looks up the passengerId at the stored position in the adapter's current
 * list and starts deletePassenger for that id and position.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.fragment.MessageDialogFragment;

class PassengerDeleteListener implements MessageDialogFragment.ConfirmCallback {

    final PassengerAdapter adapter;
    final int position;

    PassengerDeleteListener(PassengerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        adapter.deletePassenger(adapter.passengers.get(position).passengerId, position);
    }
}
