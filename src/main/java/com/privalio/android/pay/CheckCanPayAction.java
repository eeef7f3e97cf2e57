/*
 * Success handler for the checkOrderCanPay request made by PayManager.checkCanPay. It dismisses
 * the loading dialog, then reports to the callback either a failure tip or whether company payment
 * is allowed, and saves the returned pay URL for retryPay.
 */
package com.privalio.android.pay;

import com.privalio.android.R;
import com.privalio.android.business.account.CheckOrderCanPayResponse;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.util.StringUtils;

class CheckCanPayAction implements rx.functions.Action1 {
    final PayManager manager;
    final ProgressDialogFragment dialog;
    final PayManager.PayResultCallback callback;

    CheckCanPayAction(PayManager manager, ProgressDialogFragment dialog, PayManager.PayResultCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        onResponse((CheckOrderCanPayResponse) o);
    }

    public void onResponse(CheckOrderCanPayResponse result) {
        dialog.dismissAllowingStateLoss();
        // On failure the server's msgErr is used, or a string resource when that is empty; the
        // callback, if present, gets ok and canCorpPay both false.
        if (!result.isSuccess) {
            String tips = result.msgErr;
            if (StringUtils.isEmpty(tips)) {
                tips = manager.activity.getString(R.string.get_pay_type_failed);
            }

            if (callback != null) {
                callback.onPayResult(false, false, tips);
            }
        } else {
            manager.payUrl = result.alipayUrl;
            boolean canUseCorpPay = false;
            String expensesType = result.expensesType;
            // The comparison is case-insensitive, so "pub" also counts; a null expensesType leaves
            // the flag false.
            if ("PUB".equalsIgnoreCase(expensesType)) {
                canUseCorpPay = true;
            }

            // Both the server flag and the cached user-info flags must allow it. For example,
            // "PUB" on a hotel payment, with canUserCorpPay and hCanUseCorpPay both 1, gives true.
            canUseCorpPay = manager.canUseCorpPay(manager.payType, canUseCorpPay);
            if (callback != null) {
                callback.onPayResult(true, canUseCorpPay, null);
            }
        }
    }
}
