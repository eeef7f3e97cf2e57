/*
 * Success handler for order submission. A response flagged unsuccessful shows an error on the
 * progress dialog. Otherwise it shows success, resets the shared BookingState, and sets a dismiss
 * listener that opens the result screen.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.R;
import com.privalio.android.business.flight.SaveOnlineOrderResponse;
import com.privalio.android.device.BookingState;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SubmitSuccessCallback implements Action1 {
    final FlightFillOrderActivity activity;
    final ProgressDialogFragment view;

    SubmitSuccessCallback(FlightFillOrderActivity activity, ProgressDialogFragment view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void call(Object o) {
        handleResponse((SaveOnlineOrderResponse) o);
    }

    public void handleResponse(final SaveOnlineOrderResponse response) {
        if (!response.isSuccess) {
            // This is the default text, used when the response carries no error message.
            String errorMsg = activity.getString(R.string.submit_order_failed);
            if (!StringUtils.isEmpty(response.errorMsg)) {
                errorMsg = response.error;
            }
            view.showError(errorMsg);
        } else {
            view.showSuccess(activity.getString(R.string.login_tip_success));
            final BookingState profile = BookingState.getInstance();
            profile.reset();
            // Navigation waits until the user dismisses the success dialog; this callback is
            // passed so the listener can reach the activity.
            view.setDismissListener(new SubmitDismissListener(this, profile, response));
        }
    }
}
