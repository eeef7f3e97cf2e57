/*
 * Success callback for the cancel-order request: a zero response code counts as cancelled, and any
 * other code keeps the order and shows the server's msg. On success it shows a localized message
 * and attaches a dismiss listener, which stops polling and, if cancelRequested is set, finishes
 * the activity.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class CancelOrderSuccessHandler implements Action1 {
        final TaxiOrderActivity activity;
        final ProgressDialogFragment fragment;

        CancelOrderSuccessHandler(TaxiOrderActivity activity, ProgressDialogFragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void call(Object o) {
            onCancelSuccess((CancelOrderTimelyResponse) o);
        }

        public void onCancelSuccess(CancelOrderTimelyResponse response) {
            if (response.code != 0) { // 24: the cancel costs a fee, and the order goes on
                fragment.showError(response.msg);
                return;
            }
            fragment.showSuccess(activity.getString(R.string.cancel_order_success));
            fragment.setDismissListener(new CancelSuccessDismissListener(this));
        }
    }
