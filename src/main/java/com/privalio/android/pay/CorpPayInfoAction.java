/*
 * Success handler for PayManager's getCorpPayInfo request: it dismisses the loading dialog and
 * opens the next payment fragment for payString, passing the manager's result listener.
 */
package com.privalio.android.pay;

import com.privalio.android.business.account.GetCorpPayInfoResponse;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;

class CorpPayInfoAction implements rx.functions.Action1 {
    final PayManager manager;
    final ProgressDialogFragment dialog;
    final String payString;

    CorpPayInfoAction(PayManager manager, ProgressDialogFragment dialog, String payString) {
        this.manager = manager;
        this.dialog = dialog;
        this.payString = payString;
    }

    @Override
    public void call(Object o) {
        onResponse((GetCorpPayInfoResponse) o);
    }

    public void onResponse(GetCorpPayInfoResponse result) {
        dialog.dismissAllowingStateLoss();
        // The input fragment, which also gets receiveMobile, needs both a mobile and a pay
        // password; if either is missing, the progress fragment opens instead.
        if (result.hasMobile && result.hasPayPwd) {
            UiHelper.showInputFragment(payString, result.receiveMobile,
                    manager.activity.getFragmentManager(), manager.resultListener);
        } else {
            UiHelper.showProgressFragment(payString, manager.activity.getFragmentManager(),
                    manager.resultListener);
        }
    }
}
