/*
 * Rx error handler for saving a passenger from HotelModifyPassengerFragment: it reports the
 * failure in an OK dialog and on the progress dialog.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SavePassengerErrorAction implements Action1<Throwable> {
	final ProgressDialogFragment callback;
	final HotelModifyPassengerFragment fragment;

	SavePassengerErrorAction(HotelModifyPassengerFragment hotelmodifypassengerfragment, ProgressDialogFragment progressdialogfragment) {
		fragment = hotelmodifypassengerfragment;
		callback = progressdialogfragment;
	}

	@Override
	public void call(Throwable t) {
		handleSaveError(t);
	}

	public void handleSaveError(Throwable t) {
		String s = "";
		// Only a RequestErrorThrowable gets the OK dialog, using its message or save_failed when
		// that is empty; any other error reaches showError with an empty message.
		if (t instanceof RequestErrorThrowable) {
			s = ((RequestErrorThrowable) t).getMessage();
			if (StringUtils.isEmpty(s))
				s = fragment.getString(R.string.save_failed);
			UiHelper.showOkDialog(fragment.getActivity(), s);
		}
		callback.showError(s);
	}
}
