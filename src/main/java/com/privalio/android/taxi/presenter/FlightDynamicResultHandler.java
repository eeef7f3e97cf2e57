/*
 * Parses the flight-status response, whose FltVarFlightResult field holds JSON text, and reports
 * the outcome to the presenter's callback. A JSON array becomes the presenter's flight list and a
 * success. Any other text is parsed as one error model, whose message is sent with a failure.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.flight.FlightDynamicResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import rx.functions.Action1;

class FlightDynamicResultHandler implements Action1 {

    final FlightDynamicPresenter presenter;
    final FlightDynamicPresenter.FlightCallback callback;

    FlightDynamicResultHandler(FlightDynamicPresenter presenter, FlightDynamicPresenter.FlightCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        handleResponse((FlightDynamicResponse) o);
    }

    /**
     * FltVarFlightResult must be non-null, because startsWith is called on it directly.
     */
    public void handleResponse(FlightDynamicResponse data) {

        // A leading '[' means a list of flights; anything else is treated as a single error
        // object. An empty result string gives no error model and no message.
        if (data.FltVarFlightResult.startsWith("[")) {
            Gson gson = new Gson();
            Type listType = new FlightDynamicListType(this).getType();
            // This replaces any earlier list, so the callback sees the new flights when it runs.
            presenter.flights = gson.fromJson(data.FltVarFlightResult, listType);

            if (callback != null) {
                callback.onResult(true, null);
            }
        } else {
            // 单个结果包装成数组后解析错误信息
            String FltVarFlightResult = "[" + data.FltVarFlightResult + "]";

            ArrayList<FlightDynamicModel> errorModels = new Gson().fromJson(FltVarFlightResult, new FlightDynamicSingleType(this).getType());

            if (callback != null) {
                callback.onResult(false, errorModels.isEmpty() ? null : errorModels.get(0).errorMsg);
            }
        }
    }

}
