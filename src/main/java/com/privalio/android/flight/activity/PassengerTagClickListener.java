/*
 * Handles a tap on a passenger tag: it records that passenger as the selected leader, redraws the
 * cost-leader list and re-runs the approval check.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import com.privalio.android.business.account.PersonModel;
import com.privalio.android.helper.UiHelper;

import java.util.ArrayList;

class PassengerTagClickListener implements View.OnClickListener {

	final FlightFillOrderActivity activity;
	final ArrayList passengers;

	PassengerTagClickListener(FlightFillOrderActivity activity, ArrayList passengers) {
		this.activity = activity;
		this.passengers = passengers;
	}

	@Override
	public void onClick(View v) {
		// Every passenger must have a cost center first; otherwise a snackbar asks for it and
		// nothing changes.
		if (!activity.orderService.allHaveCostCenter()) {
			UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), "请先选择出行人的费用归属");
			return;
		}
		PersonModel tag = (PersonModel) v.getTag();
		activity.selectedLeader = tag;
		activity.showCostLeaders(passengers);
		activity.checkApproval();
	}
}
