/*
 * Wraps FlightViewModule.provideFlightFilter for the Dagger component: get calls the module on
 * every call and rejects a null result with NullPointerException. This class caches nothing
 * itself; create is the static way to build it.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.model.FlightFilter;

import dagger.internal.Factory;

/**
 * Factory for the booking model.
 */
public final class FlightViewModule_ProvideFlightFilterFactory implements Factory<FlightFilter> {
  private final FlightViewModule module;

  public FlightViewModule_ProvideFlightFilterFactory(FlightViewModule module) {
    // The check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightFilter get() {
    FlightFilter provided = module.provideFlightFilter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightFilter> create(FlightViewModule module) {
    return new FlightViewModule_ProvideFlightFilterFactory(module);
  }
}
