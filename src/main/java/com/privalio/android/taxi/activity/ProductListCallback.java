/*
 * Passes the product list that TaxiProductListFragment loaded straight to the activity's
 * setProductList; choosing one product goes through ProductSelectCallback instead.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.taxi.fragment.TaxiProductListFragment;

import java.util.ArrayList;

class ProductListCallback implements TaxiProductListFragment.ProductSelectListener {
        final TaxiPickAirportActivity activity;

        ProductListCallback(TaxiPickAirportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProductListLoaded(ArrayList<TaxiProductModel> products) {
            activity.setProductList(products);
        }
    }
