/*
 * Error handler for the checkOrderCanPay request: for a RequestErrorThrowable it dismisses the
 * loading dialog and shows the error message in an OK dialog.
 */
package com.privalio.android.pay;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class CheckCanPayErrorAction implements rx.functions.Action1 {
    final PayManager manager;
    final ProgressDialogFragment dialog;

    CheckCanPayErrorAction(PayManager manager, ProgressDialogFragment dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    public void onError(Throwable error) {
        // Only this error type is handled here; a missing message is replaced by a fixed fallback
        // text.
        if (error instanceof RequestErrorThrowable) {
            String msg = ((RequestErrorThrowable) error).getMessage();

            if (StringUtils.isEmpty(msg)) {
                msg = "获取数据失败";
            }

            dialog.dismissAllowingStateLoss();
            UiHelper.showOkDialog(manager.activity, msg).show();
        }
    }
}
