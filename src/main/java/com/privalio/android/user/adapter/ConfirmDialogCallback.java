/*
 * Acts on the option picked in the selection dialog that PayOptionCallback opens after a
 * successful pay result, reusing that callback's PayManager and pay info.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.helper.UiHelper;

/**
 * 支付回调
 */
class ConfirmDialogCallback implements UiHelper.ItemSelectCallback {
    final PayOptionCallback parent;

    ConfirmDialogCallback(PayOptionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int position, String arguments) {
        // Position 0 runs the corporate-pay check and position 1 retries payment; any other
        // position does nothing.
        if(position == 0) {
            parent.payHelper.checkCorpPay(parent.payInfo);
        }
        if(position == 1) {
            parent.payHelper.retryPay();
        }
    }
}
