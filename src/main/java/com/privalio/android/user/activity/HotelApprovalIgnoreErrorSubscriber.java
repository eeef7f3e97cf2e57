/*
 * Error action that swallows every throwable, so an RxJava subscription using it neither throws
 * for an unhandled error nor changes the HotelApprovalDetailActivity screen.
 */
package com.privalio.android.user.activity;

import rx.functions.Action1;

class HotelApprovalIgnoreErrorSubscriber implements Action1<Throwable> {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalIgnoreErrorSubscriber(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Throwable throwable) {
		ignoreError(throwable);
	}

	public void ignoreError(Throwable throwable) {
		// errors are deliberately ignored
	}
}
