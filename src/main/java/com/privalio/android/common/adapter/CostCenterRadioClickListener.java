/*
 * Handles a tap on a cost center row's radio button. It makes its captured model the adapter's
 * selection, reports it to the selection listener if one is set, and redraws all rows so each
 * re-checks against the new selection.
 */
package com.privalio.android.common.adapter;

import android.util.Log;
import android.view.View;

import com.privalio.android.business.comm.GetCostCenterModel;

class CostCenterRadioClickListener implements View.OnClickListener {
	
	final CostCenterAdapter adapter;
	final GetCostCenterModel model;
	
	CostCenterRadioClickListener(CostCenterAdapter adapter,
			GetCostCenterModel model) {
		super();
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		Log.e("view===","view");
		adapter.selected = model;
		
		if(adapter.selectListener != null)
			adapter.selectListener.onCostCenterSelected(adapter.selected);
		
		adapter.notifyDataSetChanged();
	}

}
