/*
 * Handles a button click in the web payment message dialog by closing the web view of the activity
 * that hosts the dialog.
 */
package com.privalio.android.common;

import android.content.DialogInterface;

class WebPayDialogClickListener implements DialogInterface.OnClickListener {
    final WebPayActivity.MessageDialogFragment dialogFragment;

    WebPayDialogClickListener(WebPayActivity.MessageDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity is looked up from the fragment at click time, and the cast assumes the
        // fragment is attached to a WebPayActivity.
        WebPayActivity activity = (WebPayActivity) dialogFragment.getActivity();
        activity.closeWebView();
    }
}
