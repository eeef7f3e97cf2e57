/*
 * Runs the submit step after the input check. Invalid input just closes the progress dialog.
 * Guarantee type 1 with needGuarantee goes to verifyGuarantee, and every other case submits the
 * order directly, passing the same dialog along.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.ProgressDialogFragment;

class OrderDismissRunnable implements Runnable {

    final HotelOrderActivity activity;

    final ProgressDialogFragment dialog;

    OrderDismissRunnable(HotelOrderActivity activity, ProgressDialogFragment dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void run() {
        if (activity.isInputValid() == false) {
            dialog.dismissAllowingStateLoss();
        } else {
            // Both conditions must hold; type 1 without needGuarantee skips verification.
            if (activity.orderInfo.guaranteeType == 1 && activity.needGuarantee) {
                activity.verifyGuarantee(dialog);
            } else {
                HotelOrderActivity.submitOrder(activity,dialog);
            }
        }
    }
}
