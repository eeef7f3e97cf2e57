/*
 * Confirm callback for the customer-service dialog in UserInfoFragment. On confirmation it opens
 * the system dialer prefilled with the configured service phone.
 */
package com.privalio.android.user.fragment;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.device.CorpUtils;

class DialPhoneListener implements UiHelper.ConfirmCallback {
    final UserInfoFragment fragment;

    DialPhoneListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // ACTION_DIAL only fills in the number and does not place the call; the fragment hides the
        // service icon when this number is empty.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(fragment.getActivity().getApplicationContext())));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer as a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
