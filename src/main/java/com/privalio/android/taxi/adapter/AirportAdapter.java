/*
 * RecyclerView adapter that lists airport models and reports a tapped airport to a listener. The
 * owner fills the list with addItems, addItem or clear, and none of these notify the view, so the
 * caller has to trigger a refresh itself. Each bound row stores its model as the container's tag
 * and gets an AirportClickListener, which reads that tag back and forwards it to the listener set
 * through setListener.
 */
package com.privalio.android.taxi.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.taxi.AirportListModel;

import java.util.ArrayList;

public class AirportAdapter extends RecyclerView.Adapter<AirportAdapter.AirportViewHolder> implements View.OnClickListener{

    ArrayList<AirportListModel> items = new ArrayList<>();
    Context context;
    /**
     * Null until setListener is called; taps before that are ignored by AirportClickListener.
     */
    AirportSelectListener listener;

    public interface AirportSelectListener{
        void select(AirportListModel item);
    }

    public AirportAdapter(Activity activity){
        this.context = activity;
    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =  LayoutInflater.from(context).inflate(R.layout.hotel_search_list_item,null);
        return new AirportViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, int position) {
        AirportListModel item = items.get(position);
        holder.title.setText(item.name);
        // Title and subtitle both show the airport name.
        holder.subtitle.setText(item.name);
        // The shared row layout's icon view is hidden for airport rows.
        holder.icon.setVisibility(View.GONE);
        holder.title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        // AirportClickListener reads this tag on tap, so every bound row must carry its own model
        // here.
        holder.container.setTag(item);
        holder.container.setOnClickListener(
                new AirportClickListener(this)
        );
    }

    @Override
    public void onClick(View v) {

    }
    public void setListener(AirportSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(ArrayList<AirportListModel> tips){
        items.addAll(tips);
    }

    public void addItem(AirportListModel tip){
        items.add(tip);
    }

    public void clear(){
        items.clear();
    }

    static class AirportViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView subtitle;
        View container;
        ImageView icon;

        public AirportViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text1);
            subtitle = (TextView) itemView.findViewById(R.id.text2);
            icon = (ImageView) itemView.findViewById(R.id.passenger_name);
            container = itemView.findViewById(R.id.layout_container);
        }
    }
}
