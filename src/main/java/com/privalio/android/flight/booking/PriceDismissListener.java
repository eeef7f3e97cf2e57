/*
 * Decides, once the price-check success dialog closes, whether to go on booking the chosen class
 * or to warn and reload. It reads the fragment and class model from the SellPriceSubscriber that
 * created it, and the flags from the price response.
 */
package com.privalio.android.flight.booking;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.flight.CanSellPriceTicketResponse;
import com.privalio.android.helper.UiHelper;

class PriceDismissListener implements DialogInterface.OnDismissListener {
    final SellPriceSubscriber parent;
    final CanSellPriceTicketResponse response;

    PriceDismissListener(SellPriceSubscriber parent, CanSellPriceTicketResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A response with isVIBE false books at once. Otherwise booking goes on only when
        // comparePrice is set and neither noBook nor lowPrice is.
        if (!response.data.isVIBE) {
            parent.fragment.onBookingClicked(parent.model);
        } else if (response.data.comparePrice && !response.data.noBook) {
            if (response.data.lowPrice) {
                // The low-price case shows flight_error2 and the other failure below shows
                // flight_error1. Both then clear the class rows and show the loading fragment
                // again, tagged with the fragment's toString.
                View rootView = parent.fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                String errorMsg = parent.fragment.getString(R.string.flight_error2);
                UiHelper.showSnackbar(rootView, errorMsg);
                parent.fragment.subclassLayout.removeAllViews();
                parent.fragment.loadingLayout.setVisibility(View.VISIBLE);
                parent.fragment.showLoadingFragment(R.id.loading_layout, parent.fragment.toString(), ContextCompat.getColor(parent.fragment.getActivity(), R.color.blue));
            } else {
                parent.fragment.onBookingClicked(parent.model);
            }
        } else {
            View rootView = parent.fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            String errorMsg = parent.fragment.getString(R.string.flight_error1);

            UiHelper.showSnackbar(rootView, errorMsg);
            parent.fragment.subclassLayout.removeAllViews();
            parent.fragment.loadingLayout.setVisibility(View.VISIBLE);
            parent.fragment.showLoadingFragment(R.id.loading_layout, parent.fragment.toString(), ContextCompat.getColor(parent.fragment.getActivity(), R.color.blue));
        }
    }
}
