/*
 * Turns a tap on a contact row into ContactListAdapter.toggleSelection, using the Integer position
 * stored in the view's tag during getView.
 */
package com.privalio.android.common.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	
	final ContactListAdapter adapter;
	
	PositionClickListener(ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag();
		adapter.toggleSelection(position);

	}

}
