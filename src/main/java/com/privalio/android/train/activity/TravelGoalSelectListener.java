/*
 * Shows the chosen travel goal in the order screen's travel goal field.
 */
package com.privalio.android.train.activity;

import com.privalio.android.helper.UiHelper;

/**
 * 选择出差目标后
 */
class TravelGoalSelectListener implements UiHelper.ItemSelectCallback {

    final TrainOrderActivity activity;

    final String[] travelGoals;

    TravelGoalSelectListener(TrainOrderActivity activity, String[] travelGoals) {
        this.activity = activity;
        this.travelGoals = travelGoals;
    }

    @Override
    public void onItemSelected(int position, String desc) {
        // position must be a valid index into travelGoals, or ArrayIndexOutOfBoundsException is
        // thrown.
        activity.mTvTravelGoalView.setText(travelGoals[position]);
    }
}
