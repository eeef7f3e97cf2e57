/*
 * Routes the flight-dynamic search result. A success with no failed entry hides loading and shows
 * either the list or, for a single flight, the detail view. Failures go to the activity's error
 * display.
 */
package com.privalio.android.flight.activity;

import android.os.Bundle;

import com.privalio.android.flight.order.FlightDynamicPresenter;

class FlightDynamicSearchResultListener implements FlightDynamicPresenter.ProgressListener {
    final FlightDynamicListActivity activity;

    FlightDynamicSearchResultListener(FlightDynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String error, int errorType) {
        // Success needs exactly an empty error string and errorType 0. A null or non-empty error,
        // or any other type, falls through to showError with the values as received.
        if ("".equals(error) && errorType == 0) {
            // An empty list counts as success; an error_code on the first item marks the whole
            // result as failed.
            if (activity.presenter.flightList.size() == 0
                    || activity.presenter.flightList.get(0).error_code == null) {
                activity.hideLoading();
                // Exactly one flight skips the list and opens its detail with the whole presenter
                // list as "list". Zero flights or two or more show the list.
                if (activity.presenter.flightList.size() != 1) {
                    activity.showFlightList();
                } else {
                    activity.showDetailFragment();

                    Bundle args = new Bundle();
                    args.putSerializable("list", activity.presenter.flightList);

                    if (activity.detailFragment != null) {
                        activity.detailFragment.setArguments(args);
                    }
                }
            } else {
                // The first entry's errorMsg is shown with type 0.
                activity.showError(0, activity.presenter.flightList.get(0).errorMsg);
            }
        } else {
            activity.showError(errorType, error);
        }
    }
}
