/*
 * Rx success handler for the contact request. It caches the response in the activity's contact
 * cache and keeps its result list. It then either shows a no-contacts message in the loading
 * fragment or starts the activity's ContactListTask.
 */
package com.privalio.android.taxi.activity;

import android.app.Fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class ContactResponseHandler implements Action1 {
    final SelectContactActivity activity;

    ContactResponseHandler(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleContacts((GetContactResponse) o);
    }

    public void handleContacts(GetContactResponse response) {
        activity.contactCache.contactResponse = response;
        activity.contacts = response.results;
        if (activity.contacts.size() == 0) {
            // The loading fragment is found by tag and may be absent, in which case an empty
            // result shows nothing.
            Fragment f = activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (f != null) {
                ((LoadingFragment) f).showErrorMessage(activity.getString(R.string.tip_no_contact), false);
            }
        } else {
            activity.new ContactListTask().execute();
        }
    }
}
