/*
 * Drop-down adapter for city auto-completion. The adapter's own item list starts empty and is
 * filled only by its CityFilter. The filter scans the full cities list for entries whose name or
 * pinYin starts with the typed text and keeps at most MAX_RESULTS. publishResults then replaces
 * the adapter's items with those matches, and getView renders each one with a marker icon and the
 * city name.
 */
package com.privalio.android.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.hotel.model.HotelCityModel;

import java.util.ArrayList;

public class HotelCityAutoCompleteAdapter extends ArrayAdapter<HotelCityModel> {

    /**
     * Upper bound on suggestions; the scan stops as soon as this many matches are found.
     */
    private static final int MAX_RESULTS = 10;

    private Context context;
    private ArrayList<HotelCityModel> cities;

    public HotelCityAutoCompleteAdapter(Context context,
                                        ArrayList<HotelCityModel> cities){

        // No item list is passed here, so getItem sees only what publishResults adds.
        super(context, 0);

        this.context  = context;

        this.cities = cities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityItemHolder holder = null;

        if(convertView == null){
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.hotel_city_item, parent, false);

            holder = new CityItemHolder();

            holder.nameView = (TextView)convertView.findViewById(R.id.text);
            holder.nameView.setBackgroundColor(Color.WHITE);

            convertView.setTag(holder);
        }
        else{
            holder = (CityItemHolder)convertView.getTag();
        }

        HotelCityModel city = getItem(position);
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_marker_grag2, 0, 0, 0);
        holder.nameView.setText(city.name);

        return convertView;
    }

    private CityFilter filter;

    @Override
    public Filter getFilter(){
        // The filter is created once and reused on later calls.
        if(filter == null){
            filter = new CityFilter();
        }
        return filter;
    }

    private class CityFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Empty input gives a count of zero and an empty list of values.
            if(TextUtils.isEmpty(constraint)){

                results.values = new ArrayList<HotelCityModel>();
                results.count = 0;
            }
            else{
                // Only the search text and pinYin are lowercased, while name is compared as given.
                // For "be", a city with pinYin "Beijing" matches through pinYin. Every city here
                // needs a non-null pinYin.
                String search = constraint.toString().toLowerCase();
                String name;
                String pinYin;
                ArrayList<HotelCityModel> matches = new ArrayList<>();
                for(HotelCityModel city : cities){
                    name = city.name;
                    pinYin = city.pinYin.toLowerCase();

                    if(name.startsWith(search) || pinYin.startsWith(search)){
                        matches.add(city);
                    }

                    // The count is checked after each add, so with more than ten qualifying cities
                    // only the first ten in list order are kept.
                    if(matches.size() == MAX_RESULTS){
                        break;
                    }
                }

                results.values = matches;
                results.count = matches.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<HotelCityModel> matches = (ArrayList<HotelCityModel>)results.values;

            // Clearing first makes the shown list exactly the new matches, and empty input leaves
            // it empty.
            HotelCityAutoCompleteAdapter.this.clear();

            HotelCityAutoCompleteAdapter.this.addAll(matches);
        }
    }

    static class CityItemHolder{
        TextView nameView;
    }
}
