/*
 * Confirms the employee selection: copies the fragment's selected persons into PassengerBook's
 * shared list, then either warns that nobody is chosen or runs the fragment's selection callback.
 */
package com.privalio.android.common.fragment;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.helper.UiHelper;

import java.util.ArrayList;

class SelectPassengerClickListener implements View.OnClickListener {
    final EmployeeListFragment owner;

    SelectPassengerClickListener(EmployeeListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<PersonModel> list = PassengerBook.getInstance().passengers;
        if (owner.selectedPersons != null) {
            // The shared list's contents are replaced in place, so every holder of PassengerBook's
            // list sees the new selection.
            list.clear();
            list.addAll(owner.selectedPersons);
        }

        // For an empty selection, a snackbar asks the user to pick a passenger, with hotel wording
        // when passengerType is 1, and the callback is not run.
        if (list == null || list.size() == 0) {
            int resId;
            if (owner.passengerType == 1) {
                resId = R.string.select_hotel_passenger;
            }
            else {
                resId = R.string.select_passenger;
            }

            UiHelper.showSnackbarRes(owner.getActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                    resId);

            return;
        }

        // When no callback is set, the click only updates PassengerBook.
        if (owner.selectCallback != null) {
            owner.selectCallback.execute();
        }

    }
}
