/*
 * Rx success handler for a price estimate: it caches the estimate by expense type and shows it. It
 * then clears needEstimate, refreshes the submit button and closes the loading dialog.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.taxi.GetDiEstimatePriceResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class EstimatePriceCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;
    final ProgressDialogFragment dialog;

    EstimatePriceCallback(TaxiFillOrderActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handlePriceEstimate((GetDiEstimatePriceResponse) o);
    }


    public void handlePriceEstimate(GetDiEstimatePriceResponse priceEstimate) {
        // 填充预估价格
        if (activity.expenseType == 1) {
            activity.companyEstimate = priceEstimate;
            activity.applyEstimate(activity.companyEstimate);
        } else {
            activity.privateEstimate = priceEstimate;
            activity.applyEstimate(activity.privateEstimate);
        }

        // needEstimate is cleared before refreshSubmitButton so the button sees the estimate as
        // loaded.
        activity.needEstimate = false;
        activity.refreshSubmitButton();
        // The dialog closes only after the estimate is applied.
        dialog.dismissAllowingStateLoss();
    }
}
