/*
 * Click handler bound to one product when it is built; on click it passes that product to the
 * adapter's single-product listener, if set, without reading the view's tag.
 */
package com.privalio.android.taxi.adapter;

import android.view.View;

import com.privalio.android.business.taxi.TaxiProductModel;

class ProductClickListener implements View.OnClickListener {
    final TaxiProductAdapter adapter;
    final TaxiProductModel model;

    ProductClickListener(TaxiProductAdapter a, TaxiProductModel model) {
        adapter = a;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.productListener != null)
            adapter.productListener.select(model);
    }
}
