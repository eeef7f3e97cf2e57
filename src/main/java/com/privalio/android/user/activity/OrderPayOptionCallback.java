/*
 * Maps the chosen payment option to an action. Position 0 runs checkCorpPay with the order's
 * payString; position 1 runs retryPay; any other position does nothing.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;

class OrderPayOptionCallback implements UiHelper.ItemSelectCallback {

    final OrderPayConfirmCallback parent;

    OrderPayOptionCallback(OrderPayConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int position, String item) {
        if (position == 0) {
            this.parent.payHelper.checkCorpPay(this.parent.orderModel.payString);
        }
        // These are two separate ifs, but the position can match only one of them, so at most one
        // call runs.
        if (position == 1) {
            this.parent.payHelper.retryPay();
        }
    }
}
