/*
 * Maps spinner selections onto the approverList stored on the activity.
 */
package com.privalio.android.user.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selected approver item listener
 */
class HotelApprovalSpinnerListener implements AdapterView.OnItemSelectedListener {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalSpinnerListener(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {

		// Position 0 is skipped and leaves selectedApprover as it was; other positions are shifted
		// down by one, so position 3 picks approverList.get(2).
		if (position != 0) {
			activity.selectedApprover = activity.approverList
					.get(position - 1);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
