/*
 * Runs when a room-state dialog is dismissed and acts on the checkRoomStates code of the response.
 * Code 1 shows a non-cancelable progress dialog and requests the corporate policy for the host's
 * room model. Code 3 closes any room-policy fragment and asks for confirmation, with
 * RoomStateDialogCallback handling the confirm. Codes 2, 4 and 5 show a message and disable
 * booking for that price policy, and any other code does nothing.
 */
package com.privalio.android.hotel.activity;

import android.content.DialogInterface;
import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.hotel.CheckRoomStateResponse;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.widget.PaperButton;

class RoomStateDismissListener  implements DialogInterface.OnDismissListener {
    final CheckRoomStateAction host;
    final CheckRoomStateResponse response;
    RoomStateDismissListener(CheckRoomStateAction host, CheckRoomStateResponse response){
        this.host = host;
        this.response = response;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (1 == response.checkRoomStates) {
            ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage(host.activity.getString(R.string.send_police));
            // The dialog cannot be cancelled, so it stays open until the code holding it dismisses
            // it; it is passed on to requestCorpPolicy.
            progressDialog.setCancelable(false);
            progressDialog.show(host.activity.getFragmentManager(), "");

            host.activity.requestCorpPolicy(host.model, host.activity.condition.pricePolicy,progressDialog);
        } else if (3 == response.checkRoomStates) {
            if(host.activity.roomPolicyFragment != null){
                host.activity.roomPolicyFragment.dismissAllowingStateLoss();
            }

            UiHelper.showConfirmDialog(host.activity,
                    host.activity.roomStateText(response.checkRoomStates),
                    new RoomStateDialogCallback(this))
                    .show();
        } else if (response.checkRoomStates == 2 ||
                response.checkRoomStates == 4 ||
                response.checkRoomStates == 5) {
            host.activity.showTextDialog(host.activity.roomStateText(response.checkRoomStates));

            // The host button is greyed out and disabled, and so is the matching pay_btn when the
            // model has a row position.
            host.activity.condition.pricePolicy.isClickable = false;

            host.button.setColor(host.activity.getResources().getColor(R.color.gray_9));
            host.button.setEnabled(false);

            // A position of -1 skips the row; otherwise the child at that index in
            // roomLinearLayout must exist and contain pay_btn.
            if(host.model.position != -1){
                View childView = host.activity.roomLinearLayout.getChildAt(host.model.position);
                PaperButton childButton = (PaperButton)childView.findViewById(R.id.pay_btn);
                childButton.setColor(host.activity.getResources().getColor(R.color.gray_9));
                childButton.setEnabled(false);
            }
        }
    }
}
