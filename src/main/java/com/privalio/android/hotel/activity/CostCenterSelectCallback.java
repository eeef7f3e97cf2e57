/*
 * Item-select callback that assigns a cost center to the passenger at the index fixed at
 * construction, then refreshes the views.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.device.PassengerBook;
import com.privalio.android.helper.UiHelper;

class CostCenterSelectCallback implements UiHelper.ItemSelectCallback {

    final HotelOrderActivity activity;
    final int index;

    CostCenterSelectCallback(HotelOrderActivity activity, int index){
        this.activity=activity;
        this.index=index;
    }
    @Override
    public void onItemSelected(int itemIndex, String item) {
        // The item always comes from the first cost center's selecteItems at the picked position,
        // e.g. itemIndex 2 takes its third entry.
        PassengerBook.getInstance().passengers.get(index).costCenter = activity.corpCost.costCenters.get(0).selecteItems.get(itemIndex);
        activity.refreshViews();
    }
}
