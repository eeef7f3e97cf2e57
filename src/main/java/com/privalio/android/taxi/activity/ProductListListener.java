/*
 * Forwards the product list chosen in the product fragment to the fill-order activity's
 * showProductDetail, passing the list unchanged.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.taxi.fragment.TaxiProductFragment;

import java.util.ArrayList;

class ProductListListener implements TaxiProductFragment.ProductSelectListener {
    final TaxiFillOrderActivity activity;

    ProductListListener(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductsSelected(ArrayList<TaxiProductModel> productList) {
        activity.showProductDetail(productList);
    }
}
