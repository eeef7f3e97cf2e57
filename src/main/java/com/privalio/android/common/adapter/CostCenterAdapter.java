/*
 * Lists cost centers in a RecyclerView, each row showing the name, its approvers and a radio
 * button. The caller fills it with setData before binding and registers listeners. Tapping a row's
 * content area reports that cost center through CostCenterItemListener. Tapping the radio goes
 * through CostCenterRadioClickListener, which writes selected, calls CostCenterSelectionListener
 * and redraws so the checked state follows selected.
 */
package com.privalio.android.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.comm.CostCenterListApprovalModel;
import com.privalio.android.business.comm.GetCostCenterModel;

import java.util.ArrayList;
import java.util.Iterator;

public class CostCenterAdapter extends RecyclerView.Adapter implements View.OnClickListener{
	private Context context;
	private ArrayList<GetCostCenterModel> items;
	/**
	 * Written by setData, setSelected and directly by CostCenterRadioClickListener; rows compare
	 * their CostCenterListId against it when bound.
	 */
	GetCostCenterModel selected;
	CostCenterItemListener itemListener;
	CostCenterSelectionListener selectListener;
	/**
	 * A row whose only approver has this name gets its radio disabled.
	 */
	private String approverName;


	public CostCenterAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// Only content_layout is routed here; its tag holds the cost center set in bindViewHolder.
		switch(view.getId()) 
		{
		case R.id.content_layout:
			GetCostCenterModel costCenterModel = (GetCostCenterModel)view.getTag();
			if(itemListener != null) 
				itemListener.onCostCenterClick(costCenterModel);
			Log.e("group_text===","group_text");
			break;
		}
	}


	/**
	 * Replaces the list by reference and does not notify, so call notifyDataSetChanged afterwards
	 * to show the new rows.
	 */
	public void setData(ArrayList<GetCostCenterModel> items, GetCostCenterModel selectedCol, String name) {
		this.items = items;
		this.selected = selectedCol;
		this.approverName = name;
	}

	public void setSelected(GetCostCenterModel selected) {
		this.selected = selected;
	}

	public void clear() {
		// Empties the caller's list itself, and throws NullPointerException if setData was never
		// called.
		items.clear();
	}

	public CostCenterViewHolder createHolder(ViewGroup parent, int viewType) {

		// Inflated with a null parent, so the item root's layout params are not resolved against
		// the RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.group_detail_item, null);
		return new CostCenterViewHolder(view);

	}

	public void bindViewHolder(CostCenterViewHolder holder, int position) {
		GetCostCenterModel item = items.get(position);    

		holder.nameView.setText(item.CostCenterListName);
		
		if(item.costCenterListApprovalModels != null) {
			// Each approver name is followed by a space; for approvers A and B the text becomes
			// "审批人:  A B ".
			String approvalString = " ";
			Iterator iter = item.costCenterListApprovalModels.iterator();
			while(iter.hasNext()) {
				CostCenterListApprovalModel approval = (CostCenterListApprovalModel)iter.next();
				approvalString = approvalString + approval.ApproverName + " ";
			}
			holder.approvalView.setText("审批人: " + approvalString); 
			// The radio is disabled when the only approver is the approverName from setData, and
			// also when there is no approval list.
			if(item.costCenterListApprovalModels.size() == 1 && item.costCenterListApprovalModels.get(0).ApproverName.equals(approverName)) {
				holder.radioButton.setEnabled(false);
			} else {
				holder.radioButton.setEnabled(true);
			}
		} else {
			holder.approvalView.setText("暂无审批人"); 
			holder.radioButton.setEnabled(false);
		}
		
		holder.radioButton.setTag(item);
		// A new listener per bind captures this row's item, so a recycled holder always selects
		// the item it currently shows.
		holder.radioButton.setOnClickListener(new CostCenterRadioClickListener(this, item));
		// The checked state is only written while a selection exists.
		if(selected != null) {
			if(item.CostCenterListId == selected.CostCenterListId) {
				holder.radioButton.setChecked(true);
			} else {
				holder.radioButton.setChecked(false);
			}
		}
		holder.contentView.setTag(item);
		holder.contentView.setOnClickListener(this);
	}    

	public long getItemId(int position) { 
		return position;  
	}    

	@Override    
	public int getItemCount() {
		// Returns 0 until setData supplies a list.
		return items == null? 0 : items.size();   
	}    

	public static class CostCenterViewHolder extends RecyclerView.ViewHolder {    
		TextView nameView;    
		TextView approvalView;
		RadioButton radioButton;
		View contentView;

		public CostCenterViewHolder(View view) {
			super(view);
			nameView = (TextView) view.findViewById(R.id.cost_center_name);    
			approvalView = (TextView) view.findViewById(R.id.group_approval_name);
			radioButton = (RadioButton) view.findViewById(R.id.radio_button);
			contentView = view.findViewById(R.id.content_layout);
		}    
	}  

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((CostCenterViewHolder) holder, position);

	}

	public interface CostCenterItemListener {
		void onCostCenterClick(GetCostCenterModel costCenterModel);
	}

	public void setItemListener(CostCenterItemListener listener) {
		this.itemListener = listener;
	}

	public interface CostCenterSelectionListener {
		void onCostCenterSelected(GetCostCenterModel costCenterModel);
	}

	public void setSelectListener(CostCenterSelectionListener listener) {
		this.selectListener = listener;
	}

}
