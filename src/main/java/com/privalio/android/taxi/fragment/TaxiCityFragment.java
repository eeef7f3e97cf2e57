/*
 * Embeds the city list in a screen and forwards taps. The adapter lives as long as the fragment,
 * so setCities may be called before or after the view exists. Each call rebuilds the rows with
 * titles through CityListAdapter.withTitles and refreshes the list.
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
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.taxi.adapter.CityListAdapter;

import java.util.ArrayList;

/**
 * The taxi cities as a list inside a screen; the tapped city goes to the select listener.
 */
public class TaxiCityFragment extends Fragment implements CityListAdapter.OnCityClickListener {

    public interface CitySelectListener {
        void onCitySelected(TaxiCityModel cityModel);
    }

    CitySelectListener listener;
    final CityListAdapter adapter = new CityListAdapter();

    public void setCitySelectListener(CitySelectListener listener) {
        this.listener = listener;
    }

    public void setCities(ArrayList<TaxiCityModel> cities) {
        // Title rows in the given list are dropped and rebuilt, so passing an already titled list
        // does not duplicate the titles.
        adapter.setCities(CityListAdapter.withTitles(cities));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_list_fragment, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Claims the adapter's single click listener each time the view is built.
        adapter.setOnCityClickListener(this);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onCityClick(TaxiCityModel model) {
        // Taps made while no select listener is set are dropped.
        if (listener != null) {
            listener.onCitySelected(model);
        }
    }
}
