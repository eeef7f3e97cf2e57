/*
 * Dismiss listener for the saved-passenger dialog, which reaches the save listener through its
 * SavePassengerSuccessAction owner.
 */
package com.privalio.android.fragment;

import android.content.DialogInterface;

/**
 * Runs once the success progress dialog closes and tells the listener, if one is set, that the
 * passenger was saved.
 */
class PassengerSavedDismissListener implements DialogInterface.OnDismissListener {
    final SavePassengerSuccessAction owner;

    PassengerSavedDismissListener(SavePassengerSuccessAction owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no listener set, dismissing the dialog does nothing more.
        if (owner.owner.saveListener != null) {
            owner.owner.saveListener.onPassengerSaved();
        }
    }
}
