/*
 * Lists MyListItem entries by name for an AdapterView, inflating one row per call.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.MyListItem;

import java.util.List;

public class UserAddressAdapter extends BaseAdapter {
	// Our context
	private Context context;
	private String hint;
	// Items to display
	private List<MyListItem> items;

	public UserAddressAdapter(Context context,String hint,List<MyListItem> items) {
		this.context = context;
		this.hint = hint;
		if (this.hint == null) {
			this.hint = "";
		}
		// Kept by reference and never checked, so a null list makes getCount throw.
		this.items = items;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates a new row on every call and ignores the recycled view. There is no parent, so
		// the layout's root parameters are not applied.
		View output = inflater.inflate(R.layout.user_address_item, null);
		// If we have a view we add our main label
		if (output != null) {
			TextView view2 = ((TextView) output.findViewById(R.id.textview));
			view2.setText(items.get(position).name);
		}
		return output;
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
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

}
