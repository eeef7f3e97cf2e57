/*
 * Shows a payment failure in the progress dialog, using the server message or, when that is empty,
 * the generic pay-failed string.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class PayFailedAction implements rx.functions.Action1 {

    final CorpPayDialogFragment owner;
    /**
     * Dialog that receives the failure text.
     */
    final ProgressDialogFragment resultView;

    PayFailedAction(CorpPayDialogFragment f, ProgressDialogFragment dialog) {
        this.owner = f;
        this.resultView = dialog;
    }

    public void onPayFailed(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) e;
            String msg = requestErrorThrowable.getMessage();
            if (StringUtils.isEmpty(msg)) {
                msg = owner.getString(R.string.pay_failed);
            }

            resultView.showError(msg);
            // Other Throwable types fall through without updating resultView.
            return;
        }

    }

    @Override
    public void call(Object o) {
        onPayFailed((Throwable)o);
    }
}
