/*
 * Error action for the hotel approval load: call forwards to handleError, which passes a request
 * error's code and message to the activity's loading fragment, with false as the last argument.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Handles errors that occur while loading the hotel approval.
 */
class HotelApprovalErrorHandler implements Action1<Throwable> {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalErrorHandler(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Throwable throwable) {
		handleError(throwable);
	}

	public void handleError(Throwable throwable) {
		// Other throwables, and errors that arrive while getLoadingFragment returns null, leave
		// the screen unchanged.
		if (throwable instanceof RequestErrorThrowable) {
			RequestErrorThrowable error = (RequestErrorThrowable) throwable;
			LoadingFragment fragment = activity.getLoadingFragment();
			if (fragment != null) {
				fragment.showErrorByCode(error.getErrorCode(), error.getMessage(),
						false);
			}
		}
	}
}
