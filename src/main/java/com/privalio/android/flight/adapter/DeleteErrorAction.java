/*
 * Error callback of the delete request. For a RequestErrorThrowable it shows the server message on
 * the progress dialog, or a default delete-failed text when that message is empty. Any other
 * throwable shows nothing.
 */
package com.privalio.android.flight.adapter;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class DeleteErrorAction implements Action1 {

    final ProgressDialogFragment dialog;
    final DeliveryAddressAdapter adapter;

    DeleteErrorAction(DeliveryAddressAdapter adapter, ProgressDialogFragment dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        // As the second subscribe argument, this receives the stream's Throwable, which is why the
        // cast holds.
        showError((Throwable)o);
    }

    public void showError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable)throwable;
            String message = errorThrowable.getMessage();
            if (StringUtils.isEmpty(message)) {
                message = adapter.activity.getString(R.string.delete_failed);
            }
            dialog.showError(message);
        }
    }
}
