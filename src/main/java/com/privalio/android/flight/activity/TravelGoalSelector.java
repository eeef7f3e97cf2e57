/*
 * Shows the chosen travel goal in the order form by indexing travelGoals with which; the passed
 * value is ignored, and which must lie within the array.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.helper.UiHelper;

class TravelGoalSelector implements UiHelper.ItemSelectCallback {

	final FlightFillOrderActivity activity;
	final String[] travelGoals;

	TravelGoalSelector(FlightFillOrderActivity activity, String[] travelGoals) {
		this.activity = activity;
		this.travelGoals = travelGoals;
	}

	@Override
	public void onItemSelected(int which, String value) {
		activity.mTvTravelGoalView.setText(travelGoals[which]);
	}
}
