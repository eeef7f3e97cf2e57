/*
 * Receives the network response for business and district data and caches it in memory under its
 * class name, so StarAndBusinessFragment.loadBusinessData can skip the request next time. It then
 * splits the entries into two lists and fills the fragment's two adapters. Both lists start with
 * the same no-limit entry.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.device.ResponseCache;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class BusinessLoadAction implements Action1 {
    final StarAndBusinessFragment fragment;

    BusinessLoadAction(StarAndBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        showBusinessList((GetBusinessAndDistinctByNameResponse) o);
    }

    public void showBusinessList(GetBusinessAndDistinctByNameResponse response) {
        ResponseCache.getInstance().putInMemory(response.getClass().getName(), response);
        List<GetBusinessAndDistinctList> distincts = new ArrayList<>();
        List<GetBusinessAndDistinctList> business = new ArrayList<>();
        // 增加一个不限
        GetBusinessAndDistinctList unlimit = new GetBusinessAndDistinctList();
        // The empty id marks the no-limit entry; selecting it stores an empty roomType in the
        // condition.
        unlimit.id = "";
        unlimit.name = "不限";
        unlimit.type = 0;
        distincts.add(unlimit);
        business.add(unlimit);

        if (response != null) {
            for (GetBusinessAndDistinctList list : response.businessAndDistinctList) {
                // Entries of type 2 go to businessAdapter and every other type to cantonAdapter.
                // For example, types 1, 2, 2 give businessAdapter no-limit plus two entries and
                // cantonAdapter no-limit plus one.
                if (list.type == 2) {
                    distincts.add(list);
                } else {
                    business.add(list);
                }
            }
        }
        fragment.businessAdapter.addAll(distincts);
        fragment.cantonAdapter.addAll(business);
    }
}
