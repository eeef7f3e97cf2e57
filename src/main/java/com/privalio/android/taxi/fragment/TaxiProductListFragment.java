/*
 * Lists the car products of an airport trip with one of them marked as picked, and sends two kinds
 * of taps on. Single product picks go through select(TaxiProductModel) to the picked listener, and
 * product lists go through select(ArrayList) to the select listener. The products and the picked
 * one are stored so that a new view shows them again. While a view exists, setProducts also
 * refills its adapter.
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
 * The car products of an airport trip with their estimates. Tapping a product picks it (picked
 * listener); tapping its picture opens its details (select listener, with that product alone).
 */
public class TaxiProductListFragment extends Fragment implements TaxiProductAdapter.ProductSelectListener,
        TaxiProductAdapter.ProductListSelectListener {

    public interface ProductSelectListener {
        void onProductListLoaded(ArrayList<TaxiProductModel> products);
    }

    public interface ProductPickedListener {
        void onProductSelected(TaxiProductModel selectedProduct);
    }

    ProductSelectListener selectListener;
    ProductPickedListener pickedListener;
    final ArrayList<TaxiProductModel> products = new ArrayList<>();
    /**
     * The product to mark in the list. It is passed to the adapter both here and when the view is
     * built, so the mark survives a rebuilt view.
     */
    TaxiProductModel selected;
    TaxiProductAdapter adapter;

    public void setProductSelectListener(ProductSelectListener listener) {
        this.selectListener = listener;
    }

    public void setProductPickedListener(ProductPickedListener listener) {
        this.pickedListener = listener;
    }

    public void setProducts(ArrayList<TaxiProductModel> products, TaxiProductModel selected) {
        this.products.clear();
        this.products.addAll(products);
        this.selected = selected;
        if (adapter != null) {
            // Clears first so the old products do not remain next to the new ones.
            adapter.clear();
            adapter.addItems(this.products, selected);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_list_fragment, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TaxiProductAdapter(getActivity());
        adapter.addItems(products, selected);
        // The same fragment serves as both adapter listeners; Java picks the select overload by
        // argument type.
        adapter.setProductListener(this);
        adapter.setListListener(this);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void select(TaxiProductModel model) {
        if (pickedListener != null) {
            pickedListener.onProductSelected(model);
        }
    }

    @Override
    public void select(ArrayList<TaxiProductModel> models) {
        if (selectListener != null) {
            // Called with whatever list the adapter reports; nothing happens when no select
            // listener is set.
            selectListener.onProductListLoaded(models);
        }
    }
}
