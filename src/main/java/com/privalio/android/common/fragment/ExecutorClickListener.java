/*
 * Click handler for an executor row's content area: it makes the given person the fragment's only
 * selected executor, then has the fragment rebuild its executor list so the radio state follows.
 */
package com.privalio.android.common.fragment;

import android.view.View;

import com.privalio.android.business.account.PersonModel;

class ExecutorClickListener implements View.OnClickListener{

	final SelectPassengerFragment fragment;
	final PersonModel person;
	ExecutorClickListener(SelectPassengerFragment fragment, PersonModel person) {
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
