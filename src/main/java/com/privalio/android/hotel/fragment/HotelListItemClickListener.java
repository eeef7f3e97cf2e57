/*
 * Forwards a tapped hotel from the list adapter to the hosting activity's onHotelSelected.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.business.hotel.HotelListModel;
import com.privalio.android.hotel.activity.HotelListActivity;
import com.privalio.android.hotel.adapter.HotelListAdapter;

class HotelListItemClickListener implements HotelListAdapter.OnHotelClickListener {

    final HotelListFragment fragment;

    HotelListItemClickListener(HotelListFragment fragment){

        this.fragment=fragment;
    }


    @Override
    public void onHotelClick(HotelListModel data) {
        // The cast requires the fragment to be attached to a HotelListActivity. Any other host
        // throws ClassCastException, and a detached fragment gives null.
        HotelListActivity activity = (HotelListActivity) fragment.getActivity();

        activity.onHotelSelected(data);

    }
}
