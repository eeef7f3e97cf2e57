/*
 * Button handling for the exit dialog on the order screen. Cancel only closes the dialog; confirm
 * closes it and finishes the activity.
 */
package com.privalio.android.hotel.activity;

import android.os.Build;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;

class ExitDialogCallback extends MaterialDialog.ButtonCallback {

    final HotelOrderActivity activity;

    ExitDialogCallback(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        activity.finish();
        // Sets the header background back to full opacity, alpha 255.
        activity.headerView.getBackground().setAlpha(255);
        // setStatusBarColor exists only from API 21 (Lollipop), so on older devices the status bar
        // color is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.hotel_dark_color));
        }
    }
}
