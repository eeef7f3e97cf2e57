/*
 * Acts on the choice made in the travel-type dialog for one room and one price policy on the
 * detail screen. The dialog is closed first, and then the choice code decides what happens. Codes
 * 11 and 33 book directly through onRoomBooked, each with its own condition flags. Code 22 empties
 * the shared passenger list and opens SelectPolicyActivity, passing the condition, room and hotel
 * details as extras. Any other code only closes the dialog.
 */
package com.privalio.android.hotel.activity;

import android.content.Intent;

import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.common.SelectPolicyActivity;
import com.privalio.android.common.fragment.TravelTypeDialogFragment;
import com.privalio.android.device.PassengerBook;

class PolicyChoiceDialogListener implements TravelTypeDialogFragment.OnTravelTypeSelectedListener {

    final HotelDetailActivity activity;

    final TravelTypeDialogFragment choiceFragment;

    final HotelRoomModel model;

    final HotelsRoomPricePolicie policy;

    PolicyChoiceDialogListener(HotelDetailActivity activity, TravelTypeDialogFragment choiceFragment,
                               HotelRoomModel model, HotelsRoomPricePolicie policy) {
        this.activity = activity;
        this.choiceFragment = choiceFragment;
        this.model = model;
        this.policy = policy;
    }

    @Override
    public void onTravelTypeSelected(int type) {
        choiceFragment.dismissDialog();
        switch (type) {
            case 11:
                activity.condition.isAvailableOnly = true;
                activity.condition.sortByPrice = true;
                activity.onRoomBooked(model, policy);
                break;
            case 22:
                activity.condition.isAvailableOnly = true;
                activity.condition.sortByPrice = false;
                // Empties the shared PassengerBook singleton so the next screen starts with no
                // passengers in it.
                PassengerBook.getInstance().passengers.clear();
                Intent intent = new Intent(activity.getApplicationContext(), SelectPolicyActivity.class);
                intent.putExtra("businessType", 1);
                // orderType is always true here, because isAvailableOnly was set two lines above.
                intent.putExtra("orderType", activity.condition.isAvailableOnly);
                intent.putExtra("condition", activity.condition);
                intent.putExtra("classModel", model);
                intent.putExtra("id", activity.hotelId);
                intent.putExtra("name", activity.hotelName);
                intent.putExtra("hotelImage", activity.hotelImage);
                // idTC is copied from the intent that opened this activity and defaults to 0 when
                // absent.
                intent.putExtra("idTC", activity.getIntent().getIntExtra("idTC", 0));
                activity.startActivity(intent);
                break;
            case 33:
                // Unlike case 11, this case leaves sortByPrice as it was.
                PassengerBook.getInstance().passengers.clear();
                activity.condition.isAvailableOnly = false;
                activity.onRoomBooked(model, policy);
                break;
        }
    }
}
