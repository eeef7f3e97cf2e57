/*
 * RecyclerView adapter for search suggestions built from GetBusinessAndDistinctList results. A
 * result with a hotel shows the hotel name with the city icon; any other result shows its own name
 * with the marker icon. Each row's container carries its result as a tag and gets a new
 * QuerySuggestionClickListener on every bind. Callers change the list through addItems and clear,
 * neither of which notifies the adapter.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;

import java.util.ArrayList;

/**
 * <p/>
 * 搜索建议 适配器
 * <p/>
 */
public class QuerySuggestionsAdapter extends RecyclerView.Adapter<QuerySuggestionsAdapter.ViewHolder> {

    /**
     * getItems hands out this same list, so changes made through it show up on the next bind.
     */
    ArrayList<GetBusinessAndDistinctList> items = new ArrayList<>();

    Context context;

    /**
     * Null until setListener is called.
     */
    SuggestionListener  listener;


    public QuerySuggestionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the stored context with a null root.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.hotel_search_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        GetBusinessAndDistinctList result = items.get(position);

        if (result.hotel != null) {
            holder.mTextView1.setText(result.hotel.hotelName);
            holder.mImageView.setImageDrawable(context.getResources().
                    getDrawable(R.drawable.ic_city));
        } else {
            holder.mTextView1.setText(result.name);
            holder.mImageView.setImageDrawable(context.getResources().
                    getDrawable(R.drawable.ic_marker_grag2));
        }

        // The second text line is hidden for every suggestion.
        holder.mTextView2.setVisibility(View.GONE);
        // The tag ties the container to the result bound here, and a rebind replaces it.
        holder.mLayoutContainer.setTag(result);
        holder.mLayoutContainer.setOnClickListener(new QuerySuggestionClickListener(this));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends without notifying, so the caller must call a notify method for the screen to match.
     */
    public void addItems(ArrayList<GetBusinessAndDistinctList> list) {
        items.addAll(list);
    }

    /**
     * Empties the same list instance that getItems may already have returned.
     */
    public void clear() {
        items.clear();
    }

    public ArrayList<GetBusinessAndDistinctList> getItems() {
        return items;
    }

    public void setListener(SuggestionListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text1)
        TextView mTextView1;
        @Bind(R.id.text2)
        TextView mTextView2;

        @Bind(R.id.layout_container)
        View mLayoutContainer;

        @Bind(R.id.passenger_name)
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SuggestionListener {
        public void onSuggestionClick(GetBusinessAndDistinctList item);
    }
}
