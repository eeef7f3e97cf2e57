/*
 * Adapts FlightViewModule.provideFlightOrderModel to Dagger's Factory. Every get asks the module
 * again, and the module builds a new FlightDynamicSearchModel each time, so this class on its own
 * hands out a fresh object per call.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.model.FlightDynamicSearchModel;

import dagger.internal.Factory;

/**
 * Factory for the status search model.
 */
public final class FlightViewModule_ProvideFlightOrderModelFactory implements Factory<FlightDynamicSearchModel> {
  private final FlightViewModule module;

  public FlightViewModule_ProvideFlightOrderModelFactory(FlightViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightDynamicSearchModel get() {
    FlightDynamicSearchModel provided = module.provideFlightOrderModel();
    // A null from the module fails here at once, not later at the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightDynamicSearchModel> create(FlightViewModule module) {
    return new FlightViewModule_ProvideFlightOrderModelFactory(module);
  }
}
