/*
 * Drives a payment from transaction number to reported result. startPay shows a progress dialog
 * and posts the number to a PayHandler, which closes that dialog and then either launches the
 * payment plugin or shows an error. The caller later passes the returned Intent to
 * handlePayResult, which shows the outcome. Pressing OK there reports success or failure to the
 * listener given to setPayResultListener. progressDialog is set only by startPay, and the handler
 * depends on it.
 */
package com.privalio.android.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.privalio.android.R;

public class PayHelper {

    Activity activity;

    public void setPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    PayResultListener payResultListener;

    public interface PayResultListener {
        void onPayResult(boolean success);
    }

    ProgressDialog progressDialog = null;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void handlePayResult(Intent data) {
        if (data != null) {
            boolean isSucceed = false;
            // Matching is case-insensitive, and any other value leaves the message empty and
            // success false. If the pay_result extra is missing, str is null and the comparison
            // below throws NullPointerException.
            String str = data.getExtras().getString("pay_result");
            String resultText = "";
            if (str.equalsIgnoreCase("success")) {
                isSucceed = true;
                resultText = activity.getString(R.string.pay_succeed);
            } else if (str.equalsIgnoreCase("fail")) {
                resultText = activity.getString(R.string.pay_failed);
            } else if (str.equalsIgnoreCase("cancel")) {
                resultText = activity.getString(R.string.cancel_pay);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.pay_result_inform));
            builder.setMessage(resultText);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton(activity.getString(R.string.ok),
                    new PayResultClickListener(this,isSucceed));
            builder.create().show();
        }
    }

    /**
     * Built during field initialisation with Handler's no-arg constructor, so the helper must be
     * created on a thread that has a Looper.
     */
    private Handler handler = new PayHandler(this);

    /**
     * 将tn传给控件处理
     */
    private void postTnToHandler(String tn) {
        // A null tn is sent as an empty message, whose obj is null, so the handler takes its
        // failure path.
        if (tn != null) {
            // 将tn传给控件处理
            Message msg = handler.obtainMessage();
            msg.obj = tn;
            handler.sendMessage(msg);
        } else { // the handler closes the progress and tells the failure
            handler.sendEmptyMessage(0);
        }

    }


    public void startPay(String tn){
        // Assigned before posting because PayHandler dereferences progressDialog when it handles
        // the message.
        progressDialog = ProgressDialog.show(activity, "",
                activity.getString(R.string.get_tn), true);

        postTnToHandler(tn);
    }

}
