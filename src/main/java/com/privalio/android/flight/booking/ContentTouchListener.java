/*
 * Hides the flight search fragment with a slide-out-top animation when a touch lands below the
 * bottom edge of the given content view. This happens only while the fragment's canHideOnTouch
 * flag is false.
 */
package com.privalio.android.flight.booking;

import android.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.privalio.android.R;

class ContentTouchListener implements android.view.View.OnTouchListener {

	final View content;
	
	final FlightSearchFragment fragment;

	ContentTouchListener(FlightSearchFragment fragment, View content) {
		this.fragment = fragment;
		this.content = content;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(!fragment.canHideOnTouch) {
			// touched below the content
			if(event.getY()>content.getBottom()) {
				// hide the search fragment
				FragmentTransaction transaction = fragment.getActivity().getFragmentManager()
						.beginTransaction()
						.setCustomAnimations(0, R.animator.slide_out_top)
						.hide(fragment);
				// commitAllowingStateLoss lets the hide go through even after the activity has
				// saved its instance state.
				transaction.commitAllowingStateLoss();
			}
			
		}
		// Returning false leaves the touch unconsumed, so the view's other handling still runs.
		return false;
	}

}
