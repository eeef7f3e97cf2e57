/*
 * Shows business entries as selectable rows, marking the one whose id equals selectedId with a
 * check drawable and giving every other row a transparent background. Items live in ArrayAdapter's
 * own storage, and getView recycles rows through a tagged ViewHolder.
 */
package com.privalio.android.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;

import java.util.ArrayList;

public class BusinessSelectAdapter extends ArrayAdapter<GetBusinessAndDistinctList> {
	String selectedId;
	private Context context;
	private ArrayList<String> names;

	public BusinessSelectAdapter(Context context,String selectedId) {
		// getView inflates its own row layout instead of using ArrayAdapter's resource, so 0 is
		// passed here.
		super(context, 0);
		this.context = context;
		this.selectedId = selectedId;
	}

	/**
	 * Only stores the id; rows reflect it once the list redraws, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedId(String id) {
		selectedId = id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.business_list_item, null);    

			holder.nameView = (TextView) convertView.findViewById(R.id.businessname);  
			holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);    
		} else {    
			holder = (ViewHolder) convertView.getTag();    

		}    
		GetBusinessAndDistinctList businessAndDistinctList= getItem(position);
		// Both branches set the check view, so a recycled row never keeps a previous item's mark;
		// a null selectedId marks no row.
		if(businessAndDistinctList.id.equals(selectedId)) {
			holder.checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_done_blue));
		} else {
			holder.checkBox.setBackgroundColor(Color.TRANSPARENT);

		}
		holder.nameView.setText(businessAndDistinctList.name);
		return convertView;    
	}    


	static class ViewHolder {    
		TextView nameView;
		ImageView checkBox;
	}    

}
