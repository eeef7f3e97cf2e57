/*
 * Factory that gives Dagger a FlightCityDatePresenter by calling provideFlightCityDatePresenter on
 * its module. DaggerFlightComponent wraps it in a ScopedProvider, so FlightSearchActivity receives
 * the instance created on the first get.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.order.FlightCityDatePresenter;

import dagger.internal.Factory;

public final class FlightActivityModule_ProvideFlightCityDatePresenterFactory implements
    Factory<FlightCityDatePresenter> {
  private final FlightActivityModule module;

  public FlightActivityModule_ProvideFlightCityDatePresenterFactory(FlightActivityModule module) {
    // The null check on the module applies only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightCityDatePresenter get() {
    FlightCityDatePresenter provided = module.provideFlightCityDatePresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightCityDatePresenter> create(FlightActivityModule module) {
    return new FlightActivityModule_ProvideFlightCityDatePresenterFactory(module);
  }
}
