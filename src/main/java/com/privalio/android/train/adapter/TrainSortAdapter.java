/*
 * Lists the sort names from a string array as single-choice rows and maps row i to
 * TrainSortEnum.values()[i], so the array must follow the enum's declaration order. A tap records
 * that constant as selected and passes it to the listener. Each row is inflated anew and checked
 * when its constant equals selected.
 */
package com.privalio.android.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.privalio.android.R;
import com.privalio.android.enumtype.TrainSortEnum;

/**
 * The sort choices of the train list (depart time, arrive time, duration); a tap reports the
 * chosen order.
 */
public class TrainSortAdapter extends BaseAdapter {
    public interface TrainSortListener {
        void onSortSelected(TrainSortEnum sortType);
    }

    Context context;
    String[] names;
    TrainSortEnum selected;
    TrainSortListener listener;

    public TrainSortAdapter(Context context, TrainSortEnum selected, TrainSortListener listener) {
        this.context = context;
        this.names = context.getResources().getStringArray(R.array.trainpark_sort_names);
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // The position indexes the enum directly; a names array longer than the enum would throw
        // ArrayIndexOutOfBoundsException here.
        return TrainSortEnum.values()[position];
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
        // Enum constants are singletons, so == is an exact test.
        view.setChecked(getItem(position) == selected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = (TrainSortEnum) getItem(position);
                listener.onSortSelected(selected);
            }
        });
        return view;
    }
}
