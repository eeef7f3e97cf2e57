/*
 * Rx success handler for a flight-dynamic request started from TravelScheduleAdapter. It stops the
 * loading spin and parses the response JSON into the adapter's flightDynamicList. If the service
 * reports an error, the error message goes to a snackbar. Otherwise the list is cached under the
 * row position and that row is refreshed.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.business.flight.FlightDynamicResponse;
import com.privalio.android.helper.UiHelper;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import rx.functions.Action1;

class FlightDynamicCallback implements Action1 {
    final TravelScheduleAdapter adapter;
    final int position;

    FlightDynamicCallback(TravelScheduleAdapter adapter
            , int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void call(Object o) {
        handleResponse((FlightDynamicResponse) o);
    }

    public void handleResponse(FlightDynamicResponse result){
        // Null when no reload animation was started.
        if (adapter.loadingAnimation != null) {
            adapter.loadingAnimation.cancel();
        }
        String data = result.FltVarFlightResult;
        // A single JSON object is wrapped in brackets so it always parses as a list. An empty
        // result gives an empty list.
        if (!data.startsWith("[")) {
            data = "[" + data + "]";
        }
        Gson gson = new Gson();
        // The TypeToken subclass gives Gson the full List<FlightDynamicModel> type, which a plain
        // List.class could not carry.
        Type type = new FlightDynamicTypeToken(this).getType();
        // Overwrites the adapter's shared list on each response, whichever row the response
        // belongs to.
        adapter.flightDynamicList = gson.fromJson(data, type);
        // Only the first element's error_code is checked.
        if (!adapter.flightDynamicList.isEmpty() && adapter.flightDynamicList.get(0).error_code != null && !"".equals(adapter.flightDynamicList.get(0).error_code)) {
            UiHelper.showSnackbar(adapter.hostFragment.getActivity().getWindow()
                            .getDecorView().findViewById(android.R.id.content),
                    adapter.flightDynamicList.get(0).errorMsg);
            if (adapter.loadingAnimation != null) {
                adapter.loadingAnimation.cancel();
            }
        } else {
            // Stores the list under this row's position and asks RecyclerView to rebind just that
            // row.
            adapter.flightDynamicCache.put(position,adapter.flightDynamicList);
            adapter.notifyItemChanged(position);
        }
    }
}
