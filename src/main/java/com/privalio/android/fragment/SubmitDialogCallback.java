/*
 * Confirm handler for the take-car dialog: it closes the dialog, shows a progress dialog and asks
 * OrderListFragment to take the car for the stored id.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;

class SubmitDialogCallback implements UiHelper.ConfirmCallback {

    SubmitDialogCallback(OrderListFragment fragment, int id) {
        this.host2 = fragment;
        this.host = id;
    }

    final OrderListFragment host2;
    /**
     * Despite its name, host holds the int id passed on to takeCarNow.
     */
    final int host;

    @Override
    public void onConfirm(MaterialDialog dialog) {
        dialog.dismiss();

        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        // Non-cancelable, so the user cannot close it while the request runs; it is passed to
        // takeCarNow.
        progressDialogFragment.setCancelable(false);
        //info 提交订单
        progressDialogFragment.setMessage(host2.getString(R.string.submit));
        progressDialogFragment.show(host2.getFragmentManager(), "");
        host2.takeCarNow(progressDialogFragment, host);
    }
}
