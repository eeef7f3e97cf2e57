/*
 * Clears the list activity's panelShown flag once the hide animation finishes, so the flag stays
 * true while the panel is still animating out.
 */
package com.privalio.android.flight.activity;

import android.animation.Animator;

import com.privalio.android.widget.AnimationEndAdapter;

class HideAnimationEndListener extends AnimationEndAdapter {

	final FlightListActivity activity;

	HideAnimationEndListener(FlightListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.panelShown = false;
	}
}
