/*
 * Popup adapter listing sort choices for a city hotel list, loaded from the array_hotel_city_sort
 * resource. The row whose position matches the current sortType gets a checked radio: recommend is
 * row 0, price ascending row 1 and price descending row 2. selectSort maps a row index to a sort
 * type and hands it to the registered OnSortSelectedListener.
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

public class HotelSortCityTypeAdapter extends ArrayAdapter<String> {
    public enum HotelCitySortEnum{
        sortByRecommend,
        sortByPriceAsc,
        sortByPriceDsc
    }

    /**
     * The icons are indexed by row position, so the string array may hold at most three entries; a
     * fourth row would go past this array.
     */
    private int[] icons = new int[]{
            R.drawable.ic_take_off,
            R.drawable.ic_arrow_up,
            R.drawable.ic_arrow_down
    };

    private Context context;

    private String[] names;

    private HotelCitySortEnum sortType;

    public HotelSortCityTypeAdapter(Context context, HotelCitySortEnum type){
        super(context, 0);

        this.context  = context;
        names = context.getResources().getStringArray(R.array.array_hotel_city_sort);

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

        // Each branch also needs the row to match, and every other row is explicitly unchecked
        // because views are recycled.
        if(sortType == HotelCitySortEnum.sortByRecommend && position == 0){
            holder.radio.setChecked(true);
        }
        else if(sortType == HotelCitySortEnum.sortByPriceAsc && position == 1){
            holder.radio.setChecked(true);
        }
        else if(sortType == HotelCitySortEnum.sortByPriceDsc && position == 2){
            holder.radio.setChecked(true);
        }
        else {
            holder.radio.setChecked(false);
        }

        // A new CityTypeClickListener carrying this row's position is attached on every bind,
        // replacing any listener left from an earlier use of the recycled view.
        convertView.setOnClickListener(new CityTypeClickListener(this, position));

        convertView.setBackgroundResource(R.drawable.bg_pop_item);

        return convertView;
    }

    /**
     * Without a listener the call is ignored and sortType is not changed. An index outside 0 to 2
     * keeps the previous sortType but still reports it. No data change is signalled here, so the
     * radios show the new choice only when rows are next bound.
     */
    void selectSort(int index){
        if(listener != null){

            switch (index){
                case 0:
                    sortType = HotelCitySortEnum.sortByRecommend;
                    break;
                case 1:
                    sortType = HotelCitySortEnum.sortByPriceAsc;
                    break;
                case 2:
                    sortType = HotelCitySortEnum.sortByPriceDsc;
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
        void onSortSelected(HotelCitySortEnum sort);
    }

    static class SortItemHolder{
        TextView title;
        RadioButton radio;
        View content;
    }
}
