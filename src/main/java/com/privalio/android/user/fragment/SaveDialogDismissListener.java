/*
 * Runs when the save dialog closes: removes the fragment, marks it submitted and notifies its
 * listener, which thus always gets true plus whether the entry was new.
 */
package com.privalio.android.user.fragment;

import android.content.DialogInterface;

final class SaveDialogDismissListener implements DialogInterface.OnDismissListener {

	final EditContactsFragment fragment;

	SaveDialogDismissListener(EditContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.dismissSelf();
		fragment.submitted = true;
		fragment.listener.onEditFinished(fragment.submitted, fragment.isNew);
	}
}
