/*
 * Handles the room search result on the detail screen in one of three ways. A non-empty error code
 * shows that error in the loading fragment. A response whose first entry has rooms removes the
 * fragment and binds those rooms, together with a flag telling whether any price policy has
 * guarantee type 1. Anything else shows a fixed message in the fragment.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import com.privalio.android.business.hotel.HotelRoomData;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelRoomSearchResponse;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.util.StringUtils;

class RoomSearchResponseAction implements rx.functions.Action1 {

    final HotelDetailActivity activity;

    RoomSearchResponseAction(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onRoomSearchResponse((HotelRoomSearchResponse) o);
    }

    public void onRoomSearchResponse(HotelRoomSearchResponse response) {
        LoadingFragment fragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
        //获取到的数据，错误码不为空
        if (!StringUtils.isEmpty(response.errorCode)) {
            // errorCode must be numeric text, because Integer.valueOf throws NumberFormatException
            // otherwise.
            fragment.showErrorByCode(Integer.valueOf(response.errorCode), response.errorMsg, false);
        } else if (response.data != null && response.data.size() != 0 && response.data.get(0).rooms.size() != 0) {

            if (fragment != null && fragment.isAdded()) {
                // commitAllowingStateLoss lets the removal go through even after the activity
                // state has been saved, where commit would throw. The fade-out animates the
                // removal.
                activity.getFragmentManager().beginTransaction().setCustomAnimations(0, android.R.animator.fade_out).remove(fragment).commitAllowingStateLoss();
            }

            boolean isPrePay = false;
            // The scan covers every data entry, although only the first entry's rooms are bound.
            // The break leaves only the innermost loop, and once the flag is true it stays true.
            for (HotelRoomData data : response.data) {
                for (HotelRoomModel room : data.rooms) {
                    for (HotelsRoomPricePolicie price : room.pricePolicies) {
                        if (price.guaranteeType == 1 && !isPrePay) {
                            isPrePay = true;
                            break;
                        }
                    }
                }
            }

            // A prepay-only search always turns the guarantee footer off.
            if (activity.condition.isInvoiceRequired) {
                isPrePay = false;
            }

            activity.roomLinearLayout.setVisibility(View.VISIBLE);
            activity.bindRoomList(response.data.get(0).rooms, isPrePay);
        } else {
            fragment.showErrorMessage("很抱歉，此酒店因房态维护或其他未知原因暂时不能提供预订，建议您选择其他酒店预订！", false);
        }
    }
}
