/*
 * Turns a list of taxi cities into RecyclerView rows that share one layout, where each row is
 * either a title or a city. withTitles builds the row list from raw cities, and setCities installs
 * it and refreshes the list. onBindViewHolder shows either the title text or the city name in a
 * row. onClick is set on every bound row; it finds the row's city through the view tag and passes
 * only real cities on to the single registered listener.
 */
package com.privalio.android.taxi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Taxi cities, each under its initial's title row (see withTitles); a tap on a city (not on a
 * title) goes to the click listener.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityHolder> implements View.OnClickListener {

    public interface OnCityClickListener {
        void onCityClick(TaxiCityModel model);
    }

    /**
     * Rows as bound, title rows included. This is never null, since setCities swaps a null list
     * for an empty one. The list passed in is kept as is, not copied.
     */
    ArrayList<TaxiCityModel> cities = new ArrayList<>();
    OnCityClickListener listener;

    public void setCities(ArrayList<TaxiCityModel> cities) {
        this.cities = cities == null ? new ArrayList<TaxiCityModel>() : cities;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * The cities sorted by initial (enNameDiDi), with a title row before each initial's first
     * city; title rows in the input are left out.
     */
    public static ArrayList<TaxiCityModel> withTitles(ArrayList<TaxiCityModel> cities) {
        // Title rows in the input are dropped first, so feeding an already titled list back in
        // does not double the titles.
        ArrayList<TaxiCityModel> sorted = new ArrayList<>();
        for (TaxiCityModel city : cities) {
            if (!city.isTitle) {
                sorted.add(city);
            }
        }
        Collections.sort(sorted, new Comparator<TaxiCityModel>() {
            @Override
            public int compare(TaxiCityModel a, TaxiCityModel b) {
                // String.valueOf turns a null enNameDiDi into the text "null", so such cities sort
                // and group under that text instead of throwing.
                return String.valueOf(a.enNameDiDi).compareTo(String.valueOf(b.enNameDiDi));
            }
        });
        ArrayList<TaxiCityModel> rows = new ArrayList<>();
        String letter = null;
        for (TaxiCityModel city : sorted) {
            // A new title starts whenever the key differs from the previous city's key; because
            // the list is sorted, equal keys are adjacent. Example: keys B, A, B sort to A, B, B
            // and give the rows: title A, city A, title B, city B, city B.
            if (!String.valueOf(city.enNameDiDi).equals(letter)) {
                letter = String.valueOf(city.enNameDiDi);
                // The title row is a fresh model that carries the key as both its title and its
                // name.
                TaxiCityModel title = new TaxiCityModel();
                title.isTitle = true;
                title.title = letter;
                title.name = letter;
                rows.add(title);
            }
            rows.add(city);
        }
        return rows;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        TaxiCityModel city = cities.get(position);
        // Title rows show their title and an empty name. City rows hide the title with INVISIBLE,
        // which unlike GONE still takes up layout space, and show the name.
        holder.title.setText(city.isTitle ? city.title : "");
        holder.title.setVisibility(city.isTitle ? View.VISIBLE : View.INVISIBLE);
        holder.name.setText(city.isTitle ? "" : city.name);
        // The tag lets the shared onClick find the bound city. It is reset on every bind because
        // holders are reused for other positions.
        holder.itemView.setTag(city);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onClick(View v) {
        TaxiCityModel city = (TaxiCityModel) v.getTag();
        // Taps on title rows are dropped here, and so are taps made before a listener is set.
        if (!city.isTitle && listener != null) {
            listener.onCityClick(city);
        }
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView name;

        CityHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            name = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
