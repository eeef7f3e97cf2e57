/*
 * Runs when the success dialog closes and passes the fragment's isNewAddress flag to its
 * AddressSaveListener; with no listener set, nothing happens.
 */
package com.privalio.android.user.fragment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final SaveSuccessSubscriber subscriber;

    DismissListener(SaveSuccessSubscriber saveSuccessSubscriber) {
        subscriber = saveSuccessSubscriber;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (subscriber.fragment.listener != null) {
            subscriber.fragment.listener.onAddressSaved(
                    subscriber.fragment.isNewAddress);
        }
    }
}
