/*
 * Requests flight status and subscribes a result handler and an error handler, both sharing the
 * caller's callback. On a flight list the result handler fills flights before it reports success.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.flight.FlightDynamicRequest;
import com.privalio.android.flight.api.FlightApi;

import java.util.ArrayList;

public class FlightDynamicPresenter {


    public interface FlightCallback {
        void onResult(boolean succeed, String message);
    }

    public ArrayList<FlightDynamicModel> flights;

    public void loadFlights(FlightDynamicRequest data, FlightCallback callback) {
        FlightApi.getFlightDynamic(data).subscribe(new FlightDynamicResultHandler(this, callback), new FlightDynamicErrorHandler(this, callback));
    }
}
