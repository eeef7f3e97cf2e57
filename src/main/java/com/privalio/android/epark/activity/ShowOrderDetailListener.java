/*
 * Confirm handler that shows the order detail for the reply it was given when it was created, even
 * if later replies arrive.
 */
package com.privalio.android.epark.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.epark.FindOrderDetailResponse;
import com.privalio.android.helper.UiHelper;

class ShowOrderDetailListener implements UiHelper.ConfirmCallback {
    final ParkingActivity activity;
    final FindOrderDetailResponse response;

    ShowOrderDetailListener(ParkingActivity activity, FindOrderDetailResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        activity.showOrderDetail(response);
    }
}
