/*
 * Handles a tap in the business list. It copies the tapped entry's name, id and type into the
 * shared condition fields district, roomType and pageIndex. It then pushes the id to both list
 * adapters and redraws them.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.privalio.android.business.comm.GetBusinessAndDistinctList;

class BusinessItemClickListener implements AdapterView.OnItemClickListener {
    final StarAndBusinessFragment fragment;

    BusinessItemClickListener(StarAndBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        GetBusinessAndDistinctList item = (GetBusinessAndDistinctList) adapter.getItem(position);
        // The id written to roomType is the value onCreateView later hands to both adapters, so it
        // is preselected when the panel opens again.
        fragment.condition.district = item.name;
        fragment.condition.roomType = item.id;
        fragment.condition.pageIndex = item.type;
        fragment.businessAdapter.setSelectedId(item.id);
        fragment.businessAdapter.notifyDataSetChanged();

        fragment.cantonAdapter.setSelectedId(item.id);
        fragment.cantonAdapter.notifyDataSetChanged();
    }
}
