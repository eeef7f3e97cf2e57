/*
 * Closes the flight rule dialog when its positive button is pressed.
 */
package com.privalio.android.user.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FlightRuleDialogCloseListener implements MaterialDialog.SingleButtonCallback {
  final ChangeFlightFragment fragment;

  FlightRuleDialogCloseListener(ChangeFlightFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
    // Only the dialog is closed; the fragment and its list stay as they are.
    dialog.dismiss();
  }
}
