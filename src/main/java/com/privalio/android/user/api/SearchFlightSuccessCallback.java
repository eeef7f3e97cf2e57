/*
 * Flattens a change-flight search reply into the manager's flightModels list. It then calls
 * Bus.a().d with a success or failure string, depending on whether any flight came back.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.flight.SearchChangeFlightResponse;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 搜索航班成功回调方法
 */
class SearchFlightSuccessCallback implements Action1 {
    final ChangeFlightManager owner;

    SearchFlightSuccessCallback(ChangeFlightManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        handleResponse((SearchChangeFlightResponse) o);
    }

    // 请求成功后操作
    public void handleResponse(SearchChangeFlightResponse response){
        owner.flightModels = new ArrayList<>();


        // Each group adds its head model marked isTitle true, then its members marked false; two
        // groups with 1 and 3 members give 6 rows.
        for (int i = 0; i < response.flights.size(); i++) {
            response.flights.get(i).flightMModel.isTitle = true;
            owner.flightModels.add(response.flights.get(i).flightMModel);
            for (int j = 0; j < response.flights.get(i).flightMModelArrayList.size(); j++) {
                response.flights.get(i).flightMModelArrayList.get(j).isTitle = false;
                owner.flightModels.add(response.flights.get(i).flightMModelArrayList.get(j));
            }
        }

        // An empty reply takes the same failure signal as a request error.
        if (owner.flightModels.size() == 0) {
            Bus.a().d("getFlightInfoFailed");
        }else {
            Bus.a().d("getFlightInfoSuccess");
        }
    }
}
