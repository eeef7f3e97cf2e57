/*
 * Runs when the success dialog closes after a save. For a newly added passenger that is not of
 * type 2, takes the first returned id if there is one and appends the passenger to the shared
 * book. It then tells the result listener whether this was an add.
 */
package com.privalio.android.fragment;

import android.content.DialogInterface;

import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.device.PassengerBook;

final class SaveDismissListener implements DialogInterface.OnDismissListener {
    final SavePassengerCallback callback;
    final SavePassengerListResponse response;

    SaveDismissListener(SavePassengerCallback callback, SavePassengerListResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback.fragment.isAdd && callback.fragment.passengerType != 2) {
            // A null or empty id list leaves passengerId as it was, and the passenger is still
            // added.
            if (response.pIds != null && response.pIds.size()>0){
                callback.fragment.passenger.passengerId = response.pIds.get(0);
            }
            PassengerBook.getInstance().passengers.add(callback.fragment.passenger);
        }

        if(callback.fragment.resultListener != null) {
            callback.fragment.resultListener.onRefreshResult((callback.fragment.isAdd));
        }
    }
}
