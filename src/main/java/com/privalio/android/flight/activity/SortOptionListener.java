/*
 * Applies a sort picked from the sort popup and closes the popup; popup must be non-null when this
 * fires.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.enumtype.FlightSortEnum;
import com.privalio.android.flight.adapter.SortAdapter;

class SortOptionListener implements SortAdapter.SortSelectListener {

	final FlightListActivity activity;

	SortOptionListener(FlightListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSortChanged(FlightSortEnum sortEnum) {

		// Time sort marks the presenter as first load and keeps the scroll position; any other
		// sort scrolls to the top.
		if (sortEnum == FlightSortEnum.sortByTime) {
			activity.presenter.isFirstLoad = true;
		} else {
			activity.presenter.isFirstLoad = false;
			activity.scrollToTop();
		}
		activity.applySort(sortEnum);
		activity.popup.dismiss();
	}
}
