/*
 * Acts on the option chosen in the pay selection fragment, using the PayManager and order model
 * held by its parent HotelOrderPaymentResultCallback.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;

class HotelOrderPaymentDialogCallback implements UiHelper.ItemSelectCallback {
    final HotelOrderPaymentResultCallback parent;

        HotelOrderPaymentDialogCallback(HotelOrderPaymentResultCallback parent) {
        this.parent = parent;
        }

@Override
public void onItemSelected(int index, String data) {
        // Index 0 runs checkCorpPay with the order's payString and index 1 calls retryPay; any
        // other index does nothing.
        if (index == 0) {
        parent.dialog.checkCorpPay(parent.model.payString);
        }
        if (index == 1) {
        parent.dialog.retryPay();
        }
        }

}
