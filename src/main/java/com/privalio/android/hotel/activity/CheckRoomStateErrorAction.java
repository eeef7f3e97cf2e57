/*
 * Handles a failed request that runs behind a progress dialog. Request errors are reported inside
 * the still-open dialog. Any other throwable closes the dialog and shows a generic snackbar over
 * the activity's content view. call only forwards to handleError, which can also be called
 * directly.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Error handler for a hotel detail request that shows a ProgressDialogFragment.
 */
class CheckRoomStateErrorAction implements Action1<Throwable> {
    final HotelDetailActivity activity;
    final ProgressDialogFragment dialog;

    CheckRoomStateErrorAction(HotelDetailActivity activity,
                            ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {

        // Request errors keep the dialog open and show their message inside it.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;

            // If the error has no message, the service's text for code 0 is used instead.
            String errorMessage = error.getMessage() == null ?
                    activity.service.sanitizeByCode(0, "") : error.getMessage();

            dialog.showError(errorMessage);
        } else {
            // Allowing state loss keeps the dismiss from throwing when the error arrives after the
            // activity has saved its state.
            dialog.dismissAllowingStateLoss();

            // android.R.id.content is the root of the activity's own layout and serves as the
            // snackbar's anchor view.
            UiHelper.showSnackbar(
                    activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    activity.getString(R.string.flight_error));
        }
    }
}
