/*
 * Handles a pick from the cost-center list. It stores the chosen item on the fragment and shows
 * its label; itemText is not used.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.helper.UiHelper;

class CostCenterSelectAction implements UiHelper.ItemSelectCallback {

    final HotelConsumerModifyFragment fragment;
    CostCenterSelectAction(HotelConsumerModifyFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemSelected(int pos, String itemText) {

        // pos indexes the first cost-center group's items, which is the list the picker built its
        // labels from.
        fragment.selectedCostCenter= fragment.corpCostResponse.costCenters.get(0).selecteItems.get(pos);
        fragment.costCenterText.setText(fragment.selectedCostCenter.itemText);
    }
}
