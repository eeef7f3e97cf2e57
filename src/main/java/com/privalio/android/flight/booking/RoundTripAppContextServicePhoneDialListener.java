/*
 * On confirmation of the dial dialog, opens the phone dialer for FlightDynamicSearchFragment,
 * prefilled with the service number from CorpUtils and looked up through the application context.
 * ACTION_DIAL only fills in the number and places no call, and the dialer starts in a new task.
 */
package com.privalio.android.flight.booking;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class RoundTripAppContextServicePhoneDialListener implements UiHelper.ConfirmCallback {
  RoundTripAppContextServicePhoneDialListener(FlightDynamicSearchFragment fragment) {
    this.fragment = fragment;
  }

  final FlightDynamicSearchFragment fragment;


  @Override
  public void onConfirm(MaterialDialog dialog) {
    Intent i = new Intent(Intent.ACTION_DIAL,
      Uri.parse("tel:" + CorpUtils.getServicePhone(fragment.getActivity().getApplicationContext())));
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    fragment.startActivity(i);
  }
}
