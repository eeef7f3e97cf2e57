/*
 * Lists people with their name and one travel policy description, chosen by the type given to the
 * constructor. Items live in ArrayAdapter's storage, and rows are recycled through a tagged
 * ViewHolder.
 */
package com.privalio.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;

public class ExecutorListAdapter extends ArrayAdapter<PersonModel> {

	private Context context;
	/**
	 * 0 selects flightPolicyDesc, 1 selects hotelPolicyDesc, and any other value selects
	 * trainPolicyDesc.
	 */
	private int policyType;

	public ExecutorListAdapter(Context context, int type) {
		// getView inflates executor_item itself, so ArrayAdapter receives resource id 0.
		super(context, 0);
		this.context = context;
		this.policyType = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.executor_item, null);    

			holder.nameView = (TextView) convertView.findViewById(R.id.name);    
			holder.policyView = (TextView) convertView.findViewById(R.id.policy);
			
			convertView.setTag(holder);    
		} else {    
			holder = (ViewHolder) convertView.getTag();    

		}    
		PersonModel personModel = getItem(position);
		holder.nameView.setText(personModel.userName);    
		// Example: an adapter built with type 2 shows each person's trainPolicyDesc.
		if(policyType == 0) {
			holder.policyView.setText(personModel.flightPolicyDesc);
		} else if(policyType == 1) {
			holder.policyView.setText(personModel.hotelPolicyDesc);
		} else {
			holder.policyView.setText(personModel.trainPolicyDesc);
		}
		return convertView;    
	}    


	static class ViewHolder {    
		TextView nameView;
		TextView policyView;
	}    

}
