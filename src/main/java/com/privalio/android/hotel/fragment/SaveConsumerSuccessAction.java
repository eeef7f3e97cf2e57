/*
 * Success callback for HotelConsumerModifyFragment's consumer save. call casts the raw argument to
 * SavePassengerListResponse, and onSaveSuccess reads the fragment's isAdd, person and listener
 * fields directly, so these must be set before the request is sent. The MaterialDialog passed in
 * is only handed on to the listener.
 */
package com.privalio.android.hotel.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.fragment.PersonListFragment;
import com.privalio.android.fragment.ProgressDialogFragment;

/**
 * Handles a successful save. For an added guest it stores the first returned id and appends the
 * person to PassengerBook; for either case it then notifies the listener.
 */
class SaveConsumerSuccessAction implements rx.functions.Action1 {
    final HotelConsumerModifyFragment fragment;
    final ProgressDialogFragment progressDialog;
    final MaterialDialog dialog;

    SaveConsumerSuccessAction(HotelConsumerModifyFragment fragment,ProgressDialogFragment progressDialog,MaterialDialog dialog){
        this.fragment=fragment;
        this.progressDialog=progressDialog;
        this.dialog=dialog;
    }

    @Override
    public void call(Object o) {
        onSaveSuccess((SavePassengerListResponse)o);
    }

    public void onSaveSuccess(SavePassengerListResponse result){

        // Success is shown first, whether or not any ids came back.
        progressDialog.showSuccess(fragment.getString(R.string.save_success));
        if(fragment.isAdd){
            // With no ids, the person is still added below and keeps whatever passengerId it
            // already had.
            if(result.pIds!=null&&result.pIds.size()>0){

                fragment.person.passengerId=result.pIds.get(0);

            }

            // Casts the hosting activity to PersonListFragment whenever a fragment with that tag
            // exists. The value 888 matches REQUEST_CODE_PERSON_LIST.
            if(fragment.getFragmentManager().findFragmentByTag("PersonListFragment")!=null){
                ((PersonListFragment)fragment.getActivity()).validatePassengers(888);
            }

            // The same person object is added, so it carries the id set above when one was
            // returned.
            PassengerBook.getInstance().passengers.add(fragment.person);

        }



        if(fragment.listener!=null){
            fragment.listener.onConfirm(dialog);
        }
    }

}
