/*
 * When the delete success dialog closes, hides the contact list and puts a blue loading fragment
 * into contact_progress_layout under the tag "UserContactActivity".
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.privalio.android.R;

class UserContactDeleteDismissListener implements android.content.DialogInterface.OnDismissListener {

    final UserContactDeleteHandler parent;

    UserContactDeleteDismissListener(UserContactDeleteHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        parent.activity.contactLayout.setVisibility(View.GONE);
        parent.activity.showLoadingFragment(R.id.contact_progress_layout, "UserContactActivity", ContextCompat.getColor(parent.activity.getApplicationContext(), R.color.blue));
    }
}
