/*
 * Applies a cost-center choice from a list dialog. The chosen index picks an entry of the
 * activity's costCenterItems, which is stored for the active tab and shown by its text on that
 * tab's form, and then the form is refreshed.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.helper.UiHelper;

class OptionPickCallback implements UiHelper.ItemSelectCallback {
    final TaxiPickAirportActivity activity;

    OptionPickCallback(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int which, String text) {
        if(activity.isSeeOff){
            activity.seeOffCostItem = activity.costCenterItems.get(which);
            activity.pagerAdapter.getSeeOffFragment().setCostCenter(activity.seeOffCostItem.itemText);
        }
        else{
            activity.pickUpCostItem = activity.costCenterItems.get(which);
            activity.pagerAdapter.getPickUpFragment().setCostCenter(activity.pickUpCostItem.itemText);
        }
        activity.refreshOrderForm();
    }
}
