/*
 * Relays a business-area pick from the list fragment back to the caller of the location list
 * activity. The chosen model travels as a serializable extra under "model" with result code 1, and
 * then the activity finishes.
 */
package com.privalio.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.hotel.fragment.HotelBusinessListFragment;

class BusinessListCallback implements HotelBusinessListFragment.BusinessSelectListener {

    final HotelLocationListActivity.LocationSelectListener listener;

    BusinessListCallback(HotelLocationListActivity.LocationSelectListener listener){
        this.listener=listener;
    }

    @Override
    public void onBusinessSelected(GetBusinessAndDistinctList model) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        resultIntent.putExtras(bundle);
        // CantonListCallback uses the same result code and key.
        listener.activity.setResult(1, resultIntent);
        listener.activity.finish();
    }
}
