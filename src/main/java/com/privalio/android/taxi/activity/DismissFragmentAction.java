/*
 * Rx no-argument action that closes the progress dialog given at construction, allowing state loss
 * so it still works after the activity state is saved.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.fragment.ProgressDialogFragment;

class DismissFragmentAction implements rx.functions.Action0 {
    final TaxiFillOrderActivity activity;
    final ProgressDialogFragment dialog;

    DismissFragmentAction(TaxiFillOrderActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call() {
        dialog.dismissAllowingStateLoss();
    }
}
