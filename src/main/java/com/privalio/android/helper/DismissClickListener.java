/*
 * Closes the dialog whose button was clicked; PayHandler attaches it to the OK button of its
 * network-failure alert.
 */
package com.privalio.android.helper;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final PayHandler payHandler;

    DismissClickListener(PayHandler payHandler) {
        this.payHandler = payHandler;
    }
}
