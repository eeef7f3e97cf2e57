/*
 * Captures the generic type List of FlightDynamicModel so Gson can parse a JSON array of flights
 * into typed models.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FlightDynamicListType extends TypeToken<List<FlightDynamicModel>> {

    final FlightDynamicResultHandler handler;

    FlightDynamicListType(FlightDynamicResultHandler handler) {
        this.handler = handler;
    }
}
