/*
 * Factory that gives Dagger a FlightSearchPresenter by calling provideFlightSearchPresenter on its
 * module. DaggerFlightComponent wraps it in a ScopedProvider, and FlightListActivity, not
 * FlightSearchActivity, receives the instance.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.order.FlightSearchPresenter;

import dagger.internal.Factory;

public final class FlightActivityModule_ProvideFlightSearchPresenterFactory implements
    Factory<FlightSearchPresenter> {
  private final FlightActivityModule module;

  public FlightActivityModule_ProvideFlightSearchPresenterFactory(FlightActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightSearchPresenter get() {
    FlightSearchPresenter provided = module.provideFlightSearchPresenter();
    // Null from the module ends the get with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightSearchPresenter> create(FlightActivityModule module) {
    return new FlightActivityModule_ProvideFlightSearchPresenterFactory(module);
  }
}
