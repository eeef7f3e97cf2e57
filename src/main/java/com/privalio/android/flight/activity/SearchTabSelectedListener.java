/*
 * Switches the search between one way and round trip from the selected tab, showing the
 * return-date row only for round trips.
 */
package com.privalio.android.flight.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

class SearchTabSelectedListener implements TabLayout.OnTabSelectedListener {
	final FlightSearchActivity activity;

	SearchTabSelectedListener(FlightSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {

		// Position 0 means one way, and any other position is treated as a round trip; singleWay
		// is set before refreshDates so the redraw sees it.
		if (tab.getPosition() == 0) {
			activity.searchModel.flightModel.singleWay = true;
			activity.backDataLayout.setVisibility(View.GONE);
			activity.refreshDates();
		} else {
			activity.backDataLayout.setVisibility(View.VISIBLE);
			activity.searchModel.flightModel.singleWay = false;
			activity.refreshDates();
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
