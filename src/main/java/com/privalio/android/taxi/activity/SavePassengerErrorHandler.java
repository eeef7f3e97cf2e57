/*
 * Rx error callback for saving a passenger contact. For a RequestErrorThrowable it closes the
 * progress dialog and shows the message in a snackbar, using the save-failed string when the
 * message is empty. In every case it then shows the message as an error on the loading dialog.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class SavePassengerErrorHandler implements rx.functions.Action1<Throwable> {
    final SelectContactActivity activity;

    SavePassengerErrorHandler(SelectContactActivity activity, ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    final ProgressDialogFragment loadingFragment;

    public void handleError(Throwable throwable) {
        // The message starts empty, so a throwable that is not a RequestErrorThrowable reaches
        // showError with an empty string.
        String message = "";
        //错误消息显示错误提示
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable baseThrowable = (RequestErrorThrowable) throwable;
            message = baseThrowable.getMessage();
            activity.progressDialog.dismiss();
            // Example: a RequestErrorThrowable with an empty message gets R.string.save_failed,
            // and that text goes to both the snackbar and showError.
            if (StringUtils.isEmpty(message)) {
                message = activity.getString(R.string.save_failed);
            }
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), message);
        }
        //保存失败提醒
        loadingFragment.showError(message);
    }
}
