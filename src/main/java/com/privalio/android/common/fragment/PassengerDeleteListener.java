/*
 * Button callback for a delete-confirmation dialog that remembers a passenger position; cancel
 * only closes the dialog, while confirm removes that passenger and has the fragment redraw both
 * lists.
 */
package com.privalio.android.common.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.PassengerBook;

class PassengerDeleteListener extends MaterialDialog.ButtonCallback{

	final SelectPassengerFragment fragment;
	final int index;
	PassengerDeleteListener(SelectPassengerFragment fragment,int index) {
		this.fragment = fragment;
		this.index = index;
	}
	
	@Override
	public void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
		dialog.dismiss();
	}
	
	@Override
    	public void onPositive(MaterialDialog dialog) {
    		super.onPositive(dialog);
			// Removes from PassengerBook's list, which onViewCreated made the same object the
			// fragment shows; remove(Object) drops the first element equal to the one at index.
			PassengerBook.getInstance().passengers.remove(PassengerBook.getInstance().passengers.get(index));
			fragment.refreshPassengerList();
			fragment.refreshExecutorList();
    		dialog.dismiss();
    	}
}
