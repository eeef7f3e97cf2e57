/*
 * Relays a canton pick from the list fragment to the caller of the location list activity, in the
 * same form as BusinessListCallback: the model as a serializable "model" extra, result code 1,
 * then finish.
 */
package com.privalio.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.hotel.fragment.HotelCantonListFragment;

class CantonListCallback implements HotelCantonListFragment.CantonSelectListener{

    final HotelLocationListActivity.LocationSelectListener listener;

    CantonListCallback(HotelLocationListActivity.LocationSelectListener listener){
        this.listener=listener;
    }

    @Override
    public void onCantonSelected(GetBusinessAndDistinctList model) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        resultIntent.putExtras(bundle);
        // listener.activity is the location list activity reached through the listener; finishing
        // it delivers the result.
        listener.activity.setResult(1, resultIntent);
        listener.activity.finish();
    }
}
