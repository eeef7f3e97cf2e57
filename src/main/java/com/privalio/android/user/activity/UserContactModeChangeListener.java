/*
 * Runs when the edit contacts fragment finishes: it restores the contact list title and views, and
 * on cancel reloads the contacts for the company id while a loading fragment is shown.
 */
package com.privalio.android.user.activity;

import android.support.v4.content.ContextCompat;

import com.privalio.android.R;
import com.privalio.android.user.fragment.EditContactsFragment;

class UserContactModeChangeListener implements EditContactsFragment.OnEditFinishedListener {

    final UserContactActivity activity;

    UserContactModeChangeListener(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditFinished(boolean cancel, boolean isEditMode) {
        activity.editMode = isEditMode;
        activity.getSupportActionBar().setTitle(R.string.user_Contact);
        activity.updateViews();
        // Both branches clear loading, so the flag is always false once this method returns.
        if (cancel) {
            activity.showLoadingFragment(R.id.contact_progress_layout, "UserContactActivity", ContextCompat.getColor(activity.getApplicationContext(), R.color.blue));
            UserContactActivity.loadContacts(activity, activity.corpInfo.corpID);
            activity.loading = false;
        }
        if (!cancel) activity.loading = false;
        // The list and progress view are shown in every case, after any reload has started.
        activity.contactLayout.setVisibility(android.view.View.VISIBLE);
        activity.progressView.setVisibility(android.view.View.VISIBLE);
    }
}
