/*
 * Click handler for an executor row's radio button, with the same effect as the row handler: the
 * fragment's selection is replaced by this one person and the executor list is redrawn.
 */
package com.privalio.android.common.fragment;

import android.view.View;

import com.privalio.android.business.account.PersonModel;

class ExecutorRadioListener implements View.OnClickListener{

	final SelectPassengerFragment fragment;
	final PersonModel person;
	ExecutorRadioListener(SelectPassengerFragment fragment, PersonModel person) {
		this.fragment = fragment;
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		fragment.selectedExecutors.clear();
		fragment.selectedExecutors.add(person);
		fragment.refreshExecutorList();
	}
}
