/*
 * Gson TypeToken subclass that captures List<FlightDynamicModel> as a generic type for
 * FlightDynamicCallback, keeping a reference to the callback that created it.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FlightDynamicTypeToken extends TypeToken<List<FlightDynamicModel>> {
    final FlightDynamicCallback outer;

    FlightDynamicTypeToken(FlightDynamicCallback callback){
        this.outer = callback;
    }
}
