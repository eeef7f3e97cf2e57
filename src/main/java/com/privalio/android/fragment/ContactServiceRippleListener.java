/*
 * After the contact button's ripple finishes, opens the phone dialer filled in with the service
 * number for the dialog's activity, without placing the call itself.
 */
package com.privalio.android.fragment;

import android.content.Intent;
import android.net.Uri;

import com.andexert.library.RippleView;
import com.privalio.android.device.CorpUtils;

final class ContactServiceRippleListener implements RippleView.OnRippleCompleteListener {
    final ProgressDialogFragment dialog;

    ContactServiceRippleListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(dialog.getActivity())));
        // The flag starts the dialer in its own task rather than on top of the current activity's
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.startActivity(intent);
    }
}
