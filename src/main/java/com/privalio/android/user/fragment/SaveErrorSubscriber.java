/*
 * Turns a failed address save into an error shown on the same progress dialog that was displayed
 * during the save.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SaveErrorSubscriber implements Action1 {

    final AddAddressFragment fragment;
    final ProgressDialogFragment dialog;

    SaveErrorSubscriber(AddAddressFragment addAddressFragment,
                        ProgressDialogFragment progressDialogFragment) {
        fragment = addAddressFragment;
        dialog = progressDialogFragment;
    }

    @Override
    public void call(Object throwable) {
        handleSaveError((Throwable) throwable);
    }

    public void handleSaveError(Throwable throwable) {
        // The message starts empty. A RequestErrorThrowable supplies its own text, or the
        // save_failed string when that text is empty; any other throwable leads to showError with
        // an empty message.
        String message = "";
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable =
                    (RequestErrorThrowable) throwable;
            message = requestErrorThrowable.getMessage();
            if (StringUtils.isEmpty(message)) {
                message = fragment.getString(R.string.save_failed);
            }
        }
        dialog.showError(message);
    }
}
