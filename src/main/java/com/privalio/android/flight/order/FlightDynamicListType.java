/*
 * Gson TypeToken subclass whose getType() gives List<FlightDynamicModel> for the response
 * handler's parsing.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FlightDynamicListType extends TypeToken<List<FlightDynamicModel>> {
    final FlightDynamicResponseHandler handler;

    FlightDynamicListType(FlightDynamicResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
