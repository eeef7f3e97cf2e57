/*
 * Success handler for the cabin-class query. It drops the result if the fragment is no longer
 * attached, and shows an error in the loading view when no classes came back. Otherwise it hides
 * loading and schedules SubClassesRunnable to merge and show the classes after a delay.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.flight.FlightClassResponse;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class FlightClassAction implements Action1 {
    final FlightDetailFragment fragment;

    FlightClassAction(FlightDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        handleFlightClass((FlightClassResponse) event);
    }

    public void handleFlightClass(final FlightClassResponse sub) {
        // Stops here once the fragment is detached, so no views of a screen that is gone are
        // touched.
        if (!fragment.isAdded()) {
            return;
        }

        if (sub.subClasses.size() == 0) {
            LoadingFragment loadingFragment = fragment.getLoadingFragment();
            if (loadingFragment != null) {
                // The message only appears if a loading fragment exists; the false argument is
                // passed to it unchanged.
                loadingFragment.showErrorMessage("无舱位", false);
            }
        } else {
            fragment.hideLoading();
            // The runnable executes about 800 ms later through the layout's view queue.
            fragment.subclassLayout.postDelayed(new SubClassesRunnable(this, sub), 800);
        }
    }
}
