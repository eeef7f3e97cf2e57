/*
 * Success action for FlightDynamicPresenter.load. It parses the response's FltVarFlightResult JSON
 * into the presenter's flightList, then notifies the listener, if any, with an empty message and
 * code 0, the same callback the error handler uses with a real code.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.flight.FlightDynamicResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

class FlightDynamicResponseHandler implements rx.functions.Action1<FlightDynamicResponse> {
    final FlightDynamicPresenter presenter;

    FlightDynamicResponseHandler(FlightDynamicPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void call(FlightDynamicResponse flightDynamicResponse) {
        this.parseResponse(flightDynamicResponse);
    }

    /**
     * A single JSON object is wrapped as "[...]" so Gson always yields a list. An empty result
     * string yields an empty list.
     */
    public void parseResponse(FlightDynamicResponse flightDynamicResponse) {
        String resultString = flightDynamicResponse.FltVarFlightResult;
        // 单个对象时包装成数组再解析
        if (!resultString.startsWith("["))
            resultString = "[" + resultString + "]";
        Gson gson = new Gson();
        // The TypeToken subclass keeps the List<FlightDynamicModel> element type that erasure
        // would otherwise lose.
        Type type = (new FlightDynamicListType(this)).getType();
        // Gson builds an ArrayList for a List target, and this cast relies on that.
        this.presenter.flightList = (ArrayList<FlightDynamicModel>) gson.fromJson(resultString, type);

        if (this.presenter.listener != null) {
            this.presenter.listener.onResult("", 0);
        }
    }

}
