/*
 * Shows cost center groups as a RecyclerView of tappable names, where the last entry is drawn gray
 * and the others blue. Each name view carries its model in its tag and sends clicks to the
 * adapter. The adapter passes the tapped group to the GroupItemListener if one is registered. The
 * list arrives through setData and is read in place when binding and counting.
 */
package com.privalio.android.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetCostCenterModel;

import java.util.ArrayList;

public class GroupSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener{
	private Context context;
	private ArrayList<GetCostCenterModel> groups;
	GroupItemListener itemListener;
	GroupPositionListener positionListener;

	public GroupSelectAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.group_text:
			GetCostCenterModel group = (GetCostCenterModel)view.getTag();
			if(itemListener != null)
				itemListener.onGroupSelected(group);
			break;
		}
	}

	public void setData(ArrayList<GetCostCenterModel> groups) {
		// Does not notify; the caller must trigger a refresh for the new list to show.
		this.groups = groups;
	}

	public GroupViewHolder createHolder(ViewGroup parent, int viewType) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.select_group_item, null);    
		return new GroupViewHolder(view);
        
	}    
	
	public void bindViewHolder(GroupViewHolder holder, int position) {
		GetCostCenterModel group = groups.get(position);

		// Example: with three groups, position 2 is gray and positions 0 and 1 are blue; both
		// branches set a color, so recycled holders never keep a stale one.
		if(position == groups.size() - 1) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.gray));
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.blue));
		}
		holder.nameView.setText(group.CostCenterListName);    
		holder.nameView.setTag(group);
		// The adapter itself is the click listener and reads the group back from the tag set just
		// above.
		holder.nameView.setOnClickListener(this);
	}    

	public long getItemId(int position) { 
		return position;  
	}    

	@Override    
	public int getItemCount() {
		// Returns 0 until setData supplies a list.
		return groups == null? 0 : groups.size();   
	}    

	public static class GroupViewHolder extends RecyclerView.ViewHolder {    
		TextView nameView;    

		public GroupViewHolder(View view) {
			super(view);
			nameView = (TextView) view.findViewById(R.id.group_text);
		}    
	}  
	
	 @Override  
	 public RecyclerView.ViewHolder onCreateViewHolder(
	 ViewGroup parent, int viewType) {
	    return createHolder(parent, viewType);  
	 } 
	 
	 @Override  
	 public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	     bindViewHolder((GroupViewHolder) holder, position);  
	 } 
	 
	 public interface GroupItemListener {
		 void onGroupSelected(GetCostCenterModel model);
	 }
	 
	 public void setItemListener(GroupItemListener listener) {
		 this.itemListener = listener;
	 }
	 
	 public interface GroupPositionListener {
		 void onPositionSelected(int position);
	 }
	 
	 public void setPositionListener(GroupPositionListener listener) {
		 this.positionListener = listener;
	 }
}
