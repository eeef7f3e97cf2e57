/*
 * Reloads the taxi order activity's data when the product fragment reports that it has been
 * dismissed.
 */
package com.privalio.android.user.activity;

import com.privalio.android.taxi.fragment.ProductFragment;

class TaxiFragmentCallback implements ProductFragment.ProductDismissListener {
    final TaxiOrderDetailActivity activity;

    TaxiFragmentCallback(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        this.activity.reloadData();
    }
}
