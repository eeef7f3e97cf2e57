/*
 * Gives Gson the List of FlightDynamicModel type for parsing an error result after it has been
 * wrapped in brackets.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FlightDynamicSingleType extends TypeToken<List<FlightDynamicModel>> {

    final FlightDynamicResultHandler handler;

    FlightDynamicSingleType(FlightDynamicResultHandler handler) {
        this.handler = handler;
    }
}
