/*
 * RecyclerView adapter that shows a list of cities with optional section titles and reports a
 * tapped city to CityListActivity. Each bound name view carries its HotelCityModel as a tag. The
 * shared click handler posts a CityClickTask with a 200 ms delay, and that task passes the tag to
 * the activity's returnResult.
 */
package com.privalio.android.hotel.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.hotel.model.HotelCityModel;

import java.util.ArrayList;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.HeaderHolder>  implements View.OnClickListener {

    CityListActivity activity;

    private ArrayList<HotelCityModel> cities;

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position){
        bindHeader(holder, position);
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createHeader(parent, viewType);
    }

    public CityListAdapter(CityListActivity activity, ArrayList<HotelCityModel> cities){
        this.activity = activity;
        this.cities = cities;

    }

    public HeaderHolder createHeader(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(activity.getApplicationContext())
                .inflate(R.layout.header_item, parent, false);
        HeaderHolder holder = new HeaderHolder(view);

        // One listener, the adapter itself, serves every row; the row's city comes from the tag
        // set in bindHeader.
        holder.nameView.setOnClickListener(this);

        return holder;
    }

    public void bindHeader(HeaderHolder holder, int position){

        HotelCityModel model = cities.get(position);

        if(PassengerValidator.isEnglish(activity)){
            // In English mode pinYin is shown, falling back to name when pinYin is null.
            holder.nameView.setText(model.pinYin != null ? model.pinYin : model.name);
        }
        else{
            holder.nameView.setText(model.name);
        }

        holder.nameView.setTag(model);

        if(model.showTitle){
            // Math.random() * 0xFFFFFF + 1 lies in [1, 16777216), the cast gives 1 to 16777215 and
            // negation gives -1 to -16777215. As ARGB ints these all have alpha 0xFF; for example
            // -1 is 0xFFFFFFFF, opaque white. So each bind picks a new opaque colour.
            int random = -(int)(Math.random() * 0xFFFFFF + 1);

            // The title's background must be a GradientDrawable, or this cast fails.
            GradientDrawable draw = (GradientDrawable)holder.titleView.getBackground();
            draw.setColor(random);

            holder.titleView.setText(model.title);
            holder.titleView.setVisibility(View.VISIBLE);
        }
        else{
            // INVISIBLE keeps the title's space, so rows line up whether or not they show a title.
            holder.titleView.setVisibility(View.INVISIBLE);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView titleView;

        public HeaderHolder(View view){
            super(view);

            nameView = (TextView)view.findViewById(R.id.text);
            titleView = (TextView)view.findViewById(R.id.title);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onClick(View v) {
        v.postDelayed(new CityClickTask(this, v), 200);
    }
}
