/*
 * When the dialog it is attached to is dismissed, passes the string 'flightOrderChangeSuccess' to
 * Bus.a().d.
 */
package com.privalio.android.user.fragment;

import android.content.DialogInterface;

import com.mcxiaoke.bus.Bus;

class ChangeSuccessDismissListener implements DialogInterface.OnDismissListener {
  final ChangeTicketSuccessHandler changeTicketHandler;

  ChangeSuccessDismissListener(ChangeTicketSuccessHandler changeTicketHandler) {
    this.changeTicketHandler = changeTicketHandler;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    Bus.a().d("flightOrderChangeSuccess");
  }
}
