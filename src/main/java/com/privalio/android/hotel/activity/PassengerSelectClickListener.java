/*
 * Click listener for a person row. Until the activity has a cost center, it refuses the pick and
 * shows a snackbar. Otherwise it reads the PersonModel from the clicked view's tag, records it as
 * selectedPerson, passes the list to setPassengers and updates the selection.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import com.privalio.android.business.account.PersonModel;
import com.privalio.android.helper.UiHelper;

import java.util.ArrayList;

class PassengerSelectClickListener implements View.OnClickListener {
    final HotelOrderActivity activity;
    final ArrayList personList;

    PassengerSelectClickListener(HotelOrderActivity activity, ArrayList personList){
        this.activity=activity;
        this.personList=personList;
    }

    @Override
    public void onClick(View v) {
        // Checked before anything is stored, so a refused click leaves selectedPerson unchanged.
        if(!activity.hasCostCenter())
        {
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),"请先选择出行人的费用归属");
            return;
        }

        // The clicked view must carry a PersonModel tag; any other tag type fails the cast.
        PersonModel model=(PersonModel)v.getTag();
        activity.selectedPerson=model;
        activity.setPassengers(personList);
        activity.updateSelectedPerson();
    }
}
