/*
 * After a passenger is saved from the add screen, removes that add fragment and then reloads the
 * list fragment's search tab.
 */
package com.privalio.android.fragment;

final class PersonListRefreshListener implements UserAddPassengerFragment.OnPassengerSavedListener {
    final PersonListFragment fragment;

    PersonListRefreshListener(PersonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPassengerSaved() {
        fragment.removeAddPassengerFragment();
        fragment.refreshSearchTab();
    }
}
