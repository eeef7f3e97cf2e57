/*
 * After a passenger is edited in the modify fragment, clears the activity's passenger selection
 * and then refreshes its views.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.fragment.HotelModifyPassengerFragment;

class ModifyPassengerCallback implements HotelModifyPassengerFragment.PassengerModifiedListener {

    final HotelOrderActivity activity;

    ModifyPassengerCallback(HotelOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPassengerModified() {
        activity.resetPassengerSelection();
        activity.refreshViews();
    }
}
