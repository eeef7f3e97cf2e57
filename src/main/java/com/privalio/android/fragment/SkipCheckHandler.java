/*
 * Acknowledge handler for the 120007 prompt: it only sets skipCheck, so the next submitApproval
 * sends ignore "-1". It does not resubmit anything itself.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class SkipCheckHandler implements UiHelper.ConfirmCallback {
    final ApproveErrorCallback parent;
    SkipCheckHandler(ApproveErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        parent.fragment.skipCheck = true;
    }

}
