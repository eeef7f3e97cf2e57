/*
 * Binds a list of city models to RecyclerView rows; title rows also show a coloured header badge.
 * Every row's name is tappable, and the adapter itself handles the tap. It reads the city stored
 * in the tapped view's tag and, 200 ms later through ItemClickRunnable, hands it to the activity's
 * returnResult.
 */
package com.privalio.android.flight.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightCityModel;

import java.util.ArrayList;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> implements View.OnClickListener {
    private ArrayList<FlightCityModel> cities;
    CityListActivity activity;

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        FlightCityModel city = cities.get(position);
        holder.nameText.setText(city.name);
        // The tag is how onClick, which all rows share, later finds the city behind the tapped
        // view.
        holder.nameText.setTag(city);

        if (city.isTitle) {
            // Picks a random opaque fill on every bind. The product plus one lies in [1, 16777216)
            // and truncates to 1..16777215. Negating gives 0xFF000001..0xFFFFFFFF; for example, 1
            // becomes -1, which is opaque white.
            int color = -(int) (Math.random() * ((double)0xffffff) + 1);
            ((GradientDrawable)holder.titleText.getBackground()).setColor(color);
            holder.titleText.setText(city.title);
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the title's space, so non-title rows line up with
            // title rows.
            holder.titleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return cities.get(position).isTitle ? 0 : 1;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = activity.getApplicationContext();
        // 根据R.layout.header_item这个布局文件生成view
        View view = LayoutInflater.from(context).inflate(R.layout.header_item, parent, false);
        // 实例化viewHolder
        CityViewHolder cityViewHolder = new CityViewHolder(view);
        // One listener per holder is enough because the city comes from the tag set at bind time,
        // not from the holder.
        cityViewHolder.nameText.setOnClickListener(this);
        // 返回viewHolder
        return cityViewHolder;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public CityListAdapter(CityListActivity activity, ArrayList<FlightCityModel> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public void onClick(View view) {
        view.postDelayed(new ItemClickRunnable(this, view), 200);
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView titleText;
        private CityViewHolder(View view) {
            super(view);
            nameText = (TextView)view.findViewById(R.id.text);
            titleText = (TextView)view.findViewById(R.id.title);
        }
    }
}
