/*
 * When the dynamic fragment asks for a search, starts FlightDynamicActivity from the owner
 * fragment and passes a fixed "id" extra.
 */
package com.privalio.android.flight.booking;

import android.content.Intent;

import com.privalio.android.flight.activity.FlightDynamicActivity;

class DynamicOpenListener implements FlightDynamicFragment.DynamicSearchListener {

	final FlightSearchFragment owner;
	
	DynamicOpenListener(FlightSearchFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onSearch() {
		Intent intent = new
				Intent(owner.getActivity(), FlightDynamicActivity.class);
		intent.putExtra("id", "jdoe");
		owner. startActivity(intent);
	}

}
