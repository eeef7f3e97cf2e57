/*
 * When the success dialog is dismissed, calls Bus.a().d with the string
 * "flightOrderChangeSuccess", whichever dialog is passed in.
 */
package com.privalio.android.user.api;

import android.content.DialogInterface;

import com.mcxiaoke.bus.Bus;

class ChangeSuccessDismissListener implements DialogInterface.OnDismissListener {
    final ChangeTicketSuccessCallback parent;

    ChangeSuccessDismissListener(ChangeTicketSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Bus.a().d("flightOrderChangeSuccess");
    }
}
