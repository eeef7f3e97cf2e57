/*
 * Reports a successful corporate-account payment application by switching the progress dialog to
 * its success message.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.ApplyCorpAccountResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class PaySucceedAction implements rx.functions.Action1 {

    final CorpPayDialogFragment owner;
    final ProgressDialogFragment resultView;

    PaySucceedAction(CorpPayDialogFragment f, ProgressDialogFragment dialog) {
        this.owner = f;
        this.resultView = dialog;
    }

    @Override
    public void call(Object o) {
        onPaySucceeded((ApplyCorpAccountResponse)o);
    }

    /**
     * The response contents are not read; only the fact of success is shown.
     */
    public void onPaySucceeded(ApplyCorpAccountResponse response) {
        resultView.showSuccess(owner.getString(R.string.pay_succeed));

    }


}
