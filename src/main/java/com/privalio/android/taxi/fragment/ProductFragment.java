/*
 * Shows a list of car products in a dialog and reports when it closes. setProducts copies the list
 * in before the dialog is created, and onCreateDialog builds a fresh adapter from that copy.
 * Products set after the dialog is built are not shown in it.
 */
package com.privalio.android.taxi.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.taxi.adapter.TaxiProductAdapter;

import java.util.ArrayList;

/**
 * A dialog with the car products of an order; when it closes the dismiss listener is told.
 */
public class ProductFragment extends DialogFragment {

    public interface ProductDismissListener {
        void dismiss();
    }

    ProductDismissListener dismissListener;
    final ArrayList<TaxiProductModel> products = new ArrayList<>();

    public void setDismissListener(ProductDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setProducts(ArrayList<TaxiProductModel> products) {
        // The given list is copied, not kept, so later changes by the caller do not reach the
        // dialog; a null list makes addAll throw.
        this.products.clear();
        this.products.addAll(products);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.taxi_list_fragment, null, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        TaxiProductAdapter adapter = new TaxiProductAdapter(getActivity());
        // No product is marked as selected here.
        adapter.addItems(products, null);
        list.setAdapter(adapter);
        return new MaterialDialog.Builder(getActivity()).customView(view, false).build();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss runs however the dialog closes, so the listener hears of every close, after
        // the base class has done its own dismissal work.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }
}
