/*
 * Handles a successful change-ticket request by showing a success message on the progress dialog.
 */
package com.privalio.android.user.api;

import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.business.flight.ChangeTicketResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ChangeTicketSuccessCallback implements Action1 {
    final ChangeFlightManager owner;
    final ProgressDialogFragment view;
    final Context context;
    ChangeTicketSuccessCallback(ChangeFlightManager owner, ProgressDialogFragment view,Context context) {
        this.owner = owner;
        this.view = view;
        this.context=context;
    }

    @Override
    public void call(Object o) {
        handleSuccess((ChangeTicketResponse) o);
    }

    // 请求成功后操作
    public void handleSuccess(ChangeTicketResponse response){
        // Nothing in the response is read; a success message is shown once any response arrives.
        view.showSuccess(context.getString(R.string.apply_change_success));
        // The dismiss listener is attached after the message is shown, so closing that dialog is
        // what triggers the change-success Bus.a().d call.
        view.setDismissListener(new ChangeSuccessDismissListener(this));
    }
}
