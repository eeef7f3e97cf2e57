/*
 * Applies a car level picked from a list dialog: it looks the level up by position, then shows its
 * name and its price as formatted by taxiApi.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.helper.UiHelper;

class TaxiTypeSelectListener implements UiHelper.ItemSelectCallback{
    final TaxiFillOrderActivity activity;

    TaxiTypeSelectListener(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String selectedOption) {
        // position indexes carLevels directly, so the options shown must be in the same order as
        // carLevels.
        activity.selectedCarLevel = activity.carLevels.get(position);
        activity.mTvTaxiType.setText(activity.selectedCarLevel.name);
        activity.mTvTaxiDidiPrice.setText(activity.taxiApi.buildPriceText(activity.selectedCarLevel.price));
    }
}
