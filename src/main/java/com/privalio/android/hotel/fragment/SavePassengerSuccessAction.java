/*
 * Rx success handler for saving a passenger: it shows a success message on the progress dialog,
 * records a newly created passenger, then tells the fragment's listener.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.fragment.PersonListFragment;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SavePassengerSuccessAction implements Action1<SavePassengerListResponse> {
    final ProgressDialogFragment callback;
    final HotelModifyPassengerFragment fragment;

    SavePassengerSuccessAction(HotelModifyPassengerFragment hotelmodifypassengerfragment, ProgressDialogFragment progressdialogfragment) {
        fragment = hotelmodifypassengerfragment;
        callback = progressdialogfragment;
    }

    @Override
    public void call(SavePassengerListResponse t) {
        handleSaveSuccess(t);
    }

    public void handleSaveSuccess(SavePassengerListResponse data) {
        callback.showSuccess(fragment.getString(R.string.save_success));
        // For a new passenger, the first id in pIds becomes its passengerId, the host is asked to
        // validate passengers when a fragment tagged PersonListFragment exists, and the passenger
        // joins the shared PassengerBook list.
        if (fragment.isNewPassenger) {

            if (data.pIds != null && data.pIds.size() > 0) {
                fragment.passenger.passengerId = data.pIds.get(0).intValue();
            }

            if (fragment.getFragmentManager().findFragmentByTag("PersonListFragment") != null) {
                PersonListFragment frag = (PersonListFragment) fragment.getActivity();
                frag.validatePassengers(888);
            }

            PassengerBook.getInstance().passengers.add(fragment.passenger);
        }
        // The listener runs for new and edited passengers alike.
        if (fragment.listener != null)
            fragment.listener.onPassengerModified();
    }
}
