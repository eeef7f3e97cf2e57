/*
 * Binds a plain list of strings to a ListView, one business_list_item row per string, with the
 * string shown in its businessname text view. Rows are recycled through a ViewHolder kept in each
 * view's tag.
 */
package com.privalio.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.android.R;

import java.util.ArrayList;

public class BusinessListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The caller's list is kept by reference, so changes to it appear once the list redraws.
	 */
	private ArrayList<String> items;

	public BusinessListAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.business_list_item, null);    

			holder.nameView = (TextView) convertView.findViewById(R.id.businessname);  
			
			convertView.setTag(holder);    
		} else {    
			holder = (ViewHolder) convertView.getTag();    

		}    

		holder.nameView.setText(items.get(position));    

		return convertView;    
	}    


	static class ViewHolder {    
		TextView nameView;
	}    
    
}
