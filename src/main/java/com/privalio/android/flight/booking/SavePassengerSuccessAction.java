/*
 * On a successful passenger save, shows a success message and may record the passenger in the
 * shared PassengerBook. It then tells the fragment's listener the saveFlag value.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.R;
import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SavePassengerSuccessAction implements Action1 {
    final ModifyPassengerFragment fragment;
    final ProgressDialogFragment dialog;
    SavePassengerSuccessAction(ModifyPassengerFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void call(Object o) {
        onSaveSuccess((SavePassengerListResponse) o);
    }

    public void onSaveSuccess(SavePassengerListResponse r) {
        dialog.showSuccess(fragment.getString(R.string.save_success));
        //记录已保存乘机人
        if (fragment.saveFlag) {
            // A flag of 2 skips recording. Otherwise the first returned id, if any, becomes the
            // passenger's id before it is added to the book.
            if (fragment.flag != 2) {
                if (r.pIds != null && r.pIds.size() > 0) {
                    fragment.passenger.passengerId = r.pIds.get(0);
                }

                PassengerBook.getInstance().passengers.add(fragment.passenger);
            }
        }

        // The listener is told even when saveFlag is false.
        if (fragment.listener != null) {
            fragment.listener.onSaved(fragment.saveFlag);
        }
    }
}
