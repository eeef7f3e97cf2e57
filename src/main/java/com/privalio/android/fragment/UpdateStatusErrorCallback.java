/*
 * Error handler for the hotel approval status update: it shows the server message in a snackbar on
 * the activity's content view.
 */
package com.privalio.android.fragment;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class UpdateStatusErrorCallback implements Action1 {
    final ScheduleFragment fragment;

    UpdateStatusErrorCallback(ScheduleFragment scheduleFragment) {
        this.fragment = scheduleFragment;
    }

    @Override
    public void call(Object error) {
        handleError((Throwable) error);
    }

    public void handleError(Throwable error) {
        // Other throwables show nothing. In every error case the item stays in the list and
        // selectedReason is kept, so the user can try again.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            String message = requestError.getMessage();
            UiHelper.showSnackbar(fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content), message);
        }
    }

}
