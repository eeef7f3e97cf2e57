/*
 * Forwards the end of the search button's ripple animation to the owning FlightDynamicFragment's
 * search listener, and does nothing while no listener is set.
 */
package com.privalio.android.flight.booking;

import com.andexert.library.RippleView;

class DynamicSearchClickListener implements RippleView.OnRippleCompleteListener {
    final FlightDynamicFragment owner;

    DynamicSearchClickListener(FlightDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (owner.listener != null) {
            owner.listener.onSearch();
        }
    }
}
