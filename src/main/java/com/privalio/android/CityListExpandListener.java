/*
 * Links the city list's search result view to the search menu item: the view is visible while the
 * item is expanded and gone once it collapses.
 */
package com.privalio.android;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

class CityListExpandListener implements MenuItemCompat.OnActionExpandListener {
    final CityListActivity activity;

    CityListExpandListener(final CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.searchResultView.setVisibility(View.VISIBLE);
        // Returning true lets the expand or collapse proceed; false would block it.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.searchResultView.setVisibility(View.GONE);
        return true;
    }
}
