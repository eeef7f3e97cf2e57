/*
 * Runs when the user confirms a push dialog: it closes the dialog and opens a detail screen chosen
 * by the push model's action code, passing the model's infoId. Flight, hotel and train order codes
 * pass infoId as a string orderId, while approval codes parse it into an int approvalId. Codes
 * outside the listed ranges only close the dialog.
 */
package com.privalio.android.home.dashboard;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.comm.YunBarPushModel;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.activity.ApprovalDetailActivity;
import com.privalio.android.user.activity.FlightOrderDetailActivity;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.activity.HotelOrderDetailActivity;
import com.privalio.android.user.activity.TrainOrderDetailActivity;

class PushDialogCallback implements UiHelper.ConfirmCallback {
    public final YunBarPushModel model;
    final HomeFragment fragment;

    PushDialogCallback(HomeFragment fragment, YunBarPushModel model) {
        this.fragment=fragment;
        this.model = model;
    }

    public void onConfirm(MaterialDialog dialog) {
        dialog.dismiss();
        // Screens start with startActivity rather than for a result, so
        // HomeFragment.onActivityResult does not run when they close.
        switch (this.model.action) {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                Intent intent = new Intent(this.fragment.getActivity(), FlightOrderDetailActivity.class);
                intent.putExtra("orderId", this.model.infoId);
                fragment.startActivity(intent);
                break;
            case 2001:
            case 2002:
            case 2003:
                intent = new Intent(this.fragment.getActivity(), HotelOrderDetailActivity.class);
                intent.putExtra("orderId", this.model.infoId);
                fragment.startActivity(intent);
                break;
            case 3001:
            case 3002:
            case 3003:
                intent = new Intent(this.fragment.getActivity(), TrainOrderDetailActivity.class);
                intent.putExtra("orderId", this.model.infoId);
                fragment.startActivity(intent);
                break;
            case 6001:
            case 6002:
            case 6003:
            case 6004:
                // The alert text picks the screen: containing the listed phrase opens
                // ApprovalDetailActivity, and anything else opens HotelApprovalDetailActivity.
                if (this.model.alert.contains("机票")) {
                    intent = new Intent(this.fragment.getActivity(), ApprovalDetailActivity.class);
                    // Integer.parseInt throws NumberFormatException when infoId is null, empty or
                    // not a decimal int.
                    intent.putExtra("approvalId", Integer.parseInt(this.model.infoId));
                    fragment.startActivity(intent);
                } else {
                    intent = new Intent(this.fragment.getActivity(), HotelApprovalDetailActivity.class);
                    intent.putExtra("approvalId", Integer.parseInt(this.model.infoId));
                    fragment.startActivity(intent);
                }
        }

    }
}
