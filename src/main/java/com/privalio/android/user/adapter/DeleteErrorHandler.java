/*
 * Handles errors from the address delete request by turning the RxJava error into a message and
 * showing it in the progress dialog. A RequestErrorThrowable supplies its own message, falling
 * back to the delete_failed string when that message is empty. Any other throwable leaves the
 * message empty, and showError receives it unchanged.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class DeleteErrorHandler implements rx.functions.Action1 {
    private AddressAdapter adapter;
    private ProgressDialogFragment dialog;

    public DeleteErrorHandler(AddressAdapter adapter, ProgressDialogFragment dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void call(Object throwable) {
        onDeleteError((Throwable) throwable);
    }

    public void onDeleteError(Throwable error) {
        String msg = "";
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable)error;
            msg = throwable.getMessage();
            if (StringUtils.isEmpty(msg)) {
                msg = adapter.activity.getString(R.string.delete_failed);
            }
        }
        dialog.showError(msg);
    }
}
