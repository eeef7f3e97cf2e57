/*
 * Keeps the flight-dynamic search pages in step with the ViewPager. Every scroll callback
 * refreshes whichever of the two search fragments is attached and hides the soft keyboard.
 * Selecting page index 1 fills the date-label presenter's defaults, and scroll state changes are
 * ignored.
 */
package com.privalio.android.flight.activity;

import android.app.Fragment;
import android.support.v4.view.ViewPager;

import com.privalio.android.flight.booking.FlightDynamicLegSearchFragment;
import com.privalio.android.flight.booking.FlightDynamicSearchFragment;
import com.privalio.android.helper.UiHelper;

class FlightDynamicPageChangeListener implements ViewPager.OnPageChangeListener {
    final FlightDynamicActivity activity;

    FlightDynamicPageChangeListener(FlightDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fragments are looked up by tag on each scroll event, so a fragment that has not been
        // added yet is skipped.
        Fragment searchFragment = activity.getFragmentManager().findFragmentByTag("FlightDynamicSearchFragment");
        if (searchFragment != null) {
            ((FlightDynamicSearchFragment) searchFragment).refresh();
        }
        Fragment legSearchFragment = activity.getFragmentManager().findFragmentByTag("FlightDynamicLegSearchFragment");
        if (legSearchFragment != null) {
            ((FlightDynamicLegSearchFragment) legSearchFragment).refresh();
        }
        UiHelper.hideKeyboard(activity.getRootView());
    }

    @Override
    public void onPageSelected(int position) {
        // Only position 1 triggers fillDefaults. Any other page leaves the presenter untouched,
        // and so does a null presenter.
        if (position == 1) {
            if (activity.dateLabelPresenter != null) {
                activity.dateLabelPresenter.fillDefaults();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
