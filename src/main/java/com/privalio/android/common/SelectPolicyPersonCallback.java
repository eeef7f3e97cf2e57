/*
 * Handles a person picked from the search results. It adds the person to the shared PassengerBook
 * if not already present, then closes the search UI on the activity and restores its menu items.
 */
package com.privalio.android.common;

import android.view.View;

import com.privalio.android.business.account.PersonModel;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.flight.adapter.PassengerListAdapter;

class SelectPolicyPersonCallback implements PassengerListAdapter.OnPersonPickedListener{
    final SelectPolicyActivity activity;

    SelectPolicyPersonCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPersonPicked(PersonModel personModel) {
        // The duplicate check uses List.contains, so it depends on PersonModel.equals. The pager
        // is notified only when the list actually grew.
        if (!PassengerBook.getInstance().passengers.contains(personModel)) {
            PassengerBook.getInstance().passengers.add(personModel);
            activity.pagerAdapter.notifyPassengerAdded();
        }
        // The search UI is torn down whether or not the person was new. The result list and
        // adapter are emptied, and the add and search menu items come back.
        activity.searchView.setVisibility(View.GONE);
        activity.passengers.clear();
        activity.passengerAdapter.clear();
        activity.addMenuItem.setVisible(true);
        activity.searchMenuItem.setVisible(true);
        activity.searchMode = false;
        activity.searchLayout.setVisibility(View.GONE);
    }
}
