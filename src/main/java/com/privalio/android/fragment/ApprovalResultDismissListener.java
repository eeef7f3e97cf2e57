/*
 * Runs when the approval result dialog closes. It first reports the fragment's resultData to any
 * registered result listener, then returns the fragment's model to the caller and finishes the
 * fragment's screen.
 */
package com.privalio.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class ApprovalResultDismissListener implements DialogInterface.OnDismissListener {
    final HotelApprovalDetailFragment fragment;

    ApprovalResultDismissListener(HotelApprovalDetailFragment hotelApprovalDetailFragment) {
        this.fragment = hotelApprovalDetailFragment;
    }

    public void onDismiss(DialogInterface dialog) {
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onResult(this.fragment.resultData);
        }
        Intent returnItent = new Intent();
        Bundle bd = new Bundle();
        // The model travels as a Serializable under the key "model", so the receiving side must
        // read it back with that same key.
        bd.putSerializable("model", this.fragment.model);
        returnItent.putExtras(bd);
        this.fragment.setResult(100, returnItent);
        this.fragment.finish();
    }
}
