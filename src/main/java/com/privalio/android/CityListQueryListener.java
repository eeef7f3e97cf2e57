/*
 * Drives city search from a SearchView. Each text change is trimmed; an empty result clears the
 * activity's adapter, and any other text is passed to the activity's search.
 */
package com.privalio.android;

import android.support.v7.widget.SearchView;

class CityListQueryListener implements SearchView.OnQueryTextListener {
    final CityListActivity activity;

    CityListQueryListener(final CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        s = s.trim();
        if (s.isEmpty()) {
            activity.adapter.clear();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.search(s);
        }
        return false;
    }
}
