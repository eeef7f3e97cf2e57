/*
 * Runnable that places the order through the fill-order activity, passing its current
 * submitDialog.
 */
package com.privalio.android.taxi.activity;

class ShowDialogRunnable implements Runnable {
    final TaxiFillOrderActivity activity;

    ShowDialogRunnable(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.placeOrder(activity.submitDialog);
    }
}
