/*
 * Error callback for a passenger delete request. It casts the emitted object to Throwable and
 * shows a snackbar over the activity content for request errors. It always ends by putting the
 * progress dialog into its error state, and it takes the activity from the adapter's activity
 * field.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

/**
 * Shows the error for a failed passenger delete.
 */
class PassengerDeleteErrorHandler implements rx.functions.Action1 {
    final PassengerAdapter adapter;
    final ProgressDialogFragment dialog;

    PassengerDeleteErrorHandler(PassengerAdapter adapter, ProgressDialogFragment dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        // Any argument that is not a Throwable makes this cast throw ClassCastException.
        onDeleteError((Throwable)o);
    }


    public void onDeleteError(Throwable throwable) {
        String message="";
        // Only a RequestErrorThrowable shows a snackbar with its message or the default text. Any
        // other error leaves the message empty.
        if (throwable instanceof RequestErrorThrowable) {
            message = ((RequestErrorThrowable) throwable).getMessage();
            if (StringUtils.isEmpty(message)) {
                message = adapter.activity.getString(R.string.delete_failed);
            }
            // android.R.id.content is the activity's content root and serves as the snackbar's
            // anchor view.
            View contentView=adapter.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            UiHelper.showSnackbar(contentView, message);
        }
        // Runs for every error, so for errors that are not RequestErrorThrowable the dialog shows
        // an empty message.
        dialog.showError(message);
    }

}
