/*
 * Once the filter panel is confirmed, hides it, re-sorts the flights with the chosen sort and
 * refreshes the filter button.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.enumtype.FlightSortEnum;
import com.privalio.android.flight.booking.FlightFilterFragment;

class FilterConfirmListener implements FlightFilterFragment.FilterConfirmListener {

	final FlightListActivity activity;

	FilterConfirmListener(FlightListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.hideFilterPanel();
		// Without a sort adapter, sorting falls back to sortByTime.
		if (activity.sortAdapter != null) {
			activity.resortFlights(activity.sortAdapter.getSelectedSort());
		} else {
			activity.resortFlights(FlightSortEnum.sortByTime);
		}
		// The list jumps to the top only when the filters actually changed.
		if (activity.presenter.filterChanged) {
			activity.scrollToTop();
		}
		activity.updateFilterButton();

	}
}
