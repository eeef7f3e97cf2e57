/*
 * Rx no-argument action that closes the loading dialog passed in. dismissAllowingStateLoss avoids
 * the exception plain dismiss throws once the state is saved.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.fragment.ProgressDialogFragment;

class DismissLoadingAction implements rx.functions.Action0 {
    final TaxiFillOrderActivity activity;
    final ProgressDialogFragment dialog;

    DismissLoadingAction(TaxiFillOrderActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call() {
        dialog.dismissAllowingStateLoss();
    }
}
