/*
 * Applies a pay-type choice from the popup when it differs from isPrepaySelected. It records the
 * choice, closes the popup, and sets isInvoiceRequired and the button label to match. It then
 * refreshes the filters, reloads the hotels and reports the change.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.hotel.adapter.PrepayMenuAdapter.OnPrepayChangeListener;

class HotelListPayTypeSelectListener implements OnPrepayChangeListener {

    final HotelListActivity activity;


    HotelListPayTypeSelectListener(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPrepayChanged(boolean changed) {

        // Choosing the type already in force does nothing, so in that case the popup stays open.
        if (changed != activity.isPrepaySelected) {
            activity.isPrepaySelected = changed;
            activity.payTypePopup.dismiss();
            if (changed) {
                activity.searchParams.isInvoiceRequired = true;
                activity.mPayTypeBtn.setText(activity.getString(R.string.prepay));
            } else {
                activity.searchParams.isInvoiceRequired = false;
                activity.mPayTypeBtn.setText(activity.getString(R.string.pay_type_now));
            }

            activity.updateFilterViews();
            activity.refreshHotels();
            activity.onPayTypeChanged();
        }

    }

}
