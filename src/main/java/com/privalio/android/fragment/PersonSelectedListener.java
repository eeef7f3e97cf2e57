/*
 * When a person is picked from the search results, adds them to the shared passenger book and then
 * closes the search UI. The result list is hidden and cleared, the search toolbar is hidden, and
 * the menu items and floating button are shown again.
 */
package com.privalio.android.fragment;

import android.view.View;

import com.privalio.android.business.account.PersonModel;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.flight.adapter.PassengerListAdapter;

final class PersonSelectedListener implements PassengerListAdapter.OnPersonPickedListener {
    final PersonListFragment fragment;

    PersonSelectedListener(PersonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPersonPicked(PersonModel person) {
        // contains compares with PersonModel.equals, so a person already in the book is not added
        // a second time.
        if (!PassengerBook.getInstance().passengers.contains(person)) {
            PassengerBook.getInstance().passengers.add(person);
        }
        fragment.resultList.setVisibility(View.GONE);
        fragment.adapter.clear();
        fragment.contactSearchItem.setVisible(true);
        fragment.doneItem.setVisible(true);
        fragment.searchToolbarView.setVisibility(View.GONE);
        fragment.fab.setVisibility(View.VISIBLE);
    }
}
