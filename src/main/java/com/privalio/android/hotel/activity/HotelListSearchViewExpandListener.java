/*
 * Hides the other menu item while the search action view is expanded. Collapsing hides the search
 * list layout and shows the other menu item again.
 */
package com.privalio.android.hotel.activity;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

class HotelListSearchViewExpandListener implements MenuItemCompat.OnActionExpandListener {

    final HotelListActivity activity;


    HotelListSearchViewExpandListener(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.otherMenuItem.setVisible(false);
        // Returning true from both callbacks lets the expand and collapse go ahead; returning
        // false would block them.
        return true;
    }


    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.mSearchListLayout.setVisibility(View.GONE);
        activity.otherMenuItem.setVisible(true);
        return true;
    }

}
