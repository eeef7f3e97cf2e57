/*
 * Handles a failed bank-list request on the hotel order screen. Only a RequestErrorThrowable is
 * acted on: its code and message go to the fragment tagged "LoadingFragment". Any other throwable
 * is ignored.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class BankListErrorHandler implements rx.functions.Action1 {

    final HotelOrderActivity activity;

    BankListErrorHandler(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleBankError((Throwable) o);
    }

    public void handleBankError(Throwable error) {
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) error;
            LoadingFragment fragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            // The fragment may already have been removed; in that case the error is dropped.
            if (fragment != null)
                fragment.showErrorByCode(e.getErrorCode(), e.getMessage(), false);
        }
    }
}
