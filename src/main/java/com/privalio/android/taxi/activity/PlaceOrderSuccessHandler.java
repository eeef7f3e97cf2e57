/*
 * Success callback for the place-order request: it shows a success message in the progress
 * fragment and attaches an OrderPlacedDismissListener holding the response, so the move to the
 * order screen waits until the user closes that dialog.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;

import rx.functions.Action1;

class PlaceOrderSuccessHandler implements Action1 {
        final PlaceOrderTask parentTask;

        PlaceOrderSuccessHandler(PlaceOrderTask parentTask) {
            this.parentTask = parentTask;
        }

        @Override
        public void call(Object o) {
            onOrderPlaced((PlaceOrderMiutripResponse) o);
        }

        public void onOrderPlaced(PlaceOrderMiutripResponse response) {
            this.parentTask.fragment.showSuccess(this.parentTask.activity.getString(R.string.login_tip_success));
            this.parentTask.fragment.setDismissListener(new OrderPlacedDismissListener(this, response));
        }
    }
