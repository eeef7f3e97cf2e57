/*
 * RecyclerView adapter listing map POI search results and reporting a tapped item through
 * PoiSelectListener. Items come from addItems, addItem, clear or setItems; only setItems calls
 * notifyDataSetChanged, so after the others the caller has to refresh the view. An item's adCode
 * acts as a marker: "location" rows and "cityName" rows get their own subtitle and icon, and other
 * rows show their snippet. Each bound row stores its item as the container's tag for
 * PoiItemClickListener.
 */
package com.privalio.android.taxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.privalio.android.R;

import java.util.ArrayList;

public class PoiSearchDialog extends RecyclerView.Adapter<PoiSearchDialog.PoiViewHolder> {

    ArrayList<PoiItem> items = new ArrayList<>();
    Context context;
    PoiSelectListener listener;

    public PoiSearchDialog(Context context){
        this.context = context;
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =  LayoutInflater.from(context).inflate(R.layout.hotel_search_list_item,null);
        return new PoiViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(PoiViewHolder holder, int position) {
        // With an empty list the method returns at once and the row keeps what it showed before.
        if(items==null || items.size()==0){
            return;
        }
        PoiItem item = items.get(position);
        if(item!=null){
            // An adCode of "location" marks the current-position entry: blue title, a fixed
            // address subtitle and the my_location icon.
            if(item.getAdCode()!=null && "location".equals(item.getAdCode())){
                holder.title.setText(item.toString());
                holder.title.setTextColor(context.getResources().getColor(R.color.blue));
                holder.subtitle.setText(context.getString(R.string.hotel_address));
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.my_location));
            }else if(item.getAdCode()!=null && "cityName".equals(item.getAdCode())){
                holder.title.setText(item.toString());
                holder.subtitle.setText(item.getCityName());
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.location_history));
            }else if(item.toString()!=null){
                holder.title.setText(item.toString());
                holder.subtitle.setText(item.getSnippet());
                holder.title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_marker_grag2));
            }
            // Only non-null items reach this point, so a null item gets no tag and no new click
            // listener.
            holder.container.setTag(item);
            holder.container.setOnClickListener(
                    new PoiItemClickListener(this)
            );
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(ArrayList<PoiItem> tips){
        items.addAll(tips);
    }

    public void addItem(PoiItem tip){
        items.add(tip);
    }

    public void clear(){
        items.clear();
    }

    /** Shows these items in place of the old ones. */
    public void setItems(ArrayList<PoiItem> items) {
        // Clearing and refilling keeps the same list instance, so a list obtained earlier from
        // getItems sees the new contents.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class PoiViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView subtitle;
        View container;
        ImageView icon;

        public PoiViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text1);
            subtitle = (TextView) itemView.findViewById(R.id.text2);
            container = itemView.findViewById(R.id.layout_container);
            icon = (ImageView) itemView.findViewById(R.id.passenger_name);
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it do not notify the view.
     */
    public ArrayList<PoiItem> getItems() {
        return items;
    }

    public void setListener(PoiSelectListener listener) {
        this.listener = listener;
    }

    public interface PoiSelectListener{
        void onPoiSelected(PoiItem item);
    }
}
