/*
 * Handles a successful corporate-policy response for the hotel detail screen. It closes the
 * progress dialog it was given and writes the policy text and booking flag into the activity's
 * shared condition object. It then stores the response on the activity and asks the activity to
 * show the policy for the room and price policy captured at construction.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.HotelPolicyHelper;

import rx.functions.Action1;

class CorpPolicyAction implements Action1<CorpPolicyResponse> {
    final HotelDetailActivity activity;
    final ProgressDialogFragment dialog;
    final HotelRoomModel roomModel;
    final HotelsRoomPricePolicie pricePolicy;

    CorpPolicyAction(HotelDetailActivity activity,
                     ProgressDialogFragment dialog,
                     HotelRoomModel roomModel,
                     HotelsRoomPricePolicie pricePolicy){
        this.activity = activity;
        this.dialog = dialog;
        this.roomModel = roomModel;
        this.pricePolicy = pricePolicy;
    }

    @Override
    public void call(CorpPolicyResponse resp) {
        handlePolicy(resp);
    }

    public void handlePolicy(CorpPolicyResponse resp){
        // The dialog is dismissed first, allowing state loss, so it closes even if the activity
        // has already saved its state.
        dialog.dismissAllowingStateLoss();

        String text = HotelPolicyHelper.buildCorpPolicyText(activity.getApplicationContext(), resp, activity.condition);
        // The helper reads condition before cityName is replaced, and all these fields are set
        // before showCorpPolicy runs.
        activity.condition.cityName = text;
        activity.condition.extraInfo = resp.isHotelBooking;

        activity.corpPolicy = resp;

        activity.showCorpPolicy(roomModel, pricePolicy);
    }
}
