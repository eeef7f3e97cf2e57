/*
 * Turns an Rx error into a message on the given progress dialog. It prefers the server's message
 * and falls back to a stock text when that message is empty.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class ErrorToastCallback implements Action1<Object>
{

    final ProgressDialogFragment dialog;
    final ParkingActivity activity;

    ErrorToastCallback(ParkingActivity activity, ProgressDialogFragment dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o)
    {
        showErrorMessage((Throwable) o);
    }

    public void showErrorMessage(Throwable error)
    {
        // Any error that is not a RequestErrorThrowable keeps this empty string, so the dialog
        // goes into its error state with no text.
        String tips = "";
        if (error instanceof RequestErrorThrowable)
        {
            final RequestErrorThrowable e = (RequestErrorThrowable) error;
            tips = StringUtils.isEmpty(e.getMessage())
                    ? activity.getString(R.string.defalut_error_msg)
                    : e.getMessage();
        }
        dialog.showError(tips);
    }
}
