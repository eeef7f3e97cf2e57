/*
 * Success callback for HotelConditionHelper.loadBusinesses that stores the business-list response
 * in ResponseCache's memory.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.device.ResponseCache;

import rx.functions.Action1;

class BusinessListSuccessHandler implements Action1<GetBusinessAndDistinctByNameResponse> {

    final HotelConditionHelper helper;
    BusinessListSuccessHandler(HotelConditionHelper helper) {
        this.helper = helper;

    }

    @Override
    public void call(GetBusinessAndDistinctByNameResponse response) {
          cacheBusinessList(response);
    }


    public void cacheBusinessList(GetBusinessAndDistinctByNameResponse response){
        // The key is the runtime class name. When that class is
        // GetBusinessAndDistinctByNameResponse itself, the key matches the one
        // HotelBusinessListFragment.loadBusinesses reads, so the fragment can skip its own
        // request.
        ResponseCache.getInstance().putInMemory(response.getClass().getName(), response);
    }
}
