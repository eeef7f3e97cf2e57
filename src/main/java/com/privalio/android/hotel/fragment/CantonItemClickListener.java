/*
 * Handles a tap in the canton list the same way the business list is handled. The tapped entry's
 * name, id and type go into condition.district, roomType and pageIndex. The id is then set as
 * selected on both adapters, this list's adapter first.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.privalio.android.business.comm.GetBusinessAndDistinctList;

class CantonItemClickListener implements AdapterView.OnItemClickListener {
    final StarAndBusinessFragment fragment;

    CantonItemClickListener(StarAndBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        GetBusinessAndDistinctList item = (GetBusinessAndDistinctList) adapter.getItem(position);
        fragment.condition.district = item.name;
        fragment.condition.roomType = item.id;
        fragment.condition.pageIndex = item.type;
        fragment.cantonAdapter.setSelectedId(item.id);
        fragment.cantonAdapter.notifyDataSetChanged();

        // Passing the id to the other adapter as well keeps a single selection id across both
        // lists.
        fragment.businessAdapter.setSelectedId(item.id);
        fragment.businessAdapter.notifyDataSetChanged();
    }
}
