/*
 * Success callback for HotelOrderManager.getCorpCost. It caches the response in memory, keeps it
 * on the manager as corpCostResponse, and then reports success with an empty message to the
 * optional ResultCallback.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.device.ResponseCache;

import rx.functions.Action1;

class CorpCostSuccessHandler implements Action1<GetCorpCostResponse> {

    final HotelOrderManager owner;
    final HotelOrderManager.ResultCallback callback;

    CorpCostSuccessHandler(HotelOrderManager owner, HotelOrderManager.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void call(GetCorpCostResponse getCorpCostResponse) {
        onSuccess(getCorpCostResponse);
    }

    public void onSuccess(GetCorpCostResponse response){
        // The key is the declared class name, so it does not depend on the runtime class of the
        // response.
        ResponseCache.getInstance().putInMemory(GetCorpCostResponse.class.getName(),response);
        owner.corpCostResponse = response;
        if (callback!=null)
            callback.onResult(true,"");

    }
}
