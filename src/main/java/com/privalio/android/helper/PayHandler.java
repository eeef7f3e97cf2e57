/*
 * Finishes the start of a payment on the thread whose Looper it was created with. It first closes
 * PayHelper's progress dialog. When the message carries no transaction number it shows a
 * network-failure alert; otherwise it hands the number to UPPayAssistEx.startPayByJAR with the
 * helper's activity.
 */
package com.privalio.android.helper;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.privalio.android.R;
import com.unionpay.uppay.PayActivity;

class PayHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        if (payHelper.progressDialog.isShowing()) {
            payHelper.progressDialog.dismiss();
        }
        // A null obj comes from sendEmptyMessage(0) in postTnToHandler, and an empty string takes
        // the same error path.
        if (msg.obj == null || ((String) msg.obj).length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(payHelper.activity);
            builder.setTitle(payHelper.activity.getString(R.string.error_text));
            builder.setMessage(payHelper.activity.getString(R.string.internet_failed));
            builder.setNegativeButton(payHelper.activity.getString(R.string.ok), new DismissClickListener(this));
            builder.create().show();
        } else {

            String tn = (String) msg.obj;
            com.unionpay.UPPayAssistEx.startPayByJAR(payHelper.activity, PayActivity.class, null, null, tn, "");
        }

    }

    final PayHelper payHelper;

    PayHandler(PayHelper payHelper) {
        this.payHelper = payHelper;
    }
}
