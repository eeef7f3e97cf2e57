/*
 * Same behaviour as HotelRejectErrorHandler: handleError reports a failed reject as a snackbar on
 * the activity's content view and as an error in the progress dialog it was given.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelRejectErrorSubscriber implements Action1<Throwable> {

	private final HotelApprovalDetailActivity activity;
	final ProgressDialogFragment dialogFragment;

	HotelRejectErrorSubscriber(HotelApprovalDetailActivity hotelApprovalDetailActivity,
			ProgressDialogFragment dialogFragment) {
		this.activity = hotelApprovalDetailActivity;
		this.dialogFragment = dialogFragment;
	}

	@Override
	public void call(Throwable throwable) {
		handleError(throwable);
	}

	public void handleError(Throwable throwable) {
		String message = "";
		// A RequestErrorThrowable supplies the message and the snackbar; other throwables skip the
		// snackbar and pass the initial message to showError.
		if (throwable instanceof RequestErrorThrowable) {
			RequestErrorThrowable error = (RequestErrorThrowable) throwable;
			message = error.getMessage();
			int code = error.getErrorCode();
			// The decor view's android.R.id.content container is the window's content root and
			// serves as the snackbar's anchor.
			UiHelper.showSnackbar(activity.getWindow().getDecorView()
					.findViewById(android.R.id.content), message);
		}
		dialogFragment.showError(message);
		dialogFragment.showError(message);
	}
}
