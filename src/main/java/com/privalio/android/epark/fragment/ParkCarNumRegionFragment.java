/*
 * Loads the region strings from a resource array when the view is created and shows them in a
 * grid. The array is kept in a field so a tapped position maps straight back to its string, which
 * goes to the host's callback together with the same index.
 */
package com.privalio.android.epark.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.privalio.android.R;

/**
 * A grid of the plate regions (the province short names); a tap reports the region and its index.
 */
public class ParkCarNumRegionFragment extends Fragment implements AdapterView.OnItemClickListener {
    public interface CarNumRegionCallback {
        void onCarNumRegionSelected(String carNumRegion, int index);
    }

    String[] regions;
    /**
     * Optional. Taps that arrive before setCallback, or after it is set to null, are dropped.
     */
    CarNumRegionCallback callback;

    public void setCallback(CarNumRegionCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.park_car_region_layout, container, false);
        regions = getResources().getStringArray(R.array.trainpark_car_regions);
        GridView grid = (GridView) view.findViewById(R.id.list);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.park_region_item, regions));
        grid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (callback != null) {
            // position indexes regions directly because the adapter was built from this same
            // array, so tapping the third cell sends regions[2] and 2.
            callback.onCarNumRegionSelected(regions[position], position);
        }
    }
}
