package com.privalio.android.di.flight;

import com.privalio.android.flight.model.FlightOrderModel2;

import dagger.internal.Factory;

/**
 * Factory for the status search model.
 */
public final class FlightViewModule_ProvideFlightOrderModelFactory implements Factory<FlightOrderModel2> {
  private final FlightViewModule module;

  public FlightViewModule_ProvideFlightOrderModelFactory(FlightViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightOrderModel2 get() {
    FlightOrderModel2 provided = module.provideFlightOrderModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightOrderModel2> create(FlightViewModule module) {
    return new FlightViewModule_ProvideFlightOrderModelFactory(module);
  }
}
