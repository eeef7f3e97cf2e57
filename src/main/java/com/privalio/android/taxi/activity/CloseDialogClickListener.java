/*
 * Click handler that dismisses the fill-order activity's current dialog.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final TaxiFillOrderActivity activity;

    CloseDialogClickListener(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check makes a tap harmless when no dialog has been created.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
