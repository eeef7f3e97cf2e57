/*
 * Backs a single-choice list of flight sort orders. Labels come from a string array resource, and
 * each position maps onto FlightSortEnum. The adapter keeps the current choice itself, starting at
 * sortByTime; each row's click handler updates and reports it, and getSelectedSort reads it back.
 */
package com.privalio.android.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.privalio.android.R;
import com.privalio.android.enumtype.FlightSortEnum;

/**
 * The sort choices of the flight list (price low to high, high to low, take-off, flight time); a
 * tap reports the chosen order, which stays selected.
 */
public class SortAdapter extends BaseAdapter {
    public interface SortSelectListener {
        void onSortChanged(FlightSortEnum sortEnum);
    }

    private final Context context;
    private final String[] names;
    private final SortSelectListener listener;
    private FlightSortEnum selected = FlightSortEnum.sortByTime;

    public SortAdapter(Context context, SortSelectListener listener) {
        this.context = context;
        // Row count comes from this array, while getItem indexes FlightSortEnum.values() by the
        // same position, so the array's order must match the enum's.
        this.names = context.getResources().getStringArray(R.array.flight_sort_names);
        this.listener = listener;
    }

    public FlightSortEnum getSelectedSort() {
        return selected;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return FlightSortEnum.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        view.setText(names[position]);
        // Enum constants are single instances, so identity comparison is exact.
        view.setChecked(getItem(position) == selected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is built, so each handler selects its own
                // row's sort.
                selected = (FlightSortEnum) getItem(position);
                listener.onSortChanged(selected);
            }
        });
        return view;
    }
}
