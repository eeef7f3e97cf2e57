/*
 * Lists city-ride car levels and passes the product list for a tapped picture to the select
 * listener. Products are kept in a field so they survive until the view exists. Once the adapter
 * is made, setProducts also clears and refills it and refreshes the list.
 */
package com.privalio.android.taxi.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.taxi.adapter.TaxiProductAdapter;

import java.util.ArrayList;

/**
 * The car levels of a city ride with their estimates; tapping a level's picture opens its details
 * through the select listener.
 */
public class TaxiProductFragment extends Fragment implements TaxiProductAdapter.ProductListSelectListener {

    public interface ProductSelectListener {
        void onProductsSelected(ArrayList<TaxiProductModel> productList);
    }

    ProductSelectListener listener;
    final ArrayList<TaxiProductModel> products = new ArrayList<>();
    /**
     * Null until onCreateView; setProducts checks it to know whether the list is on screen.
     */
    TaxiProductAdapter adapter;

    public void setProductSelectListener(ProductSelectListener listener) {
        this.listener = listener;
    }

    public void setProducts(ArrayList<TaxiProductModel> products) {
        this.products.clear();
        this.products.addAll(products);
        if (adapter != null) {
            // Clearing first stops the old products from staying in the list alongside the new
            // ones.
            adapter.clear();
            adapter.addItems(this.products, null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_list_fragment, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TaxiProductAdapter(getActivity());
        // Null here means no product is marked as selected.
        adapter.addItems(products, null);
        adapter.setListListener(this);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void select(ArrayList<TaxiProductModel> models) {
        if (listener != null) {
            // The list the adapter reports is passed on as given; nothing happens when no listener
            // is set.
            listener.onProductsSelected(models);
        }
    }
}
