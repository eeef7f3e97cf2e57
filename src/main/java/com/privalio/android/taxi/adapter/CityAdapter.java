package com.privalio.android.taxi.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

/**
 * Each entry is either a section title row or a plain city; the list is held by reference, so
 * outside changes show up after a notify.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> implements View.OnClickListener {

    public interface CitySelectListener{
        public void select(TaxiCityModel item);
    }

    private Activity activity;
    private ArrayList<TaxiCityModel> cities;
    CitySelectListener listener;

    public CityAdapter(Activity activity, ArrayList<TaxiCityModel> cities){
        this.activity = activity;
        this.cities = cities;
    }
    @Override
    public void onClick(View v) {
        if(listener!=null){
            listener.select((TaxiCityModel) v.getTag());
        }
    }

    /**
     * Sets the listener notified when a city is clicked.
     *
     * @param listener city select listener
     */
    public void setListener(CitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.header_item, parent, false);
        CityViewHolder viewHolder = new CityViewHolder(view);
        // One click listener per holder, registered at creation; the city to report is read from
        // the tag set in onBindViewHolder.
        viewHolder.name.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Binds city and title to the view holder
     *
     * @param holder viewholder
     * @param i      position
     */
    @Override
    public void onBindViewHolder(CityViewHolder holder, int i) {
        TaxiCityModel item = cities.get(i);
        holder.name.setText(item.name);
        holder.name.setTag(item);
        if (item.isTitle) {
            // 随机生成一个颜色给Title的背景
            int drawableColor = -(int) (Math.random() * 0xFFFFFF + 1);
            // Requires the title background to be a GradientDrawable; otherwise the cast throws.
            // The drawable may be shared between views unless it has been mutated.
            GradientDrawable bgShape = (GradientDrawable) holder.title.getBackground();
            bgShape.setColor(drawableColor);
            holder.title.setText(item.title);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so title and city rows keep the same width.
            holder.title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * To class of return item view type
     *
     * @param position to int value of position
     * @return to int  value of type of item (title or content)
     */
    @Override
    public int getItemViewType(int position) {
        // 0 means title and 1 means city; both use the same layout.
        return cities.get(position).isTitle ? 0 : 1;
    }

    /**
     * Custom class of ViewHolder
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView name;

        public CityViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.text);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
