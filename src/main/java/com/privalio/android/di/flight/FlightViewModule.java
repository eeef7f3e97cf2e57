/*
 * Each @Singleton provider runs at most once per component, and its result is reused for every
 * injection. The filter comes from FlightFilter's own getInstance, while the status search model
 * is created new for the component.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.flight.model.FlightDynamicSearchModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the flight models. The booking model is the one process-wide instance, so every flight
 * screen works on the same route and dates.
 */
@Module
public class FlightViewModule {

    @Provides
    @Singleton
    protected FlightFilter provideFlightFilter() {
        return FlightFilter.getInstance();
    }

    @Provides
    @Singleton
    protected FlightDynamicSearchModel provideFlightOrderModel() {
        return new FlightDynamicSearchModel();
    }
}
