/*
 * Shows a shared city adapter in a dialog list and hands the chosen city to the select listener.
 * The adapter must be set before the dialog is created. Creating the dialog takes over the
 * adapter's single click listener, so from then on taps come to onCityClick instead of wherever
 * they went before.
 */
package com.privalio.android.taxi.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.taxi.adapter.CityListAdapter;

/**
 * A dialog listing the cities of the adapter the screen hands it (the screen keeps filling that
 * adapter); a tapped city goes to the select listener and closes the dialog.
 */
public class CityPickerFragment extends DialogFragment implements CityListAdapter.OnCityClickListener {

    public interface CitySelectListener {
        void onCitySelected(TaxiCityModel model);
    }

    CitySelectListener listener;
    CityListAdapter adapter;

    public void setCitySelectListener(CitySelectListener listener) {
        this.listener = listener;
    }

    public void setAdapter(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.taxi_list_fragment, null, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (adapter != null) {
            adapter.setOnCityClickListener(this);
            list.setAdapter(adapter);
        } else {
            // Without an adapter there is nothing to pick, so the dialog is dismissed at once; the
            // dialog below is still built and returned.
            dismissAllowingStateLoss();
        }
        return new MaterialDialog.Builder(getActivity()).title(R.string.taxi_select_city).customView(view, false).build();
    }

    @Override
    public void onCityClick(TaxiCityModel model) {
        if (listener != null) {
            listener.onCitySelected(model);
        }
        // The dialog closes after every pick, even when no select listener is set. The state-loss
        // variant also works after the activity has saved its state.
        dismissAllowingStateLoss();
    }
}
