/*
 * Writes the picked trip purpose into the purpose text view. It looks the purpose up by index in
 * the array given at construction instead of using the item string passed in.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.helper.UiHelper;

class PurposeSelectCallback implements UiHelper.ItemSelectCallback {

    final HotelOrderActivity activity;
    final String[] purposes;

    PurposeSelectCallback(HotelOrderActivity activity, String[] purposes){
        this.activity=activity;
        this.purposes=purposes;
    }

    @Override
    public void onItemSelected(int itemIndex, String item) {
        activity.mTvTripPurpose.setText(purposes[itemIndex]);
    }
}
