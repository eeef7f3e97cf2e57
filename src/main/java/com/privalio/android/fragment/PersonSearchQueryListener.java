/*
 * Drives the person search from the search box. Blank text empties the result list, and other text
 * starts a corporate search unless one is already running.
 */
package com.privalio.android.fragment;

import android.widget.SearchView;

final class PersonSearchQueryListener implements SearchView.OnQueryTextListener {
    final PersonListFragment fragment;

    PersonSearchQueryListener(PersonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (s.trim().isEmpty()) {
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();
        } else {
            // Text changes that arrive while searching is true are dropped, not queued.
            if (!fragment.searching) {
                fragment.startCorpSearch(s);
            }
        }
        return false;
    }
}
