/*
 * Click handler that reads the TaxiProductModel tagged on the clicked view, wraps it in a new
 * one-element list and passes that list to the adapter's list listener when one is set.
 */
package com.privalio.android.taxi.adapter;

import android.view.View;

import com.privalio.android.business.taxi.TaxiProductModel;

import java.util.ArrayList;

class ProductGroupClickListener implements View.OnClickListener {
    final TaxiProductAdapter adapter;

    ProductGroupClickListener(TaxiProductAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        ArrayList<TaxiProductModel> models = new ArrayList<>();
        TaxiProductModel model = (TaxiProductModel) v.getTag();
        models.add(model);
        if (adapter.listListener != null)
            adapter.listListener.select(models);
    }
}
