/*
 * Confirm handler for the out-of-policy prompt: it sets forceIgnore, so submitApproval sends
 * ignore "-1", then resubmits the fragment's current item.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class ForceApproveHandler implements UiHelper.ConfirmCallback {
    final ApproveErrorCallback parent;
    ForceApproveHandler(ApproveErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // Nothing in these classes clears the flag, so later submissions from this fragment also
        // send "-1".
        parent.fragment.forceIgnore = true;
        parent.fragment.submitApproval(parent.fragment.currentItem);
    }
}
