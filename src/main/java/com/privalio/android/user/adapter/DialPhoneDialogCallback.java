/*
 * Button callbacks for a call-confirmation dialog opened from TravelScheduleAdapter: both buttons
 * close the dialog, and the positive one also opens the phone dialer with the stored number.
 */
package com.privalio.android.user.adapter;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

class DialPhoneDialogCallback extends MaterialDialog.ButtonCallback {

    final TravelScheduleAdapter adapter;
    final String phoneNumber;

    DialPhoneDialogCallback(TravelScheduleAdapter adapter,
                            String phoneNumber){
        this.adapter = adapter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog){
        super.onPositive(dialog);
        dialog.dismiss();

        // For a number 12345 this builds "tel:12345"; ACTION_DIAL fills in the dialer without
        // placing the call.
        final String uriStr = "tel:"+ phoneNumber;
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse(uriStr));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Needs the adapter's host fragment to be attached, since getActivity returns null
        // otherwise.
        adapter.hostFragment.getActivity().startActivity(intent);
    }
}
