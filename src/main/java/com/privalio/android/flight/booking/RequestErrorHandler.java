package com.privalio.android.flight.booking;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Passes a request error's code and message to the fragment's loading view. Other throwables are
 * dropped. Made with a dialog (the flight detail's price check), it shows the error in that dialog
 * instead, and a non-request failure as a fixed "failed" text.
 */
class RequestErrorHandler implements Action1 {

	final DeliveryAddressFragment fragment;
	final ProgressDialogFragment dialog;

	RequestErrorHandler(DeliveryAddressFragment deliveryAddressFragment) {
		this.fragment = deliveryAddressFragment;
		this.dialog = null;
	}

	RequestErrorHandler(FlightDetailFragment fragment, ProgressDialogFragment dialog) {
		this.fragment = null;
		this.dialog = dialog;
	}

	@Override
	public void call(Object t) {

		if (dialog != null) {
			showRequestError((Throwable) t);
		} else {
			handleError((Throwable) t);
		}

	}

	public void handleError(Throwable error) {
		if (error instanceof RequestErrorThrowable) {
			RequestErrorThrowable errorThrowable = (RequestErrorThrowable) error;
			String message = errorThrowable.getMessage();
			int code = errorThrowable.getErrorCode();
			fragment.showLoading(code, message);
		}
	}

	public void showRequestError(Throwable e) {
		String error = e instanceof RequestErrorThrowable ? ((RequestErrorThrowable) e).getMessage() : "失败";
		dialog.showError(error);
	}

}
