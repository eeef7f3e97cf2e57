/*
 * Hides the product detail view on the fill-order activity when the detail fragment reports a
 * touch outside it.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.taxi.fragment.TaxiProductDetailFragment;

class RefreshOrderListener implements TaxiProductDetailFragment.OnOutsideTouchListener{
    final TaxiFillOrderActivity activity;

    RefreshOrderListener(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOutsideTouch() {
        activity.hideProductDetail();
    }
}
