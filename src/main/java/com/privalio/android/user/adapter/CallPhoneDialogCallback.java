/*
 * Handles the two buttons of a phone-call confirmation dialog. Both buttons close the dialog, and
 * only the positive one passes the stored number to the system dialer through the adapter
 * fragment's activity.
 */
package com.privalio.android.user.adapter;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

class CallPhoneDialogCallback extends MaterialDialog.ButtonCallback {
    final ScheduleAdapter adapter;
    final String phone;

    CallPhoneDialogCallback(ScheduleAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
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

        // 跳转到打电话界面，实现打电话功能
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        // ACTION_DIAL opens the dialer with the number already filled in and leaves placing the
        // call to the user.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The fragment must still be attached, because getActivity() returns null otherwise.
        this.adapter.fragment.getActivity().startActivity(intent);
    }
}
