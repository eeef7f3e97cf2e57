/*
 * Once the OK button's ripple finishes, passes the fragment's current dialog to the fragment's own
 * onDismiss.
 */
package com.privalio.android.fragment;

import com.andexert.library.RippleView;

final class OkRippleListener implements RippleView.OnRippleCompleteListener {
    final ProgressDialogFragment dialog;

    OkRippleListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        dialog.onDismiss(dialog.getDialog());
    }
}
