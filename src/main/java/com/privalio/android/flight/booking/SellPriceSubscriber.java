/*
 * Handles the sell-price check result for one class on a flight detail screen. It turns the
 * progress dialog into a success message and leaves the booking decision to a PriceDismissListener
 * that runs when that dialog is dismissed.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.R;
import com.privalio.android.business.flight.CanSellPriceTicketResponse;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SellPriceSubscriber implements Action1 {
    final FlightDetailFragment fragment;
    final ProgressDialogFragment dialog;
    final FlightClassModel model;

    SellPriceSubscriber(FlightDetailFragment fragment, ProgressDialogFragment dialog, FlightClassModel model) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public void call(Object o) {
        // Action1 is used as a raw type, so the value is cast, and anything other than a
        // CanSellPriceTicketResponse throws ClassCastException.
        onPriceResponse((CanSellPriceTicketResponse)o);
    }

    public void onPriceResponse(CanSellPriceTicketResponse response) {
        dialog.showSuccess(fragment.getString(R.string.login_tip_success));
        dialog.setDismissListener(new PriceDismissListener(this, response));
    }
}
