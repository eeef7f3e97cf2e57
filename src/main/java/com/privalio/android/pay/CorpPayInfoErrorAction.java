/*
 * Error handler for the getCorpPayInfo request: for a RequestErrorThrowable it dismisses the
 * loading dialog and shows the message in an OK dialog.
 */
package com.privalio.android.pay;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class CorpPayInfoErrorAction implements rx.functions.Action1 {
    final PayManager manager;
    final ProgressDialogFragment dialog;

    CorpPayInfoErrorAction(PayManager manager, ProgressDialogFragment dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    public void onError(Throwable error) {
        // Other error types are not handled here; an empty message is replaced by the
        // check_corp_pay_failed string resource.
        if (error instanceof RequestErrorThrowable) {
            String msg = ((RequestErrorThrowable) error).getMessage();
            dialog.dismissAllowingStateLoss();

            if (StringUtils.isEmpty(msg)) {
                msg = manager.activity.getString(R.string.check_corp_pay_failed);
            }

            UiHelper.showOkDialog(manager.activity, msg).show();
        }
    }
}
