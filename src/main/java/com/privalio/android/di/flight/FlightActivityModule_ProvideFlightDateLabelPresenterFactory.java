/*
 * Factory that gives Dagger a FlightDateLabelPresenter through provideFlightDateLabelPresenter on
 * each get. DaggerFlightComponent caches it with a ScopedProvider, and the resulting presenter is
 * what FlightDynamicActivity receives.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.order.FlightDateLabelPresenter;

import dagger.internal.Factory;

public final class FlightActivityModule_ProvideFlightDateLabelPresenterFactory implements
    Factory<FlightDateLabelPresenter> {
  private final FlightActivityModule module;

  public FlightActivityModule_ProvideFlightDateLabelPresenterFactory(FlightActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightDateLabelPresenter get() {
    FlightDateLabelPresenter provided = module.provideFlightDateLabelPresenter();
    // The module must not return null; if it does, a NullPointerException is thrown here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightDateLabelPresenter> create(FlightActivityModule module) {
    return new FlightActivityModule_ProvideFlightDateLabelPresenterFactory(module);
  }
}
