/*
 * Handles the loaded contact list. An empty result shows a no-contact message in the loading
 * fragment; a non-empty one is stored and handed to the activity's LoadContactsTask.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.fragment.LoadingFragment;

class UserContactLoadHandler implements rx.functions.Action1 {

    final UserContactActivity activity;
    final LoadingFragment fragment;

    UserContactLoadHandler(UserContactActivity activity, LoadingFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleContactLoaded((GetContactResponse) o);
    }

    public void handleContactLoaded(GetContactResponse obj) {
        // The list is made visible first and hidden again only in the empty case.
        activity.contactLayout.setVisibility(View.VISIBLE);
        if (obj.results.size() == 0) {
            activity.contacts = obj.results;
            activity.contactLayout.setVisibility(View.GONE);
            fragment.showErrorMessage(activity.getString(R.string.tip_no_contact), false);
        } else {
            activity.contacts = obj.results;
            // LoadContactsTask is an inner class of the activity, so it is created through the
            // activity instance.
            activity.new LoadContactsTask().execute();
        }
    }
}
