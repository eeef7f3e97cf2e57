/*
 * Shows why cancelling an order failed in the given ProgressDialogFragment. call casts its
 * argument to Throwable, and handleError picks the message that is passed to showError.
 */
package com.privalio.android.epark.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class ShowCancelErrorAction implements Action1 {
    final ParkingProcessFragment fragment;
    final ProgressDialogFragment messageView;

    ShowCancelErrorAction(ParkingProcessFragment parkingProcessFragment, ProgressDialogFragment progressdialogfragment) {
        fragment = parkingProcessFragment;
        messageView = progressdialogfragment;
    }

    @Override
    public void call(Object obj) {
        handleError((Throwable) obj);
    }

    public void handleError(Throwable throwable) {
        // The message stays empty for any throwable other than RequestErrorThrowable, so showError
        // then receives an empty string.
        String s = "";
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requesterrorthrowable = (RequestErrorThrowable) throwable;
            // An empty request message falls back to the cancel_order_failed resource text.
            if (StringUtils.isEmpty(requesterrorthrowable.getMessage())) {
                s = fragment.getString(R.string.cancel_order_failed);
            } else {
                s = requesterrorthrowable.getMessage();
            }
        }
        messageView.showError(s);
    }
}
