/*
 * Handles the business-list result that arrives as an Object through RxJava's Action1. It stores
 * the response in ResponseCache under its class name, then builds a list that starts with a "no
 * limit" entry. Only type 2 items from the response are added after it, and the result goes into
 * the fragment's adapter before the content is shown.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.device.ResponseCache;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class HotelBusinessResponseListener implements Action1 {

    final HotelBusinessListFragment fragment;

    /**
     * Instantiates a new Hotel business response listener.
     *
     * @param HotelBusinessListFragment the hotel business list fragment
     */
    HotelBusinessResponseListener(HotelBusinessListFragment HotelBusinessListFragment) {
        this.fragment = HotelBusinessListFragment;
    }

    @Override
    public void call(Object o) {
        onBusinessListLoaded((GetBusinessAndDistinctByNameResponse) o);
    }

    /**
     * On business list loaded.
     *
     * @param response the response
     */
    public void onBusinessListLoaded(GetBusinessAndDistinctByNameResponse response) {
        ResponseCache.getInstance().putInMemory(response.getClass().getName(), response);
        List<GetBusinessAndDistinctList> subList = new ArrayList<>();
        // The placeholder with an empty id and type 0 is always first, so adapter position 0 is
        // the no-limit choice that HotelBusinessItemClickListener reports like any other item.
        GetBusinessAndDistinctList temp = new GetBusinessAndDistinctList();
        temp.id = "";
        temp.name = fragment.getString(R.string.no_limit);
        temp.type = 0;
        subList.add(temp);
        if (response != null) {
            for (GetBusinessAndDistinctList item : response.businessAndDistinctList) {
                // Only type 2 entries are kept; for example, a type 3 entry is skipped here and is
                // the kind HotelCantonResponseListener keeps.
                if (item.type == 2) {
                    subList.add(item);
                }
            }
        }
        // addAll appends to whatever the adapter already holds; nothing here clears it first.
        fragment.adapter.addAll(subList);
        fragment.showContent();
    }
}
