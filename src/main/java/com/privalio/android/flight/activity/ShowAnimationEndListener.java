/*
 * Sets panelShown once the show animation has finished, so the flag is still false while the panel
 * animates in.
 */
package com.privalio.android.flight.activity;

import android.animation.Animator;

import com.privalio.android.widget.AnimationEndAdapter;

class ShowAnimationEndListener extends AnimationEndAdapter {

	final FlightListActivity activity;

	ShowAnimationEndListener(FlightListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.panelShown = true;
	}
}
