/*
 * Captures List<FlightDynamicModel> as a runtime type for Gson, because a subclass of TypeToken
 * keeps generic arguments that erasure would otherwise drop.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FlightDynamicListType extends TypeToken<List<FlightDynamicModel>> {
    final FlightDynamicCallback callback;

    FlightDynamicListType(FlightDynamicCallback flightDynamicCallback) {
        this.callback = flightDynamicCallback;
    }
}
