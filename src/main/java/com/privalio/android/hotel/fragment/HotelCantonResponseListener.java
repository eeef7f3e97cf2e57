/*
 * Handles the canton-list result from an RxJava Action1 subscription. It builds a list that starts
 * with a "no limit" placeholder, keeps only the type 3 entries of the response, shows the content
 * view and then fills the fragment's adapter. Unlike the business listener, it does not write the
 * response to ResponseCache.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class HotelCantonResponseListener implements Action1 {

    final HotelCantonListFragment fragment;

    /**
     * Instantiates a new Hotel canton response listener.
     *
     * @param HotelCantonListFragment the hotel canton list fragment
     */
    HotelCantonResponseListener(HotelCantonListFragment HotelCantonListFragment) {
        this.fragment = HotelCantonListFragment;
    }

    @Override
    public void call(Object o) {
        onCantonListLoaded((GetBusinessAndDistinctByNameResponse) o);
    }

    /**
     * On canton list loaded.
     *
     * @param response the response
     */
    public void onCantonListLoaded(GetBusinessAndDistinctByNameResponse response) {
        List<GetBusinessAndDistinctList> subList = new ArrayList<>();
        // The placeholder with an empty id and type 0 always comes first, so the first row reports
        // no canton limit.
        GetBusinessAndDistinctList temp = new GetBusinessAndDistinctList();
        temp.id = "";
        temp.name = fragment.getString(R.string.no_limit);
        temp.type = 0;
        subList.add(temp);
        if (response != null) {
            for (GetBusinessAndDistinctList item : response.businessAndDistinctList) {
                // Type 3 entries are the ones kept; type 2 entries go to the business list
                // instead.
                if (item.type == 3) {
                    subList.add(item);
                }
            }
        }
        // The content is shown before the adapter is filled, the reverse of the order in
        // HotelBusinessResponseListener.
        fragment.showContent();
        fragment.adapter.addAll(subList);
    }
}
