/*
 * Error action for the reject request: call forwards to handleError, which reports the failure as
 * a snackbar on the activity's content view and as an error in the progress dialog passed in.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelRejectErrorHandler implements Action1<Throwable> {

	private final HotelApprovalDetailActivity activity;
	final ProgressDialogFragment dialogFragment;

	HotelRejectErrorHandler(HotelApprovalDetailActivity hotelApprovalDetailActivity,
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
		// Only a RequestErrorThrowable supplies a message and triggers the snackbar; any other
		// throwable reaches the dialog with the initial message.
		if (throwable instanceof RequestErrorThrowable) {
			RequestErrorThrowable error = (RequestErrorThrowable) throwable;
			message = error.getMessage();
			int code = error.getErrorCode();
			// Looking up android.R.id.content on the decor view gives the window's content
			// container, which anchors the snackbar.
			UiHelper.showSnackbar(activity.getWindow().getDecorView()
					.findViewById(android.R.id.content), message);
		}
		dialogFragment.showError(message);
		dialogFragment.showError(message);
	}
}
