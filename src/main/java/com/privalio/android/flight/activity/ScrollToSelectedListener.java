/*
 * Scrolls the date bar to the presenter's calendar offset once layout has run and sizes are known.
 */
package com.privalio.android.flight.activity;

import android.view.ViewTreeObserver;

class ScrollToSelectedListener  implements ViewTreeObserver.OnGlobalLayoutListener{

	final FlightListActivity activity;

	ScrollToSelectedListener(FlightListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Removing itself first makes this run once; otherwise later layout passes would pull the
		// scroll back.
		activity.dateBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		activity.mScrollView.scrollTo(activity.presenter.getCalendarOffset(), 0);
	}
}
