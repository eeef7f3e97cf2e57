/*
 * Popup adapter of sort options for the hotel list, with labels from the array_hotel_sort resource
 * and one icon per row. Row 0 is recommend, row 1 price ascending and row 2 price descending. The
 * radio is checked on the row matching the stored sortType, and selectSort turns a row index into
 * a sort type for the OnSortSelectedListener.
 */
package com.privalio.android.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.widget.RadioButton;

public class HotelSortTypeAdapter extends ArrayAdapter<String> {
    public enum HotelSortEnum{
        sortByRecommend,
        sortByPriceAsc,
        sortByPriceDsc
    }

    /**
     * The icons are read by position in getView, which limits the list to three rows.
     */
    private int[] icons = new int[]{
            R.drawable.ic_take_off,
            R.drawable.ic_arrow_up,
            R.drawable.ic_arrow_down
    };

    private Context context;

    private String[] names;

    private HotelSortEnum sortType;

    public HotelSortTypeAdapter(Context context, HotelSortEnum type){
        super(context, 0);

        this.context  = context;
        names = context.getResources().getStringArray(R.array.array_hotel_sort);

        addAll(names);

        sortType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortItemHolder holder = null;

        if(convertView == null){
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sort_menu_item, parent, false);

            holder = new SortItemHolder();

            holder.title = (TextView)convertView.findViewById(R.id.text);
            holder.radio = (RadioButton)convertView.findViewById(R.id.radio);
            holder.content = convertView.findViewById(R.id.content);

            convertView.setTag(holder);
        }
        else{
            holder = (SortItemHolder)convertView.getTag();
        }

        String text = getItem(position);
        holder.title.setText(text);
        holder.title.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);

        // The branches test ascending first, but each also checks its own row, so at most one row
        // is checked. All other rows are set unchecked so recycled views drop an old mark.
        if(sortType == HotelSortEnum.sortByPriceAsc && position == 1){
            holder.radio.setChecked(true);
        }
        else if(sortType == HotelSortEnum.sortByPriceDsc && position == 2){
            holder.radio.setChecked(true);
        }
        else if(sortType == HotelSortEnum.sortByRecommend && position == 0){
            holder.radio.setChecked(true);
        }
        else {
            holder.radio.setChecked(false);
        }

        // A fresh SortTypeClickListener holding this position is set on each bind.
        convertView.setOnClickListener(new SortTypeClickListener(this, position));
        convertView.setBackgroundResource(R.drawable.bg_pop_item);

        return convertView;
    }

    /**
     * Does nothing when no listener is set. Index 2 gives sortByPriceDsc, and an index outside 0
     * to 2 reports the unchanged sortType. The adapter is not notified, so the checked radio moves
     * only on the next rebind.
     */
    void selectSort(int index){
        if(listener != null){

            switch (index){
                case 0:
                    sortType = HotelSortEnum.sortByRecommend;
                    break;
                case 1:
                    sortType = HotelSortEnum.sortByPriceAsc;
                    break;
                case 2:
                    sortType = HotelSortEnum.sortByPriceDsc;
                    break;
            }
            listener.onSortSelected(sortType);
        }
    }

    OnSortSelectedListener listener;
    public void setOnSortSelectedListener(OnSortSelectedListener l){
        listener = l;
    }

    public interface OnSortSelectedListener{
        void onSortSelected(HotelSortEnum sort);
    }

    static class SortItemHolder{
        TextView title;
        RadioButton radio;
        View content;
    }
}
