/*
 * Applies the plate region picked in ParkCarNumRegionFragment to ParkingActivity.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkCarNumRegionFragment;

class CarNumRegionListener implements ParkCarNumRegionFragment.CarNumRegionCallback {
    final ParkingActivity activity;

    CarNumRegionListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarNumRegionSelected(String carNumRegion, int index) {
        // The selector is hidden first. The index is kept for later use, and the region's short
        // text is shown in the label.
        activity.hideRegionSelector();
        activity.regionIndex = index;
        activity.regionShortText.setText(carNumRegion);
    }
}
