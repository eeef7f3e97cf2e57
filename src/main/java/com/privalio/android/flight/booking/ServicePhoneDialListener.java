/*
 * Built when the leg search screen's phone row is tapped. On confirmation it opens the dialer, in
 * a new task, prefilled with the service number looked up through the activity; no call is placed.
 */
package com.privalio.android.flight.booking;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class ServicePhoneDialListener implements UiHelper.ConfirmCallback {
  ServicePhoneDialListener(FlightDynamicLegSearchFragment fragment) {
    this.fragment = fragment;
  }

  final FlightDynamicLegSearchFragment fragment;

  @Override
  public void onConfirm(MaterialDialog dialog) {
    Intent i = new Intent(Intent.ACTION_DIAL,
      Uri.parse("tel:" + CorpUtils.getServicePhone(fragment.getActivity())));
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    fragment.startActivity(i);
  }
}
