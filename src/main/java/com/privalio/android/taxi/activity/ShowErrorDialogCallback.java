/*
 * Rx error handler that closes the progress dialog and shows the request error's message in a new
 * ErrorDialogFragment.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class ShowErrorDialogCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;
    final ProgressDialogFragment dialog;

    ShowErrorDialogCallback(TaxiFillOrderActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        showErrorDialog((Throwable) o);
    }


    public void showErrorDialog(Throwable throwable) {
        // Closing first leaves only the error dialog on screen.
        dialog.dismissAllowingStateLoss();

        // The cast assumes every error reaching here is a RequestErrorThrowable. Other types throw
        // ClassCastException.
        RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) throwable;
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        errorDialogFragment.setMessage(requestErrorThrowable.getMessage());
        // Uses the framework fragment manager with an empty tag.
        errorDialogFragment.show(activity.getFragmentManager(), "");
    }
}
