/*
 * Lists the departure period names from a string array as single-choice rows; the checked row is
 * the one whose position equals selected. A tap stores the new index and then calls the listener
 * with it. Indexes line up with TrainListAdapter.PERIODS, whose row 0 is also the whole day, so
 * the array and that table must stay in the same order.
 */
package com.privalio.android.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.privalio.android.R;

/**
 * The departure periods of the train list (index 0 is the whole day); a tap reports the index.
 */
public class TrainPeriodAdapter extends BaseAdapter {
    public interface OnSortSelectedListener {
        void onSelected(int index);
    }

    Context context;
    String[] names;
    int selected;
    OnSortSelectedListener listener;

    public TrainPeriodAdapter(Context context, int selected, OnSortSelectedListener listener) {
        this.context = context;
        this.names = context.getResources().getStringArray(R.array.trainpark_period_names);
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is built on every call and convertView is not used, so each row's check is
        // read from selected at draw time.
        CheckedTextView view = (CheckedTextView) LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        view.setText(names[position]);
        view.setChecked(position == selected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected changes before the callback, but rows already drawn keep their old
                // check until the list draws them again.
                selected = position;
                listener.onSelected(position);
            }
        });
        return view;
    }
}
