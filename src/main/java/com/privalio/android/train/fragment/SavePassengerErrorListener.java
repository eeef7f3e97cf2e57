/*
 * Reports a failed passenger save through the loading dialog, taking the text from a
 * RequestErrorThrowable's message or, when that message is empty, from the save_failed string.
 */
package com.privalio.android.train.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SavePassengerErrorListener implements Action1<Throwable> {
    final TrainModifyPassengerFragment passengerFragment;
    final ProgressDialogFragment loadingDialog;
    SavePassengerErrorListener(TrainModifyPassengerFragment passengerFragment, ProgressDialogFragment loadingDialog) {
        this.passengerFragment = passengerFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(Throwable throwable) {
        showSaveError(throwable);
    }

    public void showSaveError(Throwable error) {
        // Other throwable types keep this initial value and reach showError with neither a server
        // message nor the fallback text.
        String msg = "";
        if (error instanceof RequestErrorThrowable) {
            msg = ((RequestErrorThrowable) error).getMessage();
            if (StringUtils.isEmpty(msg)) {
                msg = passengerFragment.getString(R.string.save_failed);
            }
        }
        loadingDialog.showError(msg);
    }
}
