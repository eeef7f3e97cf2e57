/*
 * Finishes a successful passenger save: the loading dialog switches to the save_success message,
 * and then the fragment's callback, if one is set, is told whether the saved passenger was new.
 */
package com.privalio.android.train.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SavePassengerSuccessListener implements Action1<SavePassengerListResponse> {
    final TrainModifyPassengerFragment passengerFragment;
    final ProgressDialogFragment loadingDialog;

    SavePassengerSuccessListener(TrainModifyPassengerFragment passengerFragment, ProgressDialogFragment loadingDialog) {
        this.passengerFragment = passengerFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(SavePassengerListResponse savePassengerListResponse) {
        showSaveSuccess(savePassengerListResponse);
    }

    public void showSaveSuccess(SavePassengerListResponse response) {
        loadingDialog.showSuccess(passengerFragment.getString(R.string.save_success));
        // The callback receives isNew as the fragment holds it at this moment, so the flag must
        // still describe the save that just finished.
        if (passengerFragment.callback != null) {
            passengerFragment.callback.onSaveResult(passengerFragment.isNew);
        }
    }
}
