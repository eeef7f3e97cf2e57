/*
 * Rx error handler for DeliveryAddressFragment. A RequestErrorThrowable's error code and message
 * go to the fragment's loading view through showLoading, and any other throwable is ignored.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ErrorCallback implements Action1 {

	final DeliveryAddressFragment fragment;

	ErrorCallback(DeliveryAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call(Object t) {
		// The cast assumes the emitted object is a Throwable, as an Rx error callback receives.
		handleError((Throwable) t);
	}

	public void handleError(Throwable error) {

		if (error instanceof RequestErrorThrowable) {
			RequestErrorThrowable errorThrowable = (RequestErrorThrowable) error;
			fragment.showLoading(errorThrowable.getErrorCode(),
					errorThrowable.getMessage());
		}
	}

}
