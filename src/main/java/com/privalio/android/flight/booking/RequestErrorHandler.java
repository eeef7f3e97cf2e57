package com.privalio.android.flight.booking;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Passes a request error's code and message to the fragment's loading view. Other throwables are
 * dropped.
 */
class RequestErrorHandler implements Action1<Object> {

	final DeliveryAddressFragment fragment;

	RequestErrorHandler(DeliveryAddressFragment deliveryAddressFragment) {
		this.fragment = deliveryAddressFragment;
	}

	@Override
	public void call(Object t) {

		handleError((Throwable) t);

	}

	public void handleError(Throwable error) {
		if (error instanceof RequestErrorThrowable) {
			RequestErrorThrowable errorThrowable = (RequestErrorThrowable) error;
			String message = errorThrowable.getMessage();
			int code = errorThrowable.getErrorCode();
			fragment.showLoading(code, message);
		}
	}

}
