/*
 * Shows product details in a list over a full-screen view, and treats touches on that view as
 * touches outside the details. Products must be set before the view is built, because onCreateView
 * fills a local adapter from the stored copy only once. The root view's touch listener then
 * reports the taps that reach it.
 */
package com.privalio.android.taxi.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.taxi.adapter.TaxiProductAdapter;

import java.util.ArrayList;

/**
 * Details of one or more car products over a dimmed screen; a touch on the dimmed part (outside
 * the card) is reported to the outside-touch listener.
 */
public class TaxiProductDetailFragment extends Fragment implements View.OnTouchListener {

    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    OnOutsideTouchListener listener;
    final ArrayList<TaxiProductModel> products = new ArrayList<>();

    public void setOnOutsideTouchListener(OnOutsideTouchListener listener) {
        this.listener = listener;
    }

    public void setProducts(ArrayList<TaxiProductModel> products) {
        this.products.clear();
        // Copies the list so the caller's later changes do not alter what is shown; a null list
        // makes addAll throw.
        this.products.addAll(products);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_product_detail_fragment, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        TaxiProductAdapter adapter = new TaxiProductAdapter(getActivity());
        adapter.addItems(products, null);
        list.setAdapter(adapter);
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press is reported, so a touch followed by a drag gives one outside touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onOutsideTouch();
        }
        // Returning true consumes every touch that reaches the root view, so none passes to
        // whatever lies beneath this fragment.
        return true;
    }
}
